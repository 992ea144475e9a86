/*
 * Keeps the random-chat screen's views in step with a RandomChatViewModel, a CurrentUser and a
 * RandomChatActivity, and sends its clicks to the activity or the view model. Setters and
 * observable callbacks set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits and refreshes only the views whose mask overlaps them. Five observables
 * (connect state, waiting text, recording seconds, chat message list, user info) are registered
 * under local ids 0 to 4, so their changes arrive in onFieldChange. Each click listener is a
 * ViewClickListener carrying a number that _internalCallbackOnClick switches on.
 */
package org.talrolio.nicto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.talrolio.nicto.R;
import org.talrolio.nicto.callback.ViewClickListener;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.service.tcp.message.Message;
import org.talrolio.nicto.ui.chat.RandomChatActivity;
import org.talrolio.nicto.ui.chat.RandomChatViewModel;
import org.talrolio.nicto.binding.BindingAdapters;
import org.talrolio.nicto.nation.NumberUtilsKt;

/**
 * Implements ViewClickListener.ClickCallback so the seventeen listeners built in the constructor
 * can call back into _internalCallbackOnClick with their own number.
 */
public class ActivityRandomChatBinding extends RandomChatBinding implements ViewClickListener.ClickCallback {

    /**
     * Null tells mapBindings that this layout has no included layouts to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource ids of views that are only referenced, not bound, to slots 24 to 55 of the
     * bindings array, leaving slots 0 to 23 for views that carry bindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clHeader, 24);
        sViewsWithIds.put(R.id.ivUserPhoto, 25);
        sViewsWithIds.put(R.id.ivUserBottomTag, 26);
        sViewsWithIds.put(R.id.ivThumbsUpTag, 27);
        sViewsWithIds.put(R.id.tvUserLike, 28);
        sViewsWithIds.put(R.id.ivUserNation, 29);
        sViewsWithIds.put(R.id.tvUserNickname, 30);
        sViewsWithIds.put(R.id.ivPoint, 31);
        sViewsWithIds.put(R.id.llBottom, 32);
        sViewsWithIds.put(R.id.edChat, 33);
        sViewsWithIds.put(R.id.view, 34);
        sViewsWithIds.put(R.id.clAudiRecord, 35);
        sViewsWithIds.put(R.id.tvRecordGuide, 36);
        sViewsWithIds.put(R.id.ivStartRecord, 37);
        sViewsWithIds.put(R.id.clRecording, 38);
        sViewsWithIds.put(R.id.ivMicBg, 39);
        sViewsWithIds.put(R.id.clVolume, 40);
        sViewsWithIds.put(R.id.ivVolume12, 41);
        sViewsWithIds.put(R.id.ivVolume11, 42);
        sViewsWithIds.put(R.id.ivVolume10, 43);
        sViewsWithIds.put(R.id.ivVolume9, 44);
        sViewsWithIds.put(R.id.ivVolume8, 45);
        sViewsWithIds.put(R.id.ivVolume7, 46);
        sViewsWithIds.put(R.id.ivVolume6, 47);
        sViewsWithIds.put(R.id.ivVolume5, 48);
        sViewsWithIds.put(R.id.ivVolume4, 49);
        sViewsWithIds.put(R.id.ivVolume3, 50);
        sViewsWithIds.put(R.id.ivVolume2, 51);
        sViewsWithIds.put(R.id.ivVolume1, 52);
        sViewsWithIds.put(R.id.ivVolume0, 53);
        sViewsWithIds.put(R.id.clRecordAfter, 54);
        sViewsWithIds.put(R.id.tvAudioDuration, 55);
    }
    /**
     * Pending-work bits: 0x1 connect state, 0x2 waiting text, 0x4 recording seconds, 0x8 chat
     * list, 0x10 the whole user info, 0x20 mainView, 0x40 viewModel, 0x80 and 0x100 two single
     * user-info fields, 0x200 a full rebind. 0x400 and 0x800 only ever appear in the local copy
     * inside executeBindings. Always read and written under synchronized(this). The constructor's
     * invalidateAll replaces the initial -1 with 0x200.
     */
    private long mDirtyFlags = -1L;
    // views
    private final TextView tvConnectState;
    // listeners
    private final android.view.View.OnClickListener mOnListClick;
    private final android.view.View.OnClickListener mOnCameraClick;
    private final android.view.View.OnClickListener mOnBackClick;
    private final android.view.View.OnClickListener mOnMoreClick;
    private final android.view.View.OnClickListener mOnAudioCloseClick;
    private final android.view.View.OnClickListener mOnShopClick;
    private final android.view.View.OnClickListener mOnFavGenderClick;
    private final android.view.View.OnClickListener mOnNewConnectClick;
    private final android.view.View.OnClickListener mOnUserClick;
    private final android.view.View.OnClickListener mOnSendAudioClick;
    private final android.view.View.OnClickListener mOnSendClick;
    private final android.view.View.OnClickListener mOnAudioBackClick;
    private final android.view.View.OnClickListener mOnVideoCallClick;
    private final android.view.View.OnClickListener mOnGalleryClick;
    private final android.view.View.OnClickListener mOnRecordBeforeClick;
    private final android.view.View.OnClickListener mOnAudioClick;
    private final android.view.View.OnClickListener mOnStopRecordClick;

