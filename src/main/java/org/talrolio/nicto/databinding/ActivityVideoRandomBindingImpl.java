/*
 * Binds the random video call layout: it keeps the views, wires seven click listeners and redraws
 * only the views whose inputs changed. Setters and observable callbacks OR bits into mDirtyFlags
 * under the object's lock and then request a rebind. executeBindings later takes and clears those
 * bits in one step and reads the view model, the current user and their observables. It
 * re-registers the observables in slots 0 to 3 and writes visibility, text and listeners according
 * to which bits are set. Clicks return through _internalCallbackOnClick with a source id that
 * selects an activity or view model handler.
 */
package org.talrolio.nicto.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.binding.BindingAdapters;
import org.talrolio.nicto.nation.NumberUtilsKt;
import org.talrolio.nicto.callback.ViewClickListener;
import org.talrolio.nicto.ui.call.VideoRandomCallActivity;
import org.talrolio.nicto.ui.call.VideoRandomCallViewModel;

public class ActivityVideoRandomBindingImpl extends ActivityVideoRandomBinding implements org.talrolio.nicto.callback.ViewClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to slots 11 to 24 of the bindings array;
     * views with expressions are located by their binding tags and take slots 1 to 10, with the
     * root at 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.remote_video_layout, 11);
        sViewsWithIds.put(R.id.remote_video_view, 12);
        sViewsWithIds.put(R.id.local_video_layout, 13);
        sViewsWithIds.put(R.id.local_video_view, 14);
        sViewsWithIds.put(R.id.llMyVideoPanel, 15);
        sViewsWithIds.put(R.id.btnMic, 16);
        sViewsWithIds.put(R.id.giftAnim, 17);
        sViewsWithIds.put(R.id.llGiftView, 18);
        sViewsWithIds.put(R.id.llGiftItem, 19);
        sViewsWithIds.put(R.id.cbVideoGift1, 20);
        sViewsWithIds.put(R.id.cbVideoGift2, 21);
        sViewsWithIds.put(R.id.cbVideoGift3, 22);
        sViewsWithIds.put(R.id.llGiftComment, 23);
        sViewsWithIds.put(R.id.txtGiftComment, 24);
    }
    // views
    private final android.widget.RelativeLayout rlRoomStatus;
    /**
     * These bound views have no public field in the base class, so they are held only here, as is
     * rlRoomStatus above.
     */
    private final android.widget.TextView txtSendGift;
    private final android.widget.ImageButton btnCloseGift;
    // listeners
    private final android.view.View.OnClickListener closeGiftListener;
    /**
     * The number given to each ViewClickListener below matches a case in _internalCallbackOnClick,
     * so one method serves every button.
     */
    private final android.view.View.OnClickListener sirenListener;
    private final android.view.View.OnClickListener confirmSendListener;
    private final android.view.View.OnClickListener giftListener;
    private final android.view.View.OnClickListener followListener;
    private final android.view.View.OnClickListener closeListener;
    private final android.view.View.OnClickListener thumbsUpListener;

    public ActivityVideoRandomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 25 is the size of the bindings array: the root, ten tagged views and fourteen id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityVideoRandomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 reserves observable slots 0 to 3, which updateRegistration uses for thumbsUpValid,
        // strTime, myInfo and openRoom. The array order must match the base constructor's
        // parameter order; for example, bindings[1] is btDisconnect and bindings[0], the root, is
        // rlBody.
        super(bindingComponent, root, 4
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[22]
            , (com.airbnb.lottie.LottieAnimationView) bindings[17]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (org.appspot.apprtc.PercentFrameLayout) bindings[13]
            , (org.webrtc.SurfaceViewRenderer) bindings[14]
            , (org.appspot.apprtc.PercentFrameLayout) bindings[11]
            , (org.webrtc.SurfaceViewRenderer) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[24]
            );
        // Clears the tags left by mapping on each tagged view; setRootTag then stores this binding
        // on root.
        this.btDisconnect.setTag(null);
        this.btnFollow.setTag(null);
        this.btnGift.setTag(null);
        this.btnSingo.setTag(null);
        this.btnThumbsUp.setTag(null);
        this.rlRoomStatus = (android.widget.RelativeLayout) bindings[10];
        this.rlRoomStatus.setTag(null);
        this.btnCloseGift = (android.widget.ImageButton) bindings[8];
        this.btnCloseGift.setTag(null);
        this.txtSendGift = (android.widget.TextView) bindings[9];
        this.txtSendGift.setTag(null);
        this.rlBody.setTag(null);
        this.tvGiftPoint.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // listeners
        closeGiftListener = new ViewClickListener(this, 6);
        sirenListener = new ViewClickListener(this, 2);
        confirmSendListener = new ViewClickListener(this, 7);
        giftListener = new ViewClickListener(this, 5);
        followListener = new ViewClickListener(this, 3);
        closeListener = new ViewClickListener(this, 1);
        thumbsUpListener = new ViewClickListener(this, 4);
        // Leaves only the 0x80 bit set, which makes the first executeBindings run every step,
        // including attaching the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 thumbsUpValid changed, 0x2 strTime changed, 0x4 myInfo replaced, 0x8
                // openRoom changed, 0x10 activityView set, 0x20 viewModel set, 0x40 myInfo
                // property 8 changed, 0x80 full refresh. Assigning instead of OR-ing loses no
                // work, because every mask that executeBindings tests includes 0x80.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, after a change and before executeBindings has
            // cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ids 2, 35 and 38 select activityView, myInfo and viewModel; any other id returns false
        // and changes nothing.
        boolean variableSet = true;
        if (2 == variableId) {
            setActivityView((VideoRandomCallActivity) variable);
        }
        else if (35 == variableId) {
            setMyInfo((org.talrolio.nicto.model.CurrentUser) variable);
        }
        else if (38 == variableId) {
            setViewModel((org.talrolio.nicto.ui.call.VideoRandomCallViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivityView(VideoRandomCallActivity activityView) {
        this.activityView = activityView;
        synchronized(this) {
            // Bit 0x10 is in no executeBindings mask, so this setter redraws nothing; the activity
            // is read only when a click arrives.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setMyInfo(org.talrolio.nicto.model.CurrentUser myInfo) {
        // Registering myInfo in slot 2 moves the change listener off any earlier user, so this
        // user's property changes reach onChangeMyInfo.
        updateRegistration(2, myInfo);
        this.myInfo = myInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setViewModel(org.talrolio.nicto.ui.call.VideoRandomCallViewModel viewModel) {
        // The view model itself is not registered; its observable fields are registered one by one
        // in executeBindings, so replacing the view model reaches the views through bit 0x20.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true makes the base
        // class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeThumbsUpValid((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeStrTime((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeMyInfo((org.talrolio.nicto.model.CurrentUser) object, fieldId);
            case 3 :
                return onChangeIsOpenRoom((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThumbsUpValid(androidx.databinding.ObservableBoolean ThumbsUpValid, int fieldId) {
        // Field id 0 is the whole-value change that an ObservableBoolean reports when set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrTime(androidx.databinding.ObservableField<String> StrTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMyInfo(org.talrolio.nicto.model.CurrentUser MyInfo, int fieldId) {
        // Field 0 sets the same bit as setMyInfo and field 8 sets 0x40; either leads
        // executeBindings to re-read the point and rewrite tvGiftPoint. Any other property returns
        // false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsOpenRoom(androidx.databinding.ObservableBoolean IsOpenRoom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the bits are taken and cleared inside the lock, a change arriving during the
            // view writes sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String myInfoPoint = null;
        boolean viewModelOpenRoomNot = false;
        java.lang.String viewModelStrTimeGet = null;
        boolean viewModelThumbsUpValidGetValue = false;
        VideoRandomCallActivity activityView = this.activityView;
        org.talrolio.nicto.model.CurrentUser myInfo = this.myInfo;
        org.talrolio.nicto.ui.call.VideoRandomCallViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableBoolean viewModelThumbsUpValid = null;
        androidx.databinding.ObservableField<String> viewModelStrTime = null;
        int myInfoPointInt = 0;
        androidx.databinding.ObservableBoolean viewModelOpenRoom = null;

        // 0xc4 covers a replaced myInfo, a change to property 8 and a full refresh; a null myInfo
        // leaves the point at 0.
        if ((dirtyFlags & 0xc4L) != 0) {

                if (myInfo != null) {
                    // read myInfo.point
                    myInfoPointInt = myInfo.getPoint();
                }
        }
        // 0xab is the union of the three view model masks below. Example: a strTime change sets
        // 0x2; 0x2 & 0xab and 0x2 & 0xa2 are non-zero while 0x2 & 0xa1 and 0x2 & 0xa8 are zero, so
        // only tvTime is rewritten.
        if ((dirtyFlags & 0xabL) != 0) {

                if ((dirtyFlags & 0xa1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.thumbsUpValid
                        viewModelThumbsUpValid = viewModel.isThumbsUpValid();
                    }
                    // Registering even a null value keeps slot 0 in step with the current view
                    // model and drops the listener on a previous field.
                    updateRegistration(0, viewModelThumbsUpValid);

                    if (viewModelThumbsUpValid != null) {
                        // read viewModel.thumbsUpValid.get()
                        viewModelThumbsUpValidGetValue = viewModelThumbsUpValid.get();
                    }
                }
                if ((dirtyFlags & 0xa2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.strTime
                        viewModelStrTime = viewModel.getStrTime();
                    }
                    updateRegistration(1, viewModelStrTime);

                    if (viewModelStrTime != null) {
                        // read viewModel.strTime.get()
                        viewModelStrTimeGet = viewModelStrTime.get();
                    }
                }
                if ((dirtyFlags & 0xa8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.openRoom
                        viewModelOpenRoom = viewModel.isOpenRoom();
                    }
                    updateRegistration(3, viewModelOpenRoom);

                    // read !viewModel.openRoom.get()
                    viewModelOpenRoomNot = !(viewModelOpenRoom != null ? viewModelOpenRoom.get() : false);
                }
        }
        // batch finished
        if ((dirtyFlags & 0xc4L) != 0) {

            // Converted after the reads; with a null myInfo it receives 0.
            myInfoPoint = NumberUtilsKt.NumberString(myInfoPointInt);
        }
        // Listeners are attached only on a full refresh; they never need replacing, because they
        // dispatch by source id and read activityView and viewModel at click time.
        if ((dirtyFlags & 0x80L) != 0) {

            this.btDisconnect.setOnClickListener(closeListener);
            this.btnFollow.setOnClickListener(followListener);
            this.btnGift.setOnClickListener(giftListener);
            this.btnSingo.setOnClickListener(sirenListener);
            this.btnThumbsUp.setOnClickListener(thumbsUpListener);
            this.btnCloseGift.setOnClickListener(closeGiftListener);
            this.txtSendGift.setOnClickListener(confirmSendListener);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.btnThumbsUp.setVisibility(BindingAdapters.convertBooleanToVisibility(viewModelThumbsUpValidGetValue));
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            this.rlRoomStatus.setVisibility(BindingAdapters.convertBooleanToVisibility(viewModelOpenRoomNot));
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGiftPoint, myInfoPoint);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, viewModelStrTimeGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activityView
        VideoRandomCallActivity activityView = this.activityView;
        // activityView != null
        boolean activityViewJavaLangObjectNull = false;
        // viewModel
        VideoRandomCallViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Ids 2, 5, 6 and 7 go to the activity, and 1, 3 and 4 go to the view model, matching the
        // listeners built in the constructor. A null target drops the click. The fields are copied
        // to locals first, so a concurrent setter cannot null them between the check and the call.
        switch(sourceId) {
            case 6: {
                // activityView != null
                activityViewJavaLangObjectNull = (activityView) != (null);
                if (activityViewJavaLangObjectNull) {

                    activityView.onCloseGiftBtnClick();
                }
                break;
            }
            case 2: {
                // activityView != null
                activityViewJavaLangObjectNull = (activityView) != (null);
                if (activityViewJavaLangObjectNull) {

                    activityView.onSirenBtnClick();
                }
                break;
            }
            case 7: {
                // activityView != null
                activityViewJavaLangObjectNull = (activityView) != (null);
                if (activityViewJavaLangObjectNull) {

                    activityView.onConfirmSendGiftClick();
                }
                break;
            }
            case 5: {
                // activityView != null
                activityViewJavaLangObjectNull = (activityView) != (null);
                if (activityViewJavaLangObjectNull) {

                    activityView.onGiftBtnClick();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onFollowBtnClick();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onCloseBtnClick();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onThumbsUpBtnClick();
                }
                break;
            }
        }
    }

    /* Flags bitfield */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
