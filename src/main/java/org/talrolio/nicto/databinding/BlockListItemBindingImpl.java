/*
 * Implements the blocked-user list item binding. The setters store a user and a view model, set
 * bits in a dirty mask and request a rebind; executeBindings later reads the user's image, gender,
 * avatar and short nickname into the profile image and nickname text. The user is registered at
 * observable slot 0, so its property changes arrive in onFieldChange and set finer bits that
 * choose which views refresh. A click on the remove text goes through mCallback15 into
 * _internalCallbackOnClick, which hands the current user to the view model's doRemoveBlockUser.
 * Every read and write of mDirtyFlags happens under the instance lock.
 */
package org.talrolio.nicto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BlockListItemBindingImpl extends BlockListItemBinding implements org.talrolio.nicto.callback.ViewClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because no views are located by id here, so mapBindings fills its slots from the bound
     * views alone.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView nicknameText;
    @NonNull
    private final android.widget.TextView removeText;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    public BlockListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 4 matches indices 0 to 3 read in the private constructor: root layout,
        // profile image, nickname text and remove text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BlockListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, used by updateRegistration(0, ...) for the
        // user.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            );
        // Each bound view's tag is cleared once the view has been located, so the views carry no
        // leftover tag.
        this.ivProfile.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameText = (android.widget.TextView) bindings[2];
        this.nicknameText.setTag(null);
        this.removeText = (android.widget.TextView) bindings[3];
        this.removeText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new org.talrolio.nicto.callback.ViewClickListener(this, 1);
        // Replaces the all-ones starting mask with only the invalidateAll bit 0x40; every mask
        // tested in executeBindings includes 0x40, so the first pass binds every view and attaches
        // the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        // Ids 22 and 26 are the only variables this layout accepts. Any other id returns false so
        // the caller knows nothing was set, and a value of the wrong type fails at the cast.
        if (22 == variableId) {
            setUserinfo((org.talrolio.nicto.model.User) variable);
        }
        else if (26 == variableId) {
            setViewmodel((org.talrolio.nicto.ui.profile.BlackFriendListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserinfo(@Nullable org.talrolio.nicto.model.User Userinfo) {
        // Moves the slot 0 listener from the previous user to this one, or drops it for null,
        // before storing the user, so later property changes of the new user reach onFieldChange.
        updateRegistration(0, Userinfo);
        this.userInfo = Userinfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable org.talrolio.nicto.ui.profile.BlackFriendListViewModel Viewmodel) {
        // Unlike setUserinfo, no listener is registered, and bit 0x2 is in none of
        // executeBindings' masks, so a new view model refreshes no view; the click handler reads
        // the field at click time.
        this.viewModel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUserinfo((org.talrolio.nicto.model.User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserinfo(org.talrolio.nicto.model.User Userinfo, int fieldId) {
        // Field id 0 marks the whole user as changed (0x1); the other ids each set one bit per the
        // flag mapping, for example 42 sets 0x4 for imageUrl. Returning true asks for a rebind; an
        // unknown id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a setter running during the bind
            // sets its bit again for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.talrolio.nicto.model.User userinfo = userInfo;
        java.lang.String userinfoGetShortNickname = null;
        java.lang.String userinfoImageUrl = null;
        org.talrolio.nicto.ui.profile.BlackFriendListViewModel viewmodel = viewModel;
        int userinfoGender = 0;
        int userinfoAvatarId = 0;

        // 0x7d is the union of the two masks below, so when only the view model bit 0x2 is set, no
        // user field is read.
        if ((dirtyFlags & 0x7dL) != 0) {


            // 0x5d covers user, imageUrl, gender, avatarId and invalidateAll. For example, a
            // gender change sets 0x8; 0x8 & 0x5d is nonzero, so the image is rebound, while 0x8 &
            // 0x61 is zero, so the nickname is left alone.
            if ((dirtyFlags & 0x5dL) != 0) {

                    // With a null user the defaults stay, null image URL and 0 for gender and
                    // avatar id, and these are passed to the adapter as they are.
                    if (userinfo != null) {
                        // read userinfo.imageUrl
                        userinfoImageUrl = userinfo.getProfileImage();
                        // read userinfo.gender
                        userinfoGender = userinfo.getSex();
                        // read userinfo.avatarId
                        userinfoAvatarId = userinfo.getProfileAvatar();
                    }
            }
            // 0x61 covers user, shortNickName and invalidateAll.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (userinfo != null) {
                        // read userinfo.shortNickName
                        userinfoGetShortNickname = userinfo.getShortNickname();
                    }
            }
        }
        if ((dirtyFlags & 0x5dL) != 0) {

            org.talrolio.nicto.binding.BindingAdapters.bindProfilePhotoImage(this.ivProfile, userinfoImageUrl, userinfoGender, userinfoAvatarId);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, userinfoGetShortNickname);
        }
        // The click listener is attached only on a full invalidation, which the constructor
        // triggers once.
        if ((dirtyFlags & 0x40L) != 0) {

            this.removeText.setOnClickListener(mCallback15);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewmodel
        org.talrolio.nicto.ui.profile.BlackFriendListViewModel viewmodel = viewModel;
        // userinfo
        org.talrolio.nicto.model.User userinfo = userInfo;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;



        // The view model is copied into a local before the null check, so a concurrent
        // setViewmodel cannot change it between the check and the call. A null view model makes
        // the click do nothing, while a null user is still passed through.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        // viewmodel != null
        if (viewmodelJavaLangObjectNull) {


            viewmodel.doRemoveBlockUser(userinfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userinfo
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): userinfo.imageUrl
        flag 3 (0x8L): userinfo.gender
        flag 4 (0x10L): userinfo.avatarId
        flag 5 (0x20L): userinfo.shortNickName
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
