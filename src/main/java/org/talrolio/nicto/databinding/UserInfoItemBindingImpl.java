/*
 * Fills a contact row (photo, gender, name, nation) from an observable User, as the concrete form
 * of UserContactsItemBinding. setUserinfo registers the User as observed field 0 and stores it in
 * the inherited userInfo field. onUserinfoChange converts each changed property id into a single
 * dirty bit, and executeBindings re-reads only the getters behind the set bits. Bit 0x1 (new User)
 * and bit 0x100 (full invalidation) are in every view's mask, so either refreshes all four views.
 * The ContactsViewModel is only stored in viewModel.
 */
package org.talrolio.nicto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class UserInfoItemBindingImpl extends UserContactsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is located by id alone, so every slot of the bindings array comes from a binding
     * tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public UserInfoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills five slots: slot 0 is the root ConstraintLayout and slots 1–4 are the bound image
        // and text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UserInfoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Tracks one observable field, the User registered under local id 0.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.ivProfile.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvGender.setTag(null);
        this.tvName.setTag(null);
        this.tvNation.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-refresh bit; every mask tested in executeBindings includes it.
                mDirtyFlags = 0x100L;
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
        // variable id 22: userinfo
        if (22 == variableId) {
            setUserinfo((org.talrolio.nicto.model.User) variable);
        }
        // variable id 26: viewmodel
        else if (26 == variableId) {
            setViewmodel((org.talrolio.nicto.ui.contact.ContactsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserinfo(@Nullable org.talrolio.nicto.model.User Userinfo) {
        // Switches observation to the new User, so changes on the previous object stop reaching
        // this row.
        updateRegistration(0, Userinfo);
        this.userInfo = Userinfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setViewmodel(@Nullable org.talrolio.nicto.ui.contact.ContactsViewModel Viewmodel) {
        // Only stored: it sets no dirty bit, requests no rebind, and executeBindings never reads
        // it.
        this.viewModel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onUserinfoChange((org.talrolio.nicto.model.User) object, fieldId);
        }
        return false;
    }
    // Maps the id of a changed user property to its dirty flag bit
    private boolean onUserinfoChange(org.talrolio.nicto.model.User Userinfo, int fieldId) {
        // Property 0 signals that every property changed, so it sets the same bit as a new object.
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
        else if (fieldId == 14) {
            // Example: property 14 sets 0x40, which only mask 0x141 contains, so only tvGender is
            // refreshed. This id-to-bit mapping differs from the rank row's: here 24 sets 0x80,
            // while there it sets 0x40.
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Unknown property ids return false, so no rebind is requested for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags inside the lock keeps bits set during this pass for the next
            // pass.
            mDirtyFlags = 0;
        }
        int userinfoShortSexString = 0;
        int userinfoSex = 0;
        java.lang.String userinfoProfileImage = null;
        int userinfoProfileAvatar = 0;
        java.lang.String userinfoShortNickname = null;
        org.talrolio.nicto.model.User userinfo = userInfo;
        java.lang.String userinfoNationName = null;

        // 0x1fd covers every view mask; bit 0x2 is never set in this class.
        if ((dirtyFlags & 0x1fdL) != 0) {


            if ((dirtyFlags & 0x11dL) != 0) {
                if (userinfo != null) {
                    // read userinfo.sex
                    userinfoSex = userinfo.getSex();
                    // read userinfo.profileAvatar
                    userinfoProfileAvatar = userinfo.getProfileAvatar();
                    // read userinfo.profileImage
                    userinfoProfileImage = userinfo.getProfileImage();
                }
            }

            if ((dirtyFlags & 0x141L) != 0) {
                // The gender arrives as an int rather than text.
                if (userinfo != null) {
                    // read userinfo.shortSexString
                    userinfoShortSexString = userinfo.getShortSexString();
                }
            }

            if ((dirtyFlags & 0x121L) != 0) {
                if (userinfo != null) {
                    // read userinfo.shortNickname
                    userinfoShortNickname = userinfo.getShortNickname();
                }
            }

            if ((dirtyFlags & 0x181L) != 0) {
                if (userinfo != null) {
                    // read userinfo.nationName
                    userinfoNationName = userinfo.getNationName();
                }
            }
        }
        if ((dirtyFlags & 0x11dL) != 0) {

            org.talrolio.nicto.binding.BindingAdapters.bindProfilePhotoImage(this.ivProfile, userinfoProfileImage, userinfoSex, userinfoProfileAvatar);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            // TextView.setText(int) treats its argument as a string resource id, so
            // getShortSexString has to return one.
            this.tvGender.setText(userinfoShortSexString);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            // The binding adapter skips the update when the new text equals the current text,
            // unlike the direct setText call used for gender.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, userinfoShortNickname);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNation, userinfoNationName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
