/*
 * Implements the photo comment item binding. setUserInfo stores the user, registers for its
 * property changes at slot 0 and sets a dirty bit; executeBindings later pushes the user's image,
 * gender, avatar and short nickname into the avatar and nickname views. Property changes reported
 * by the user return through onFieldChange, which sets one bit per field so only the affected
 * views are redrawn. The three linear layouts, subject text and remove button are only exposed to
 * callers and get no bindings applied here.
 */
package org.talrolio.nicto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.talrolio.nicto.R;

public class PhotoCommentItemBindingImpl extends PhotoCommentItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // These five views are found by id and placed in slots 3 to 7; slots 0 to 2 hold the root,
        // avatar and nickname views, which carry bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlMain, 3);
        sViewsWithIds.put(R.id.llNormalComment, 4);
        sViewsWithIds.put(R.id.subject, 5);
        sViewsWithIds.put(R.id.llDetailInfo, 6);
        sViewsWithIds.put(R.id.btn_remove, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public PhotoCommentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indices 0 to 7, matching the highest slot 7 in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PhotoCommentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Tags on the bound views are cleared once they have been located, so the views carry no
        // leftover tag.
        this.avatar.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtNickname.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidateAll bit 0x20 is set, and every mask in executeBindings
                // includes it, so the first pass sets every bound view.
                mDirtyFlags = 0x20L;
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
        // Only variable id 1 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (1 == variableId) {
            setUserInfo((org.talrolio.nicto.model.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable org.talrolio.nicto.model.User UserInfo) {
        // Registers the new user in slot 0, replacing any listener on the previous one, so changes
        // to its fields call onFieldChange.
        updateRegistration(0, UserInfo);
        this.userInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserInfo((org.talrolio.nicto.model.User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserInfo(org.talrolio.nicto.model.User UserInfo, int fieldId) {
        // Uses the same field ids as the blocked-user item but maps them to lower bits: 42 sets
        // 0x2, 30 sets 0x4, 5 sets 0x8 and 34 sets 0x10, while id 0 marks the whole user dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
            // Copying and clearing under the lock keeps bits set by a concurrent setter for the
            // next pass.
            mDirtyFlags = 0;
        }
        org.talrolio.nicto.model.User userInfo = this.userInfo;
        java.lang.String userInfoGetShortNickname = null;
        int userInfoGender = 0;
        java.lang.String userInfoImageUrl = null;
        int userInfoAvatarId = 0;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 covers user, shortNickName and invalidateAll.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (userInfo != null) {
                        // read userInfo.shortNickName
                        userInfoGetShortNickname = userInfo.getShortNickname();
                    }
            }
            // 0x2f covers user, imageUrl, gender, avatarId and invalidateAll; with a null user,
            // null and zeros are passed on to the adapters.
            if ((dirtyFlags & 0x2fL) != 0) {

                    if (userInfo != null) {
                        // read userInfo.imageUrl
                        userInfoImageUrl = userInfo.getProfileImage();
                        // read userInfo.gender
                        userInfoGender = userInfo.getSex();
                        // read userInfo.avatarId
                        userInfoAvatarId = userInfo.getProfileAvatar();
                    }
            }
        }
        if ((dirtyFlags & 0x2fL) != 0) {

            org.talrolio.nicto.binding.BindingAdapters.bindProfilePhotoImage(this.avatar, userInfoImageUrl, userInfoGender, userInfoAvatarId);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNickname, userInfoGetShortNickname);
        }
        // 0x25 (user, gender, invalidateAll) lies inside 0x2f, so gender was always read above
        // when this runs. It runs after setText on the same view, and a gender-only change (0x4)
        // reaches binGenderText without resetting the text, since 0x4 & 0x31 is zero.
        if ((dirtyFlags & 0x25L) != 0) {

            org.talrolio.nicto.binding.BindingAdapters.binGenderText(this.txtNickname, userInfoGender);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): userInfo.imageUrl
        flag 2 (0x4L): userInfo.gender
        flag 3 (0x8L): userInfo.avatarId
        flag 4 (0x10L): userInfo.shortNickName
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
