/*
 * Fills the message detail views from the inflated tree and keeps the user's nickname, like count
 * and photo, and the chat input, in step with the bound objects. It also routes seven taps to the
 * activity or the view model. Setters and observable change callbacks raise bits in one shared
 * flag word under the object's lock. executeBindings takes and clears that word and refreshes only
 * the views whose mask matches. The chat EditText is two-way: the binding pass writes the view
 * model's messageStr into it, and an inverse listener copies typed text back. Bit 0x200 stands for
 * a full rebind and is part of every mask.
 */
package org.talrolio.nicto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.callback.ViewClickListener;
import org.talrolio.nicto.ui.message.MessageViewModel;

public class MessageDetailBindingImpl extends org.talrolio.nicto.databinding.MessageDetailBinding implements ViewClickListener.ClickCallback {

    /**
     * No included layouts, so mapBindings resolves only views in this tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns fixed slots 12 to 19 to views found by resource id. Slots 0 to 11 hold the tagged
     * views, and together they fill the 20 slots requested by the public constructor.
     */
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.clHeader, 12);
        sViewIds.put(R.id.ivUserBottomTag, 13);
        sViewIds.put(R.id.ivThumbsUpTag, 14);
        sViewIds.put(R.id.llContent, 15);
        sViewIds.put(R.id.llWarning, 16);
        sViewIds.put(R.id.lstChat, 17);
        sViewIds.put(R.id.llBottom, 18);
        sViewIds.put(R.id.view, 19);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Created once in the constructor. The digit in each name is the source id the listener was
     * built with, and executeBindings gives 1 to back, 2 to the user header, 3 to video call, 4 to
     * more, 5 to camera, 6 to gallery and 7 to send.
     */
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener edChatandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when edChat's text changes and writes the current text into viewModel.messageStr.
        // It does nothing when no view model is bound or its messageStr field is null, and the
        // typed text then stays only in the view.
        @Override
        public void onChange() {
            // Inverse of viewModel.messageStr
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edChat);
            // localize variables for thread safety
            // viewModel
            MessageViewModel viewModel = MessageDetailBindingImpl.this.viewModel;
            // viewModel.messageStr
            androidx.databinding.ObservableField<java.lang.String> viewModelMessageStr = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelMessageStr = viewModel.getMessageStr();

                if (viewModelMessageStr != null) {
                    viewModelMessageStr.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Reads the whole tree into a 20-slot array before the private constructor casts the slots.
     */
    public MessageDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewIds));
    }
    private MessageDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 covers slot 0 for userInfo and slot 1 for viewModel.messageStr, the
        // two slots onFieldChange handles.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ListView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[19]
            );
        // Clears the tags mapBindings used to locate these twelve views.
        this.btnBack.setTag(null);
        this.btnCamera.setTag(null);
        this.btnGallery.setTag(null);
        this.btnMore.setTag(null);
        this.btnSend.setTag(null);
        this.btnVideoCall.setTag(null);
        this.clMain.setTag(null);
        this.clUser.setTag(null);
        this.edChat.setTag(null);
        this.ivUserPhoto.setTag(null);
        this.tvUserLike.setTag(null);
        this.tvUserNickname.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ViewClickListener(this, 6);
        mCallback4 = new ViewClickListener(this, 4);
        mCallback3 = new ViewClickListener(this, 3);
        mCallback1 = new ViewClickListener(this, 1);
        mCallback7 = new ViewClickListener(this, 7);
        mCallback5 = new ViewClickListener(this, 5);
        mCallback2 = new ViewClickListener(this, 2);
        // Runs after all listener fields exist, because the first pass attaches them under bit
        // 0x200.
        invalidateAll();
    }

    /**
     * Replaces the flag word with 0x200 alone. Because that bit is in every mask, the next pass
     * recomputes and rewrites every bound view and reinstalls the listeners and the text watcher.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 44 goes to setMainView, 1 to setUserInfo and 38 to setViewModel, each through a cast that
     * throws ClassCastException on the wrong type. Other ids change nothing and return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (44 == variableId) {
                setMainView((org.talrolio.nicto.ui.message.MessageDetailActivity) variable);
            }
            else if (1 == variableId) {
                setUserInfo((org.talrolio.nicto.model.User) variable);
            }
            else if (38 == variableId) {
                setViewModel((org.talrolio.nicto.ui.message.MessageViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Bit 0x4 is in none of the binding masks, so a new activity updates no views. The click
     * handlers read mainView at tap time, so the new activity takes effect on the next tap.
     */
    @Override
    public void setMainView(@Nullable org.talrolio.nicto.ui.message.MessageDetailActivity MainView) {
        this.mainView = MainView;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    /**
     * Re-registers slot 0 before storing, so property changes of the new user reach
     * onChangeUserInfo and the previous user's no longer do. Bit 0x1 is in every user mask, so all
     * user-derived views refresh.
     */
    @Override
    public void setUserInfo(@Nullable org.talrolio.nicto.model.User UserInfo) {
        updateRegistration(0, UserInfo);
        this.userInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Unlike setUserInfo, this registers nothing itself. Bit 0x8 makes the next pass read
     * messageStr from the new model and register that field in slot 1.
     */
    @Override
    public void setViewModel(@Nullable org.talrolio.nicto.ui.message.MessageViewModel ViewModel) {

        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * Slot 0 is the bound user and slot 1 the view model's messageStr field; a true result asks
     * the base class for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserInfo((org.talrolio.nicto.model.User) object, fieldId);
            case 1 :
                return onChangeViewModelMessageStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each recognised field id raises its own bit, so only the views that depend on it refresh. Id
     * 0 raises 0x1, which refreshes every user view, and any unlisted id is ignored.
     */
    private boolean onChangeUserInfo(org.talrolio.nicto.model.User UserInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 42: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 30: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 5: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 27: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 34: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A change to the observed messageStr field, reported as field id 0, raises 0x2, which is in
     * the mask that rewrites the EditText.
     */
    private boolean onChangeViewModelMessageStr(androidx.databinding.ObservableField<java.lang.String> ViewModelMessageStr, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Snapshots and clears the flags under the lock and reads the bound objects into locals. It
     * then computes only the values whose mask matches and applies them to the views in a second
     * round of mask checks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // mainView
        org.talrolio.nicto.ui.message.MessageDetailActivity mainView = this.mainView;
        // userInfo.like
        int userInfoLike = 0;
        // userInfo.sex
        int userInfoSex = 0;
        // userInfo.shortNickname
        java.lang.String userInfoShortNickname = null;
        // userInfo
        org.talrolio.nicto.model.User userInfo = this.userInfo;
        // userInfo.profileImage
        java.lang.String userInfoProfileImage = null;
        // viewModel.messageStr
        androidx.databinding.ObservableField<java.lang.String> viewModelMessageStr = null;
        // NumberUtilsKt.NumberString(userInfo.like)
        java.lang.String numberUtilsKtNumberStringUserInfoLike = null;
        // viewModel
        org.talrolio.nicto.ui.message.MessageViewModel viewModel = this.viewModel;
        // viewModel.messageStr.get()
        java.lang.String viewModelMessageStrGet = null;
        // userInfo.profileAvatar
        int userInfoProfileAvatar = 0;

        // 0x3f1 joins 0x1 and 0x200 with every per-property user bit, so the user getters are
        // skipped entirely when only view-model or activity bits are set.
        if ((dirtyFlags & 0x3f1L) != 0) {


            // Besides 0x1 and 0x200, the nickname depends only on bit 0x100.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (userInfo != null) {
                        // read userInfo.shortNickname
                        userInfoShortNickname = userInfo.getShortNickname();
                    }
            }
            // The photo inputs share one mask: raising 0x10, 0x20 or 0x40 re-reads all three,
            // because the photo adapter takes them together.
            if ((dirtyFlags & 0x271L) != 0) {


                if (userInfo != null) {
                    // read userInfo.sex
                    userInfoSex = userInfo.getSex();
                    // read userInfo.profileImage
                    userInfoProfileImage = userInfo.getProfileImage();
                    // read userInfo.profileAvatar
                    userInfoProfileAvatar = userInfo.getProfileAvatar();
                }
            }
            // A user change with field id 27 raises 0x80. ANDed with 0x301 or 0x271 it gives 0,
            // but with 0x281 it gives 0x80, so only the like count is read, formatted and set.
            // With userInfo null the count stays 0, and 0 is still formatted.
            if ((dirtyFlags & 0x281L) != 0) {


                if (userInfo != null) {
                    // read userInfo.like
                    userInfoLike = userInfo.getLike();
                }
                // read NumberUtilsKt.NumberString(userInfo.like)
                numberUtilsKtNumberStringUserInfoLike = org.talrolio.nicto.nation.NumberUtilsKt.NumberString(userInfoLike);
            }
        }
        // 0x20a covers a new view model (0x8), a change in messageStr (0x2) and a full rebind, and
        // the field is re-read each time.
        if ((dirtyFlags & 0x20aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.messageStr
                    viewModelMessageStr = viewModel.getMessageStr();
                }
                // Registers the current messageStr field as slot 1 so its changes arrive in
                // onChangeViewModelMessageStr. With no view model, null is passed, which drops the
                // earlier registration.
                updateRegistration(1, viewModelMessageStr);


                if (viewModelMessageStr != null) {
                    // read viewModel.messageStr.get()
                    viewModelMessageStrGet = viewModelMessageStr.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x200L) != 0) {
            // Listeners and the text watcher are installed only on a full rebind, because the
            // listener objects are fixed when the binding is built.
            this.btnBack.setOnClickListener(mCallback1);
            this.btnCamera.setOnClickListener(mCallback5);
            this.btnGallery.setOnClickListener(mCallback6);
            this.btnMore.setOnClickListener(mCallback4);
            this.btnSend.setOnClickListener(mCallback7);
            this.btnVideoCall.setOnClickListener(mCallback3);
            this.clUser.setOnClickListener(mCallback2);
            // Only the after-change inverse listener is installed; the three null callbacks mean
            // no other text events are handled here.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edChat, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edChatandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x20aL) != 0) {
            // Uses the same mask as the read above, so the EditText shows the value just taken
            // from messageStr, or null when none is bound.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edChat, viewModelMessageStrGet);
        }
        if ((dirtyFlags & 0x271L) != 0) {
            // Receives image, sex and avatar together, so a change to any one of them redraws the
            // photo with all three current values.
            org.talrolio.nicto.binding.BindingAdapters.bindProfilePhotoImage(this.ivUserPhoto, userInfoProfileImage, userInfoSex, userInfoProfileAvatar);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserLike, numberUtilsKtNumberStringUserInfoLike);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserNickname, userInfoShortNickname);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 3 and 7 call the view model's video and send actions. Ids 1, 2, 4, 5 and 6 call the
        // activity's close, user detail, more, camera and gallery handlers. Each case reads its
        // target at tap time and skips the call when the target is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // mainView != null
                boolean mainViewJavaLangObjectNull = false;
                // mainView
                org.talrolio.nicto.ui.message.MessageDetailActivity mainView = this.mainView;



                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {




                    mainView.onCloseView();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // mainView != null
                boolean mainViewJavaLangObjectNull = false;
                // mainView
                org.talrolio.nicto.ui.message.MessageDetailActivity mainView = this.mainView;



                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {




                    mainView.onShowUserDetail();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                org.talrolio.nicto.ui.message.MessageViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.doVideoRequest();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // mainView != null
                boolean mainViewJavaLangObjectNull = false;
                // mainView
                org.talrolio.nicto.ui.message.MessageDetailActivity mainView = this.mainView;



                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {




                    mainView.onMoreBtnClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // mainView != null
                boolean mainViewJavaLangObjectNull = false;
                // mainView
                org.talrolio.nicto.ui.message.MessageDetailActivity mainView = this.mainView;



                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {




                    mainView.onCameraBtnClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // mainView != null
                boolean mainViewJavaLangObjectNull = false;
                // mainView
                org.talrolio.nicto.ui.message.MessageDetailActivity mainView = this.mainView;



                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {




                    mainView.onGalleryBtnClick();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                org.talrolio.nicto.ui.message.MessageViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.doSendRequest();
                }
                break;
            }
        }
    }
    // pending change flags; all set until the first binding pass
        private long mDirtyFlags = 0xffffffffffffffffL;
}
