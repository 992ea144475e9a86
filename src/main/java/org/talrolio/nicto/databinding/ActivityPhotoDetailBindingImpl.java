/*
 * Turns changes into view updates through the bits in mDirtyFlags: the setters and the list
 * callback set bits and request a rebind, and executeBindings later clears them and runs only the
 * branches whose mask they hit. The comment list is watched through registration slot 0, so edits
 * to it come back through onFieldChange and push the list to the RecyclerView again. Clicks reach
 * _internalCallbackOnClick through the ViewClickListener built with source id 1.
 */
package org.talrolio.nicto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.repository.remote.http.model.FmPhotoCommentInfo;
import org.talrolio.nicto.ui.profile.PhotoDetailActivity;
import org.talrolio.nicto.ui.profile.PhotoViewModel;

/**
 * Binds the photo detail layout. It fills the comment list from the view model and sends btnSend
 * clicks to the main view's onSendCommentClick.
 */
public class ActivityPhotoDetailBindingImpl extends ActivityPhotoDetailBinding implements org.talrolio.nicto.callback.ViewClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views take slots 3 to 7. Slots 0 to 2 are the root, the send button and the
        // comment list.
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.main_toolbar, 4);
        sViewsWithIds.put(R.id.vBorder, 5);
        sViewsWithIds.put(R.id.llComment, 6);
        sViewsWithIds.put(R.id.edComment, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Built once in the constructor and attached only on a full invalidation; it reports clicks
     * with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public ActivityPhotoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover the highest index, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPhotoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: detailCommentList, registered at index 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.EditText) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.view.View) bindings[5]
            );
        // These three views have no entry in sViewsWithIds; their tags are cleared once they are
        // held, and setRootTag then marks root with this binding.
        this.btnSend.setTag(null);
        this.lvComments.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new org.talrolio.nicto.callback.ViewClickListener(this, 1);
        // mDirtyFlags starts as all ones, but this overwrites it with 0x8, so the first pass sets
        // the listener and binds the list even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone reruns every branch because both masks in executeBindings include it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, mainView's 0x2 too, so after setMainView alone this stays true until
            // executeBindings runs, though that pass changes nothing.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 44 and 38 return false so the caller knows no variable took the value; a
        // value of the wrong type for either id throws ClassCastException.
        if (44 == variableId) {
            setMainView((PhotoDetailActivity) variable);
        }
        else if (38 == variableId) {
            setViewModel((PhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainView(@Nullable PhotoDetailActivity MainView) {
        this.mMainView = MainView;
        synchronized(this) {
            // 0x2 is in no mask below, so this changes no view. The main view is read only when
            // clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        // Bits only accumulate until executeBindings, so several setter calls before a frame are
        // applied in one pass.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable PhotoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is inside 0xd, so the next pass reads detailCommentList from the new model and
            // moves the slot 0 registration to that list.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one registered; returning true lets the base class request a rebind,
        // and false for anything else changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDetailCommentList((androidx.databinding.ObservableList<FmPhotoCommentInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDetailCommentList(androidx.databinding.ObservableList<FmPhotoCommentInfo> ViewModelDetailCommentList, int fieldId) {
        // Only fieldId 0 marks the list flag dirty; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so later changes set new bits and trigger another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // mainView
        PhotoDetailActivity MainView = mMainView;
        // viewModel.detailCommentList
        androidx.databinding.ObservableList<FmPhotoCommentInfo> ViewModelDetailCommentList = null;
        // viewModel
        PhotoViewModel ViewModel = mViewModel;



        // 0xd is 0x1|0x4|0x8: the list, the view model, or a full invalidation. mainView's 0x2 is
        // left out.
        if ((dirtyFlags & 0xdL) != 0) {



                if (ViewModel != null) {
                    // read viewModel.detailCommentList
                    ViewModelDetailCommentList = ViewModel.getDetailCommentList();
                }
                // Runs with null too, so the listener is dropped from a previous list.
                updateRegistration(0, ViewModelDetailCommentList);
        }
        // mCallback9 never changes, so later passes without 0x8 leave the listener as it was set.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnSend.setOnClickListener(mCallback9);
        }
        // Example: after setViewModel, dirtyFlags is 0x4; 0x4 & 0xd is 0x4, so the list is read
        // and bound again, while 0x4 & 0x8 is 0 and the listener is left alone. After setMainView
        // alone, 0x2 & 0xd is 0 and nothing runs.
        if ((dirtyFlags & 0xdL) != 0) {

            // Receives null when the view model is null.
            org.talrolio.nicto.binding.BindingAdapters.bindPhotoCommentListItems(this.lvComments, ViewModelDetailCommentList);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mainView
        PhotoDetailActivity MainView = mMainView;
        // mainView != null
        boolean mainViewJavaLangObjectNull = false;


        // A click with no main view does nothing. sourceId is ignored because only id 1 exists.
        mainViewJavaLangObjectNull = (MainView) != (null);
        // mMainView is read at click time, so a main view set after the last pass is still used
        // without a rebind.
        if (mainViewJavaLangObjectNull) {


            MainView.onSendCommentClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.detailCommentList
        flag 1 (0x2L): mainView
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
