/*
 * Implements the invite screen binding: it locates views in the inflated layout, wires the share
 * button to a click callback, and forwards each click to the current InviteActivity. Pending work
 * lives in mDirtyFlags, where bit 0b1 marks a new main view and bit 0b10 marks a full rebind.
 * Setters and invalidateAll raise bits under the object's lock, and executeBindings copies and
 * clears them before acting. Only the full-rebind bit attaches the listener, because the click
 * path reads mMainView at click time and does not need a rebind when the main view changes.
 */
package org.talrolio.nicto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import org.talrolio.nicto.R;

public class ActivityInviteBindingImpl extends ActivityInviteBinding implements org.talrolio.nicto.callback.ViewClickListener.ClickCallback{

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array that mapBindings fills. Slot 0 is the
        // root and slot 1 is the share button; these two are located by their tags rather than by
        // an id entry. That gives 13 slots, 0 through 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.main_toolbar, 3);
        sViewsWithIds.put(R.id.rlInviteImg, 4);
        sViewsWithIds.put(R.id.ivInvite, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.llEarnPoint, 7);
        sViewsWithIds.put(R.id.tvEarnPoint01, 8);
        sViewsWithIds.put(R.id.tvEarnPoint02, 9);
        sViewsWithIds.put(R.id.vBottom, 10);
        sViewsWithIds.put(R.id.linearLayout, 11);
        sViewsWithIds.put(R.id.tvSpecialEvent, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback30;

    public ActivityInviteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityInviteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, because the only variable is a plain activity reference and
        // onFieldChange has nothing to track.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[10]
            );
        // Drop the lookup tags now that these views are held in fields.
        this.btnShareLink.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new org.talrolio.nicto.callback.ViewClickListener(this, 1);
        // Sets the full-rebind bit, so the first executeBindings attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with the full-rebind bit alone, discarding the all-ones start
                // value of mDirtyFlags.
                mDirtyFlags = 0b10;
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
        if (44 == variableId) {
            setMainView((org.talrolio.nicto.ui.profile.InviteActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainView(@Nullable org.talrolio.nicto.ui.profile.InviteActivity MainView) {
        this.mMainView = MainView;
        synchronized(this) {
            mDirtyFlags |= 0b1L;
        }
        // This raises bit 0b1, but executeBindings tests only 0b10, so the rebind attaches
        // nothing. The new value takes effect through the click path.
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // True only after construction or an invalidateAll call, never after setMainView alone.
        if ((dirtyFlags & 0b10L) != 0) {
            this.btnShareLink.setOnClickListener(mCallback30);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mainView
        org.talrolio.nicto.ui.profile.InviteActivity mainView = mMainView;
        // mainView != null
        boolean mainViewJavaLangObjectNull = (mainView) != (null);
        if (mainViewJavaLangObjectNull) {
            mainView.onShareBtnClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