    /**
     * mapBindings walks the view tree under root into a 56-slot array, indices 0 to 55, which the
     * private constructor then unpacks by slot.
     */
    public ActivityRandomChatBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    private ActivityRandomChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of local observable fields, matching ids 0 to 4 handled in
        // onFieldChange. Each view is cast from its fixed slot, so the slot order must match the
        // base class constructor's parameter order.
        super(bindingComponent, root, 5
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[22]
            , (android.widget.ImageButton) bindings[23]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ProgressBar) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (android.widget.EditText) bindings[33]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[29]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[25]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.LinearLayout) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[34]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that were used to locate each bound view during mapping.
        this.btnAudio.setTag(null);
        this.btnAudioBack.setTag(null);
        this.btnAudioCose.setTag(null);
        this.btnBack.setTag(null);
        this.btnCamera.setTag(null);
        this.btnGallery.setTag(null);
        this.btnMore.setTag(null);
        this.btnNewConnect.setTag(null);
        this.btnSend.setTag(null);
        this.btnSendAudio.setTag(null);
        this.btnVideoCall.setTag(null);
        this.chatProgress.setTag(null);
        this.clMain.setTag(null);
        this.clRecordBefore.setTag(null);
        this.clShopOption.setTag(null);
        this.clUser.setTag(null);
        this.ivSelectedGender.setTag(null);
        this.ivStopRecord.setTag(null);
        this.lstChat.setTag(null);
        // tvConnectState is held by this class rather than the base class, so it is taken from
        // slot 5 here instead of being passed to super.
        this.tvConnectState = (android.widget.TextView) bindings[5];
        this.tvConnectState.setTag(null);
        this.tvPoint.setTag(null);
        this.tvWaitingAni.setTag(null);
        this.txtRecordTime.setTag(null);
        this.waitingTitle.setTag(null);
        // Tags the root view with this binding so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        mOnListClick = new ViewClickListener(this, 7);
        // Each listener's number selects its case in _internalCallbackOnClick. For example
        // mOnListClick uses 7, which calls mainView.onListClicked(). The seventeen numbers are 1
        // to 17 with no repeats, so each click reaches exactly one handler.
        mOnCameraClick = new ViewClickListener(this, 8);
        mOnBackClick = new ViewClickListener(this, 1);
        mOnMoreClick = new ViewClickListener(this, 5);
        mOnAudioCloseClick = new ViewClickListener(this, 17);
        mOnShopClick = new ViewClickListener(this, 6);
        mOnFavGenderClick = new ViewClickListener(this, 2);
        mOnNewConnectClick = new ViewClickListener(this, 11);
        mOnUserClick = new ViewClickListener(this, 3);
        mOnSendAudioClick = new ViewClickListener(this, 15);
        mOnSendClick = new ViewClickListener(this, 12);
        mOnAudioBackClick = new ViewClickListener(this, 16);
        mOnVideoCallClick = new ViewClickListener(this, 4);
        mOnGalleryClick = new ViewClickListener(this, 9);
        mOnRecordBeforeClick = new ViewClickListener(this, 13);
        mOnAudioClick = new ViewClickListener(this, 10);
        mOnStopRecordClick = new ViewClickListener(this, 14);
        // Runs last, after every field and listener exists, so that the first executeBindings
        // attaches the listeners and fills in every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any earlier bits. That is harmless because
                // every mask tested in executeBindings includes 0x200, so this one bit refreshes
                // every view and attaches all listeners.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the 0x200 left by the constructor before the
            // first pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Routes variable ids 44, 35 and 38 to their typed setters. The cast throws
        // ClassCastException on an object of the wrong type. Any other id returns false, which
        // tells the caller this layout does not use that variable.
        boolean variableSet = true;
        if (44 == variableId) {
            setMainView((RandomChatActivity) variable);
        }
        else if (35 == variableId) {
            setMyInfo((CurrentUser) variable);
        }
        else if (38 == variableId) {
            setViewModel((RandomChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainView(RandomChatActivity MainView) {

        // The 0x20 bit falls in no mask in executeBindings, so this rebind updates no view. The
        // click handlers read this.mainView when a click happens, so a new activity takes effect
        // on the next click.
        this.mainView = MainView;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Informs property-change listeners of this binding that variable 44 changed.
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setMyInfo(CurrentUser MyInfo) {
        // Moves observation to the new CurrentUser before storing it, so that object's property
        // changes reach onChangeMyInfo through local field id 4.
        updateRegistration(4, MyInfo);
        this.myInfo = MyInfo;
        synchronized(this) {
            // 0x10 is part of both 0x310 and 0x290, so the point text and the favourite-gender
            // icon are both refreshed.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setViewModel(RandomChatViewModel ViewModel) {

        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x40 is part of 0x241, 0x242, 0x244 and 0x248, so all four view-model groups are
            // reread and their observables re-registered on the next pass.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration for that observable. Returning true
        // marks work as pending and leads the library to request a rebind. An unknown id returns
        // false and changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeConnectState((ObservableInt) object, fieldId);
            case 1 :
                return onChangeWaitingText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeRecordingSec((ObservableInt) object, fieldId);
            case 3 :
                return onChangeChatMessages((androidx.databinding.ObservableList<Message>) object, fieldId);
            case 4 :
                return onChangeMyInfo((CurrentUser) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConnectState(ObservableInt ConnectState, int fieldId) {
        // Field id 0 is the library's all-properties id. This is the only id handled here, so any
        // set() on the ObservableInt marks the connect-state group dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWaitingText(ObservableField<String> WaitingText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChatMessages(androidx.databinding.ObservableList<Message> ChatMessages, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Lets a single CurrentUser property refresh only its own view. Field 0 sets 0x10, which
     * refreshes both views. Field 16 sets 0x80, which only the favourite-gender mask 0x290
     * includes. Field 8 sets 0x100, which only the point mask 0x310 includes. Any other field id
     * returns false and causes no rebind.
     */
    private boolean onChangeMyInfo(CurrentUser MyInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecordingSec(ObservableInt RecordingSec, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies mainView and viewModel into locals once, so that the null test and the call use the
     * same object even if a setter runs meanwhile. When the target is null the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mainView
        RandomChatActivity mainView = this.mainView;
        // The two mainView flags are reused across cases. Each case assigns its flag before
        // reading it, so no value carries over between clicks.
        boolean mainViewJavaLangObjectNull = false;
        // mainView != null
        boolean mainViewJavaLangObjectNull1 = false;
        // viewModel
        RandomChatViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 7: {
                // localize variables for thread safety
                // mainView
                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {

                    mainView.onListClicked();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // mainView
                mainViewJavaLangObjectNull1 = (mainView) != (null);
                if (mainViewJavaLangObjectNull1) {

                    mainView.onCameraBtnClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // mainView
                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {

                    mainView.onCloseView();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // mainView
                mainViewJavaLangObjectNull1 = (mainView) != (null);
                if (mainViewJavaLangObjectNull1) {

                    mainView.onMoreBtnClick();
                }
                break;
            }
            // Listener 17 belongs to btnAudioCose and cancels the recording.
            case 17: {
                // localize variables for thread safety
                // mainView
                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {

                    mainView.onCancelRecordBtnClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // mainView
                mainViewJavaLangObjectNull1 = (mainView) != (null);
                if (mainViewJavaLangObjectNull1) {

                    mainView.onShopBtnClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // mainView
                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {

                    mainView.onFavGenderBtnClick();
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // mainView
                mainViewJavaLangObjectNull1 = (mainView) != (null);
                if (mainViewJavaLangObjectNull1) {

                    mainView.onNewConnectBtnClick();
                }
                break;
            }
            // Listener 3 belongs to clUser. It is the only case sent to the view model rather than
            // to the activity.
            case 3: {
                // localize variables for thread safety
                // viewModel
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.showUserDetail();
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                // mainView
                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {

                    mainView.onConfirmSendAudioBtnClick();
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // mainView
                mainViewJavaLangObjectNull1 = (mainView) != (null);
                if (mainViewJavaLangObjectNull1) {

                    mainView.onSendMessageBtnClick();
                }
                break;
            }
            // Listener 16 belongs to btnAudioBack and restarts recording through
            // onRetryRecordBtnClick.
            case 16: {
                // localize variables for thread safety
                // mainView
                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {

                    mainView.onRetryRecordBtnClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // mainView
                mainViewJavaLangObjectNull1 = (mainView) != (null);
                if (mainViewJavaLangObjectNull1) {

                    mainView.onVideoCallBtnClick();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // mainView
                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {

                    mainView.onGalleryBtnClick();
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // mainView
                mainViewJavaLangObjectNull1 = (mainView) != (null);
                if (mainViewJavaLangObjectNull1) {

                    mainView.onStartRecordBtnClick();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // mainView
                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {

                    mainView.onAudioBtnClick();
                }
                break;
            }
            case 14: {
                // localize variables for thread safety
                // mainView
                mainViewJavaLangObjectNull1 = (mainView) != (null);
                if (mainViewJavaLangObjectNull1) {

                    mainView.onStopRecordBtnClick();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the pending bits and clears them in one locked step. A change that arrives
            // while binding runs sets fresh bits and is handled in a later pass, not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mainView
        RandomChatActivity mainView = this.mainView;
        // myInfo
        CurrentUser myInfo = this.myInfo;
        // viewModel
        RandomChatViewModel viewModel = this.viewModel;
        // NumberUtilsKt.NumberString(myInfo.point)
        String numberUtilsKtNumberStringMyInfoPoint = null;
        // myInfo.favSex
        int myInfoFavSex = 0;
        // viewModel.connectState.get()
        int viewModelConnectStateGet = 0;
        // connectState != 0
        boolean connectStateIntNot0 = false;
        // connectState == 2
        boolean connectStateInt2 = false;
        // connectState == -1
        boolean connectStateIntMinus1 = false;
        // connectState == 0
        boolean connectStateInt0 = false;
        // viewModel.waitingText.get()
        String viewModelWaitingTextGet = null;
        // viewModel.recordingSec.get()
        int viewModelRecordingSecGet = 0;
        // viewModel.chatListMessage
        androidx.databinding.ObservableList<Message> viewModelChatListMessage = null;

        // 0x390 is the union of the two user-info masks below, so the myInfo reads are skipped
        // entirely when neither group is dirty.
        if ((dirtyFlags & 0x390L) != 0) {

            // When myInfo is null, the point stays 0 and NumberUtilsKt.NumberString(0) is still
            // shown, so the text never keeps a stale value.
            if ((dirtyFlags & 0x310L) != 0) {
                    // myInfo.point
                    int myInfoPoint = 0;
                    if (myInfo != null) {
                        // read myInfo.point
                        myInfoPoint = myInfo.getPoint();
                    }

                    // read NumberUtilsKt.NumberString(myInfo.point)
                    numberUtilsKtNumberStringMyInfoPoint = NumberUtilsKt.NumberString(myInfoPoint);
            }
            // favSex stays 0 when myInfo is null.
            if ((dirtyFlags & 0x290L) != 0) {

                    if (myInfo != null) {
                        // read myInfo.favSex
                        myInfoFavSex = myInfo.getFavSex();
                    }
            }
        }
        // 0x24f is the union of the four view-model masks below, 0x241, 0x242, 0x244 and 0x248.
        if ((dirtyFlags & 0x24fL) != 0) {

            if ((dirtyFlags & 0x241L) != 0) {
                    // viewModel.connectState
                    ObservableInt viewModelConnectState = null;
                    if (viewModel != null) {
                        // read viewModel.connectState
                        viewModelConnectState = viewModel.getConnectState();
                    }
                    // Re-registers on every pass, so a swapped view model's ObservableInt replaces
                    // the old one under id 0. A null observable here leaves the state read as 0.
                    updateRegistration(0, viewModelConnectState);

                    // With a null viewModel or a null connectState, the value stays 0 and is
                    // handled as state 0. That shows the progress bar and the waiting views, and
                    // hides btnNewConnect.
                    if (viewModelConnectState != null) {
                        // read viewModel.connectState.get()
                        viewModelConnectStateGet = viewModelConnectState.get();
                    }

                    // read viewModel.connectState.get() != 0
                    connectStateIntNot0 = (viewModelConnectStateGet) != (0);
                    // read viewModel.connectState.get() == 2
                    connectStateInt2 = (viewModelConnectStateGet) == (2);
                    // read viewModel.connectState.get() == -1
                    connectStateIntMinus1 = (viewModelConnectStateGet) == (-1);
                    // read viewModel.connectState.get() == 0
                    connectStateInt0 = (viewModelConnectStateGet) == (0);
                // Repeats the outer test. It records which branch applies by setting 0x800 for
                // state 0 and 0x400 otherwise, only in the local copy, so connectStateInt1 below
                // is checked only when the state is not 0.
                if ((dirtyFlags & 0x241L) != 0) {
                    if (connectStateInt0) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0x242L) != 0) {
                    // viewModel.waitingText
                    ObservableField<String> viewModelWaitingText = null;
                    if (viewModel != null) {
                        // read viewModel.waitingText
                        viewModelWaitingText = viewModel.getWaitingText();
                    }
                    // Registers the waiting-text field under id 1. If the view model or the field
                    // is null, the text stays null.
                    updateRegistration(1, viewModelWaitingText);

                    if (viewModelWaitingText != null) {
                        // read viewModel.waitingText.get()
                        viewModelWaitingTextGet = viewModelWaitingText.get();
                    }
            }
            if ((dirtyFlags & 0x244L) != 0) {
                    // viewModel.recordingSec
                    ObservableInt viewModelRecordingSec = null;
                    if (viewModel != null) {
                        // read viewModel.recordingSec
                        viewModelRecordingSec = viewModel.getRecordingSec();
                    }
                    // Registers the recording seconds under id 2. If they are missing, the value
                    // stays 0.
                    updateRegistration(2, viewModelRecordingSec);

                    if (viewModelRecordingSec != null) {
                        // read viewModel.recordingSec.get()
                        viewModelRecordingSecGet = viewModelRecordingSec.get();
                    }
            }
            if ((dirtyFlags & 0x248L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.chatListMessage
                        viewModelChatListMessage = viewModel.getChatListMessage();
                    }
                    // Registers the message list itself under id 3, so a change made through the
                    // list marks the list group dirty.
                    updateRegistration(3, viewModelChatListMessage);
            }
        }
        // read connectState == 1, only evaluated when connectState != 0
        boolean connectStateInt1 = ((dirtyFlags & 0x400L) != 0) && ((viewModelConnectStateGet) == (1));
        // connectState == 0 || connectState == 1
        boolean connectStateInt0OrInt1 = false;
        if ((dirtyFlags & 0x241L) != 0) {
                // State 0 gives true directly. State 1 gives true through connectStateInt1. For
                // example, state 2 gives not0 true, int0 false and int1 false, so the waiting
                // views are hidden.
                connectStateInt0OrInt1 = (connectStateInt0) ? (true) : (connectStateInt1);
        }
        // batch finished
        if ((dirtyFlags & 0x200L) != 0) {

                // 0x200 is set only by invalidateAll, so listeners are attached on a full rebind
                // and not on ordinary updates.
                btnAudio.setOnClickListener(mOnAudioClick);
                btnAudioBack.setOnClickListener(mOnAudioBackClick);
                btnAudioCose.setOnClickListener(mOnAudioCloseClick);
                btnBack.setOnClickListener(mOnBackClick);
                btnCamera.setOnClickListener(mOnCameraClick);
                btnGallery.setOnClickListener(mOnGalleryClick);
                btnMore.setOnClickListener(mOnMoreClick);
                btnNewConnect.setOnClickListener(mOnNewConnectClick);
                btnSend.setOnClickListener(mOnSendClick);
                btnSendAudio.setOnClickListener(mOnSendAudioClick);
                btnVideoCall.setOnClickListener(mOnVideoCallClick);
                clRecordBefore.setOnClickListener(mOnRecordBeforeClick);
                clShopOption.setOnClickListener(mOnShopClick);
                clUser.setOnClickListener(mOnUserClick);
                ivSelectedGender.setOnClickListener(mOnFavGenderClick);
                ivStopRecord.setOnClickListener(mOnStopRecordClick);
                lstChat.setOnClickListener(mOnListClick);
        }
        // Each view shows for one condition. For example, state -1 makes connectStateIntNot0 and
        // connectStateIntMinus1 true, so btnNewConnect and tvConnectState are shown while the
        // progress bar and waiting views are hidden. State 2 is the only value that passes true to
        // bindChatPhotovisibility for clUser.
        if ((dirtyFlags & 0x241L) != 0) {

                btnNewConnect.setVisibility(BindingAdapters.convertBooleanToVisibility(connectStateIntNot0));
                chatProgress.setVisibility(BindingAdapters.convertBooleanToVisibility(connectStateInt0));
                BindingAdapters.bindChatPhotovisibility(clUser, connectStateInt2);
                tvConnectState.setVisibility(BindingAdapters.convertBooleanToVisibility(connectStateIntMinus1));
                tvWaitingAni.setVisibility(BindingAdapters.convertBooleanToVisibility(connectStateInt0OrInt1));
                waitingTitle.setVisibility(BindingAdapters.convertBooleanToVisibility(connectStateInt0OrInt1));
        }
        if ((dirtyFlags & 0x290L) != 0) {

                // Receives 0 when myInfo is null.
                BindingAdapters.bindFaveGenderItemCircleImage(ivSelectedGender, myInfoFavSex);
        }
        if ((dirtyFlags & 0x248L) != 0) {

                // Passes the list as read, which is null when the view model is null.
                BindingAdapters.bindChatMessageList(lstChat, viewModelChatListMessage);
        }
        if ((dirtyFlags & 0x310L) != 0) {

                // Runs for a new user, for user field 8, or for a full rebind, and always gets the
                // formatted point string computed above.
                TextViewBindingAdapter.setText(tvPoint, numberUtilsKtNumberStringMyInfoPoint);
        }
        if ((dirtyFlags & 0x242L) != 0) {

                // Uses the same tvWaitingAni whose visibility the connect-state block sets. The
                // text and the visibility update independently.
                TextViewBindingAdapter.setText(tvWaitingAni, viewModelWaitingTextGet);
        }
        if ((dirtyFlags & 0x244L) != 0) {

                // Receives 0 when the view model or its recordingSec is null.
                BindingAdapters.bindRecTime(txtRecordTime, viewModelRecordingSecGet);
        }
    }
}
