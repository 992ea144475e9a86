/*
 * Implements the rank screen binding, which feeds two user lists from a RankViewModel into the
 * male and female RecyclerViews and routes three clicks to a RankFragment. Setting the view model
 * marks bit 0x8; executeBindings then fetches both lists, registers each as an observable in slot
 * 0 or 1, and hands it to bindTopRateUserList. When a registered list reports a change,
 * onFieldChange sets that list's bit so only its RecyclerView is rebound. The click listeners are
 * attached on full invalidation and call whichever fragment is stored in mainView at click time.
 */
package org.talrolio.nicto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.talrolio.nicto.R;

public class RankFragmentBindingImpl extends FragmentRankBinding implements org.talrolio.nicto.callback.ViewClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The header borders and the two swipe layouts are found by id in slots 6 to 9; slots 0 to
        // 5 are the root, the two tab buttons, the contact icon and the two lists.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vHeaderBorder1, 6);
        sViewsWithIds.put(R.id.vHeaderBorder2, 7);
        sViewsWithIds.put(R.id.swipeMale, 8);
        sViewsWithIds.put(R.id.swipeFemale, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public RankFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indices 0 to 9, matching the highest slot 9 in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RankFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observable slots 0 and 1 for the male and female lists.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            , (org.talrolio.nicto.ui.widget.ScrollChildSwipeRefreshLayout) bindings[8]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            );
        this.btnTabFemale.setTag(null);
        this.btnTabMale.setTag(null);
        this.ivContact.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvFemale.setTag(null);
        this.rvMale.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new org.talrolio.nicto.callback.ViewClickListener(this, 3);
        mCallback1 = new org.talrolio.nicto.callback.ViewClickListener(this, 1);
        mCallback2 = new org.talrolio.nicto.callback.ViewClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidateAll bit 0x10 is in every mask, so the first pass reads both lists
                // and attaches all three listeners.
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
        // Id 44 sets the fragment and 38 the view model; any other id returns false.
        if (44 == variableId) {
            setMainView((org.talrolio.nicto.ui.rank.RankFragment) variable);
        }
        else if (38 == variableId) {
            setViewModel((org.talrolio.nicto.ui.rank.RankViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainView(@Nullable org.talrolio.nicto.ui.rank.RankFragment MainView) {
        // Bit 0x4 is in no mask of executeBindings, so setting the fragment rebinds no view; the
        // click handler reads mainView when a click happens.
        this.mainView = MainView;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable org.talrolio.nicto.ui.rank.RankViewModel ViewModel) {
        // Bit 0x8 is in both list masks (0x19 and 0x1a), so a new view model makes the next pass
        // refetch and reregister both lists.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the male list and slot 1 the female list, matching the updateRegistration
        // calls in executeBindings; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMaleUserList((androidx.databinding.ObservableList<org.talrolio.nicto.model.User>) object, fieldId);
            case 1 :
                return onChangeFemaleUserList((androidx.databinding.ObservableList<org.talrolio.nicto.model.User>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMaleUserList(androidx.databinding.ObservableList<org.talrolio.nicto.model.User> MaleUserList, int fieldId) {
        // Only field id 0 is handled, setting bit 0x1 so the male list alone is rebound; any other
        // id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFemaleUserList(androidx.databinding.ObservableList<org.talrolio.nicto.model.User> FemaleUserList, int fieldId) {
        // Mirrors the male handler with bit 0x2, so only rvFemale is rebound.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableList<org.talrolio.nicto.model.User> maleUserList = null;
        org.talrolio.nicto.ui.rank.RankFragment mainView = this.mainView;
        androidx.databinding.ObservableList<org.talrolio.nicto.model.User> femaleUserList = null;
        org.talrolio.nicto.ui.rank.RankViewModel viewModel = this.viewModel;

        // 0x1b joins the two list masks, so a change of only the fragment bit 0x4 skips all list
        // reads.
        if ((dirtyFlags & 0x1bL) != 0) {


            // 0x19 covers the male list, the view model and invalidateAll. For example, after a
            // male list change the mask is 0x1: 0x1 & 0x19 is nonzero and 0x1 & 0x1a is zero, so
            // only rvMale is rebound.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.maleUserList
                        maleUserList = viewModel.getMaleUserList();
                    }
                    // Called even when the view model is null, so a null list drops the slot 0
                    // listener left by an earlier view model.
                    updateRegistration(0, maleUserList);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.femaleUserList
                        femaleUserList = viewModel.getFemaleUserList();
                    }
                    updateRegistration(1, femaleUserList);
            }
        }
        // Listeners are set only on full invalidation: mCallback3 on the female tab, mCallback2 on
        // the male tab and mCallback1 on the contact icon.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnTabFemale.setOnClickListener(mCallback3);
            this.btnTabMale.setOnClickListener(mCallback2);
            this.ivContact.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The adapter receives null when the view model or its list is null.
            org.talrolio.nicto.binding.BindingAdapters.bindTopRateUserList(this.rvFemale, femaleUserList);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            org.talrolio.nicto.binding.BindingAdapters.bindTopRateUserList(this.rvMale, maleUserList);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mainView != null
        boolean mainViewJavaLangObjectNull = false;
        // mainView
        org.talrolio.nicto.ui.rank.RankFragment mainView = this.mainView;



        // mainView is copied into a local first, so the null check and the call see the same
        // object. With no fragment set, clicks are dropped, and a sourceId outside 1 to 3 matches
        // no case.
        mainViewJavaLangObjectNull = (mainView) != (null);
        // mainView != null
        if (mainViewJavaLangObjectNull) {


            switch(sourceId) {
                case 1: {
                    mainView.onContactClick();
                    break;
                }
                case 2: {
                    mainView.onMaleTab();
                    break;
                }
                case 3: {
                    mainView.onFemaleTab();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.maleUserList
        flag 1 (0x2L): viewModel.femaleUserList
        flag 2 (0x4L): mainView
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
