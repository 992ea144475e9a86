/*
 * Binds the video call request popup: a profile photo driven by a User, and a disconnect button
 * that calls back into a DirectVideoRequestDialog. The User is watched through observer slot 0, so
 * its property changes arrive in onFieldChange, set dirty bits, and lead executeBindings to redraw
 * the photo through BindingAdapters.bindProfilePhotoImage. The dirty bits are 0b1 for a new or
 * wholly changed user, 0b10 for the dialog, 0b1000, 0b10000 and 0b100000 for single user
 * properties, and 0b1000000 for a full rebind. The click listener is attached only on a full
 * rebind, and it looks up the dialog at click time.
 */
package org.talrolio.nicto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import org.talrolio.nicto.R;

public class CallScreenBindingImpl extends PopupVideoChatRequestBinding implements org.talrolio.nicto.callback.ViewClickListener.ClickCallback{

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, and slots 1 and 2 are the photo and the disconnect button, located
        // by tags. Id entries fill slots 3 to 5, giving 6 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtSec, 3);
        sViewsWithIds.put(R.id.animation_view, 4);
        sViewsWithIds.put(R.id.txtProfile, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageButton mboundView2;
    // listeners
    private final View.OnClickListener mCallback31;

    public CallScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CallScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the User in slot 0. Each view cast follows the slot numbers set
        // above.
        super(bindingComponent, root, 1
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.ivPhoto.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback31 = new org.talrolio.nicto.callback.ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-rebind bit only, so the first executeBindings both binds the photo and
                // attaches the listener.
                mDirtyFlags = 0b1000000;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setMainview((org.talrolio.nicto.ui.call.DirectVideoRequestDialog) variable);
        }
        else if (22 == variableId) {
            setUserinfo((org.talrolio.nicto.model.User) variable);
        }
        else if (26 == variableId) {
            setViewmodel((org.talrolio.nicto.ui.call.RequestDirectVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainview(@Nullable org.talrolio.nicto.ui.call.DirectVideoRequestDialog MainView) {
        this.mainview = MainView;
        synchronized(this) {
            // Bit 0b10 is in none of the masks in executeBindings, so a new dialog redraws
            // nothing. The click handler reads the field when clicked.
            mDirtyFlags |= 0b10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setUserinfo(@Nullable org.talrolio.nicto.model.User UserInfo) {
        // Moves the slot 0 observer to the new User and drops it from the previous one, so only
        // the current user's changes reach onFieldChange.
        updateRegistration(0, UserInfo);
        this.userinfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0b1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable org.talrolio.nicto.ui.call.RequestDirectVideoViewModel ViewModel) {
        // Only stores the value. No dirty bit, property notification or rebind follows, and
        // executeBindings never reads it.
        this.viewmodel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUserInfo((org.talrolio.nicto.model.User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserInfo(org.talrolio.nicto.model.User UserInfo, int fieldId) {
        // Field id 0 is the whole-object change and reuses the setter's bit. Ids 42, 30 and 5 each
        // get their own bit. Any other property returns false and is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0b1L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0b1000L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0b10000L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0b100000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // userInfo
        org.talrolio.nicto.model.User userInfo = userinfo;
        // userInfo.getSex()
        int userInfoSex = 0;
        // userInfo.profileAvatar
        int userInfoProfileAvatar = 0;
        // userInfo.profileImage
        java.lang.String userInfoProfileImage = null;

        // Mask 0b1111001 covers the user bits and the full-rebind bit. For example, a change to
        // property 30 sets 0b10000; since 0b10000 & 0b1111001 is non-zero, all three values are
        // reread. With a null user, the defaults 0, 0 and null are passed instead.
        if ((dirtyFlags & 0b1111001L) != 0 && userInfo != null) {
            userInfoSex = userInfo.getSex();
            userInfoProfileAvatar = userInfo.getProfileAvatar();
            userInfoProfileImage = userInfo.getProfileImage();
        }

        if ((dirtyFlags & 0b1111001L) != 0) {
            org.talrolio.nicto.binding.BindingAdapters.bindProfilePhotoImage(this.ivPhoto, userInfoProfileImage, userInfoSex, userInfoProfileAvatar);
        }
        // Runs only on a full rebind, so the listener is attached after construction or
        // invalidateAll, not on user changes.
        if ((dirtyFlags & 0b1000000L) != 0) {
            this.mboundView2.setOnClickListener(mCallback31);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mainView
        org.talrolio.nicto.ui.call.DirectVideoRequestDialog mainView = mainview;
        // mainView != null
        boolean mainViewJavaLangObjectNull = (mainView) != (null);
        // A click before setMainview, or while the dialog is null, does nothing.
        if (mainViewJavaLangObjectNull) {
            mainView.onDisconnectBtnClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
