/*
 * Binds a photo-list screen's views to a MyPhotoViewModel and a MyPhotoListActivity. A long bit
 * mask (mDirtyFlags) records what has changed: the two setters, the two observable callbacks and
 * invalidateAll set bits, then ask for a rebind. executeBindings takes a snapshot of the mask and
 * clears it. It then reads only the view-model values whose bits are set, re-registers observers
 * on them, and updates the RecyclerView items and the empty-text visibility. A click on the
 * floating button goes through a ViewClickListener into _internalCallbackOnClick, which calls the
 * activity's onCreateBtnClick.
 */
package org.talrolio.nicto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.ui.profile.MyPhotoViewModel;

public class MyPhotoListBindingImpl extends MyPhotoListBinding implements org.talrolio.nicto.callback.ViewClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views at indexes 4 to 6 have ids but no expressions, so they are found by id. Indexes 0
        // to 3 are the views that carry expressions or listeners.
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.main_toolbar, 5);
        sViewsWithIds.put(R.id.srlPhoto, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public MyPhotoListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array (indexes 0 to 6), which the private constructor below
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MyPhotoListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable slots: slot 0 is listDataEmpty and slot 1 is
        // photoListData, matching the cases in onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3];
        this.mboundView3.setTag(null);
        this.rvPhoto.setTag(null);
        this.tvEmptyPost.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new org.talrolio.nicto.callback.ViewClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings attaches the click listener and
        // reads the view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned, not ORed. Bit 0x10 is part of every mask tested in
                // executeBindings (0x1b, 0x19, 0x1a, 0x10), so this one bit makes every branch
                // run.
                mDirtyFlags = 0x10L;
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
        // The ids 44 and 38 are the same ones passed to notifyPropertyChanged in the setters. Any
        // other id leaves the binding untouched and returns false.
        if (44 == variableId) {
            setMainView((org.talrolio.nicto.ui.profile.MyPhotoListActivity) variable);
        }
        else if (38 == variableId) {
            setViewModel((MyPhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainView(@Nullable org.talrolio.nicto.ui.profile.MyPhotoListActivity MainView) {
        this.mMainView = MainView;
        synchronized(this) {
            // Bit 0x4 is in none of executeBindings' masks, so a new mainView updates no view.
            // Clicks read mMainView at the moment they fire.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MyPhotoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x19 and 0x1a, so a new view model re-reads both observables and
            // moves both registrations to them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. An unknown slot returns
        // false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelListDataEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelPhotoListData((androidx.databinding.ObservableList<org.talrolio.nicto.model.Photo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelListDataEmpty(androidx.databinding.ObservableBoolean ViewModelListDataEmpty, int fieldId) {
        // Only fieldId 0 counts as a change. Any other id returns false, leaving the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhotoListData(androidx.databinding.ObservableList<org.talrolio.nicto.model.Photo> ViewModelPhotoListData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives while bindings run
            // sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // mainView
        org.talrolio.nicto.ui.profile.MyPhotoListActivity MainView = mMainView;
        // viewModel.photoListData
        androidx.databinding.ObservableList<org.talrolio.nicto.model.Photo> ViewModelPhotoListData = null;
        // viewModel.listDataEmpty
        androidx.databinding.ObservableBoolean ViewModelListDataEmpty = null;
        // viewModel
        MyPhotoViewModel ViewModel = mViewModel;
        // viewModel.listDataEmpty.get()
        boolean viewModelListDataEmptyGet = false;


        if ((dirtyFlags & 0x1bL) != 0) {

                if ((dirtyFlags & 0x19L) != 0) {

                        if (ViewModel != null) {
                            // read viewModel.listDataEmpty
                            ViewModelListDataEmpty = ViewModel.getListDataEmpty();
                        }
                        // Re-registering slot 0 with the current object, even null, drops the
                        // observer on an earlier view model's field, so an old view model no
                        // longer triggers rebinds.
                        updateRegistration(0, ViewModelListDataEmpty);


                        if (ViewModelListDataEmpty != null) {
                            // read viewModel.listDataEmpty.get()
                            viewModelListDataEmptyGet = ViewModelListDataEmpty.get();
                        }
                }
                // Example: if only listDataEmpty fired, the flags are 0x1. Mask 0x19 matches, so
                // visibility updates, while mask 0x1a does not, so the photo list is neither
                // re-read nor rebound.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (ViewModel != null) {
                            // read viewModel.photoListData
                            ViewModelPhotoListData = ViewModel.getPhotoListData();
                        }
                        updateRegistration(1, ViewModelPhotoListData);
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView3.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // A null view model passes a null list here.
            org.talrolio.nicto.binding.BindingAdapters.bindPhotoListItems(this.rvPhoto, ViewModelPhotoListData);
        }
        // With a null view model or null listDataEmpty, false is converted to a visibility.
        if ((dirtyFlags & 0x19L) != 0) {

            // read BindingAdapters.convertBooleanToVisibility(viewModel.listDataEmpty.get())
            this.tvEmptyPost.setVisibility(org.talrolio.nicto.binding.BindingAdapters.convertBooleanToVisibility(viewModelListDataEmptyGet));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mainView
        org.talrolio.nicto.ui.profile.MyPhotoListActivity MainView = mMainView;
        // mainView != null
        boolean mainViewJavaLangObjectNull = false;


        // A click with no mainView set does nothing.
        mainViewJavaLangObjectNull = (MainView) != (null);
        if (mainViewJavaLangObjectNull) {


            MainView.onCreateBtnClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.listDataEmpty
        flag 1 (0x2L): viewModel.photoListData
        flag 2 (0x4L): mainView
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
