/*
 * Shows a User's profile photo and a blurred image of that user, and routes the accept and reject
 * buttons. setUserinfo registers the user in observable slot 0, and onChangeUserinfo turns a
 * whole-object change or field ids 42, 30 and 5 into dirty bits. executeBindings reads sex,
 * profile avatar and profile image for the CircleImageView and passes the user itself to the blur
 * adapter. The listeners are attached once and call the main view read at click time.
 */
package org.talrolio.nicto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.callback.ViewClickListener;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.ui.call.ResponseDirectVideoViewModel;
import org.talrolio.nicto.ui.call.VideoDirectResponseActivity;
import org.talrolio.nicto.binding.BindingAdapters;

public class ResponseDirectVideoBindingImpl extends VideoChatResponseBinding implements ViewClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 8 come from view ids; slots 0 to 4 are found by binding tags, which the
     * constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.talrolio.nicto.R.id.rlMain, 5);
        sViewsWithIds.put(org.talrolio.nicto.R.id.txtSec, 6);
        sViewsWithIds.put(org.talrolio.nicto.R.id.animation_view, 7);
        sViewsWithIds.put(org.talrolio.nicto.R.id.txtProfile, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.ImageView blurView;
    // listeners
    private final View.OnClickListener rejectListener;
    private final View.OnClickListener acceptListener;

    public ResponseDirectVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the binding array, indexes 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ResponseDirectVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Only one observable slot is used: 0, for the user. Slot 2 holds ivPhoto, slots 3 and 4
        // the two buttons, and the root RelativeLayout at 0 is kept privately.
        super(bindingComponent, root, 1
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.btAccept.setTag(null);
        this.btReject.setTag(null);
        this.ivPhoto.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.blurView = (android.widget.ImageView) bindings[1];
        this.blurView.setTag(null);
        setRootTag(root);
        // listeners
        this.rejectListener = new ViewClickListener(this, 2);
        this.acceptListener = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone attaches the listeners, and because it lies in masks 0x79 and 0x41 it
                // also draws the photo and the blur.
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
        // Ids 10, 22 and 26 route to the three setters; any other id returns false, and a wrong
        // type fails the cast.
        if (10 == variableId) {
            setMainview((VideoDirectResponseActivity) variable);
        }
        else if (22 == variableId) {
            setUserinfo((User) variable);
        }
        else if (26 == variableId) {
            setViewmodel((ResponseDirectVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainview(@Nullable VideoDirectResponseActivity Mainview) {
        // The main view is read only at click time; bit 0x2 is in no mask of executeBindings.
        this.mMainview = Mainview;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setUserinfo(@Nullable User Userinfo) {
        // Moves the listener from the old user to the new one so its property changes reach
        // onChangeUserinfo; the 0x1 set below lies in both 0x79 and 0x41.
        updateRegistration(0, Userinfo);
        this.userinfo = Userinfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable ResponseDirectVideoViewModel Viewmodel) {
        this.viewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserinfo((User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserinfo(User Userinfo, int fieldId) {
        // Id 0 (whole object) sets 0x1, which also refreshes the blur through 0x41. Ids 42, 30 and
        // 5 set 0x8, 0x10 and 0x20, which lie only in 0x79, so they redraw the photo but not the
        // blur.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 5) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userinfoProfileImage = null;
        VideoDirectResponseActivity mainview = mMainview;
        int userinfoSex = 0;
        User userinfo = this.userinfo;
        int userinfoProfileAvatar = 0;

        // With a null user the reads are skipped, and bindProfilePhotoImage gets a null image, sex
        // 0 and avatar 0.
        if ((dirtyFlags & 0x79L) != 0) {
                if (userinfo != null) {
                    // read userinfo.sex
                    userinfoSex = userinfo.getSex();
                    // read userinfo.profileAvatar
                    userinfoProfileAvatar = userinfo.getProfileAvatar();
                    // read userinfo.profileImage
                    userinfoProfileImage = userinfo.getProfileImage();
                }
        }
        if ((dirtyFlags & 0x40L) != 0) {

            this.btAccept.setOnClickListener(acceptListener);
            this.btReject.setOnClickListener(rejectListener);
        }
        if ((dirtyFlags & 0x79L) != 0) {

            BindingAdapters.bindProfilePhotoImage(this.ivPhoto, userinfoProfileImage, userinfoSex, userinfoProfileAvatar);
        }
        // The blur adapter takes the whole user, so only a new user, a whole-object change (0x1)
        // or full invalidation redraws it.
        if ((dirtyFlags & 0x41L) != 0) {

            BindingAdapters.bindBlurPhotoImage(this.blurView, userinfo);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mainview
        VideoDirectResponseActivity mainview = mMainview;
        // mainview != null
        boolean mainviewJavaLangObjectNull = false;



        // mainview is read once before the switch; with it null, a click does nothing.
        switch(sourceId) {
            case 2: {
                // mainview != null
                mainviewJavaLangObjectNull = (mainview) != (null);
                if (mainviewJavaLangObjectNull) {




                    mainview.onRejectBtnClick();
                }
                break;
            }
            case 1: {
                // mainview != null
                mainviewJavaLangObjectNull = (mainview) != (null);
                if (mainviewJavaLangObjectNull) {




                    mainview.onAcceptBtnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
