/*
 * Binds an incoming-call popup to a user object and an IncomingCallDialogFragment. The views are
 * located once through mapBindings, the setters record what changed as bits in mDirtyFlags, and
 * executeBindings later pushes only the affected values into the avatar, nation and call-state
 * views. The user is registered for change notification in slot 0, so property changes arrive
 * through onFieldChange and set finer bits that limit which adapters run again. The accept and
 * reject buttons get listeners once, and each click reads the current fragment at that moment and
 * forwards to it only when it is not null.
 */
package org.talrolio.nicto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import org.talrolio.nicto.R;
import org.talrolio.nicto.callback.ViewClickListener;

public class IncomingCallBinding extends DirectIncomingPopupBinding implements ViewClickListener.ClickCallback {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rlIncoming, 6);
        sViewsWithIds.put(R.id.txtIncoming, 7);
    }
    // views
    @androidx.annotation.NonNull
    private final LinearLayout mboundView0;
    @androidx.annotation.NonNull
    private final TextView tvCallState;
    @androidx.annotation.NonNull
    private final CircleImageView ivAvatar;
    @androidx.annotation.NonNull
    private final ImageView ivNation;
    // listeners
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback17;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback18;

    public IncomingCallBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills an array of 8 entries, one for each index from 0 to 7 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private IncomingCallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed slot, which setUserinfo uses for the user.
        // Indexes 2, 3, 6 and 7 are handed to the parent, and the rest are kept in this class.
        super(bindingComponent, root, 1
                , (ImageButton) bindings[2]
                , (ImageButton) bindings[3]
                , (RelativeLayout) bindings[6]
                , (TextView) bindings[7]
                );
        this.btnIncomingAccept.setTag(null);
        this.btnIncomingReject.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCallState = (TextView) bindings[1];
        this.tvCallState.setTag(null);
        this.ivAvatar = (CircleImageView) bindings[4];
        this.ivAvatar.setTag(null);
        this.ivNation = (ImageView) bindings[5];
        this.ivNation.setTag(null);
        // Tags the root with this binding, so a later lookup from the root view returns this same
        // instance.
        setRootTag(root);
        // listeners
        mCallback17 = new ViewClickListener(this, 1);
        // mCallback17 carries id 1 and mCallback18 carries id 2; executeBindings attaches them to
        // the accept and reject buttons, and _internalCallbackOnClick maps 1 to
        // onIncomingAcceptBtnClick and 2 to onIncomingRejectBtnClick.
        mCallback18 = new ViewClickListener(this, 2);
        // Replaces the all-ones starting flags with 0x40 and schedules the first pass, which
        // attaches the listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is contained in every mask that executeBindings tests (0x7d, 0x5d, 0x61 and
                // 0x40), so a full invalidation runs every binding step again.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed; executeBindings resets the flags to 0
            // under the same lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Variable id 44 goes to setMainView and id 22 goes to setUserinfo; any other id
            // changes nothing and returns false.
            if (44 == variableId) {
                setMainView((org.talrolio.nicto.ui.call.incoming.IncomingCallDialogFragment) variable);
            }
            else if (22 == variableId) {
                setUserinfo((org.talrolio.nicto.model.User) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setMainView(@androidx.annotation.Nullable org.talrolio.nicto.ui.call.incoming.IncomingCallDialogFragment MainView) {
        this.mainView = MainView;
        synchronized(this) {
            // Bit 0x2 is recorded, but executeBindings tests no mask that contains it, so a new
            // fragment updates no view. The click callbacks pick up the new fragment by reading
            // the field when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setUserinfo(@androidx.annotation.Nullable org.talrolio.nicto.model.User Userinfo) {
        // Moves observed slot 0 to the new user, so change notifications from a previously set
        // user no longer mark this binding dirty.
        updateRegistration(0, Userinfo);
        this.userinfo = Userinfo;
        synchronized(this) {
            // Bit 0x1 is in both the photo mask 0x5d and the nation mask 0x61, so a new user
            // refreshes both the avatar and the nation image.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; a change reported for any other slot returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onUserinfoChanged((org.talrolio.nicto.model.User) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id of the observed user to a dirty bit and returns true to request a rebind.
     * Id 0 marks the whole user, and ids other than 0, 5, 30, 42 and 4 return false. For example,
     * id 30 sets 0x8, which falls in 0x5d but not in 0x61, so only the avatar is redrawn. Id 4
     * sets 0x20, which falls only in 0x61.
     */
    private boolean onUserinfoChanged(org.talrolio.nicto.model.User Userinfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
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
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 4) {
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
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.talrolio.nicto.ui.call.incoming.IncomingCallDialogFragment mainView = this.mainView;
        // These defaults of 0 and null remain when the user is null, and they are still passed to
        // the adapters below.
        int userinfoSex = 0;
        int userinfoProfileAvatar = 0;
        org.talrolio.nicto.model.User userinfo = this.userinfo;
        java.lang.String userinfoProfileImage = null;
        java.lang.String userinfoNation = null;

        // 0x7d is the union of 0x5d and 0x61, so the user's getters are called only when the photo
        // or the nation needs work.
        if ((dirtyFlags & 0x7dL) != 0) {


                // 0x5d covers the whole user (0x1), the three photo properties (0x4, 0x8 and 0x10)
                // and a full invalidation (0x40).
                if ((dirtyFlags & 0x5dL) != 0) {
                        if (userinfo != null) {
                            // read userinfo.sex
                            userinfoSex = userinfo.getSex();
                            // read userinfo.profileAvatar
                            userinfoProfileAvatar = userinfo.getProfileAvatar();
                            // read userinfo.profileImage
                            userinfoProfileImage = userinfo.getProfileImage();
                        }
                }
                // 0x61 covers the whole user, the nation property (0x20) and a full invalidation.
                if ((dirtyFlags & 0x61L) != 0) {
                        if (userinfo != null) {
                            // read userinfo.nation
                            userinfoNation = userinfo.getNation();
                        }
                }
        }
        // The listeners and the call-state text depend on no variable, so they are set only on a
        // full invalidation.
        if ((dirtyFlags & 0x40L) != 0) {

            this.btnIncomingAccept.setOnClickListener(mCallback17);
            this.btnIncomingReject.setOnClickListener(mCallback18);
            android.widget.TextView tvCallState = this.tvCallState;
            // The text is a fixed string resource passed through binHtmlText, so user changes
            // never touch it.
            org.talrolio.nicto.binding.BindingAdapters.binHtmlText(tvCallState, tvCallState.getResources().getString(R.string.video_43));
        }
        if ((dirtyFlags & 0x5dL) != 0) {

            org.talrolio.nicto.binding.BindingAdapters.bindProfilePhotoImage(this.ivAvatar, userinfoProfileImage, userinfoSex, userinfoProfileAvatar);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            org.talrolio.nicto.binding.BindingAdapters.bindNationImage(this.ivNation, userinfoNation);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id that was given to ViewClickListener in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                org.talrolio.nicto.ui.call.incoming.IncomingCallDialogFragment mainView = this.mainView;
                // The fragment is read into a local once, so the null check and the call use the
                // same reference. A click that arrives with no fragment set does nothing.
                boolean mainViewJavaLangObjectNull = false;


                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {




                    mainView.onIncomingAcceptBtnClick();
                }
                break;
            }
            // Id 2 is the reject button's listener; it follows the same null rule as case 1.
            case 2: {
                // localize variables for thread safety
                org.talrolio.nicto.ui.call.incoming.IncomingCallDialogFragment mainView = this.mainView;
                boolean mainViewJavaLangObjectNull = false;


                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {




                    mainView.onIncomingRejectBtnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userinfo
        flag 1 (0x2L): mainView
        flag 2 (0x4L): userinfo photo property 5
        flag 3 (0x8L): userinfo photo property 30
        flag 4 (0x10L): userinfo photo property 42
        flag 5 (0x20L): userinfo.nation
        flag 6 (0x40L): null
    flag mapping end*/
}
