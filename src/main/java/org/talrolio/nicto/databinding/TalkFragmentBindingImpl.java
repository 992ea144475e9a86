/*
 * Implements the talk screen binding, whose only bound behavior is the create button's click.
 * executeBindings attaches mCallback5 to the button on full invalidation, and
 * _internalCallbackOnClick then calls onCreateBtnClick on the current fragment. setMainView marks
 * bit 0x1 and requests a rebind, while setViewModel only stores the field, so the view model
 * drives no view here. With no observable slots, onFieldChange never reports a change.
 */
package org.talrolio.nicto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.talrolio.nicto.R;

public class TalkFragmentBindingImpl extends TalkFragmentBinding implements org.talrolio.nicto.callback.ViewClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // App bar, toolbar, swipe layout and list are found by id in slots 2 to 5; slot 0 is the
        // root and slot 1 the create button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.main_toolbar, 3);
        sViewsWithIds.put(R.id.swiperefresh, 4);
        sViewsWithIds.put(R.id.rvList, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton createButton;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public TalkFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TalkFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange has no cases and always returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.createButton = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1];
        this.createButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new org.talrolio.nicto.callback.ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag mapping uses only bits 0x1 and 0x4, and 0x4 is the one executeBindings
                // tests, so this pass attaches the listener.
                mDirtyFlags = 0x4L;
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
            setMainView((org.talrolio.nicto.ui.talk.TalkFragment) variable);
        }
        else if (38 == variableId) {
            setViewModel((org.talrolio.nicto.ui.talk.TalkViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainView(@Nullable org.talrolio.nicto.ui.talk.TalkFragment MainView) {
        this.mainView = MainView;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable org.talrolio.nicto.ui.talk.TalkViewModel ViewModel) {
        // No dirty bit, notifyPropertyChanged or rebind follows, so observers of the binding see
        // no change from this call.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        org.talrolio.nicto.ui.talk.TalkFragment mainView = this.mainView;
        // Only 0x4 is tested, so a setMainView (0x1) alone re-attaches nothing; the listener reads
        // mainView at click time instead.
        if ((dirtyFlags & 0x4L) != 0) {

            this.createButton.setOnClickListener(mCallback5);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mainView != null
        boolean mainViewJavaLangObjectNull = false;
        // mainView
        org.talrolio.nicto.ui.talk.TalkFragment mainView = this.mainView;



        // A null fragment makes the click do nothing; the local copy keeps the check and the call
        // on the same object.
        mainViewJavaLangObjectNull = (mainView) != (null);
        // mainView != null
        if (mainViewJavaLangObjectNull) {


            mainView.onCreateBtnClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mainView
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
