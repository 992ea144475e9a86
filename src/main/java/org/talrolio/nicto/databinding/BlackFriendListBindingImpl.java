/*
 * Binds the black friend list layout. It looks up six views in the inflated hierarchy, passes five
 * of them to the BlackFriendListBinding superclass as typed fields, and keeps the outer
 * ConstraintLayout itself. The constructor ends with invalidateAll, which sets the dirty flags and
 * requests a rebind. executeBindings then only clears those flags, because no values are applied
 * to views here. A BlackFriendListActivity can be attached through setVariable or setMainView.
 */
package org.talrolio.nicto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.ui.profile.BlackFriendListActivity;

public class BlackFriendListBindingImpl extends BlackFriendListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.main_toolbar, 2);
        sViewsWithIds.put(R.id.rvUserList, 3);
        sViewsWithIds.put(R.id.clNoUser, 4);
        sViewsWithIds.put(R.id.laNoUser, 5);
    }
    // views
    private final ConstraintLayout mboundView0;

    public BlackFriendListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 6 sizes the bindings array: the root at slot 0 plus the five ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BlackFriendListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so the dirty flags start at 0x2 rather than all
        // ones.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock makes hasPendingBindings return false
            // once this has run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 44 is accepted and any other id returns false. A value that is not a
        // BlackFriendListActivity throws ClassCastException at the cast.
        if (44 == variableId) {
            setMainView((BlackFriendListActivity) variable);
        }
        else {
            variableSet = false;
                }
        return variableSet;
    }

    @Override
    public void setMainView(BlackFriendListActivity MainView) {
        // Only stores the reference; no dirty flag is set and no rebind is requested.
        this.mMainView = MainView;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
