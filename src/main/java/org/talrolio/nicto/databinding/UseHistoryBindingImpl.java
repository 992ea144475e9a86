/*
 * Concrete binding for the use-history layout. The constructor maps eight views into the
 * base-class fields and creates two click listeners numbered 1 and 2. It then invalidates
 * everything so that the first executeBindings pass attaches them to the point and cash tab check
 * boxes. A click comes back through _internalCallbackOnClick and calls onPointTab or onCashTab on
 * whatever mMainView holds at that moment. setMainView raises dirty bit 0x1 and requests a rebind.
 * setViewModel only stores its value, and only the full-rebind bit 0x4 changes views.
 */
package org.talrolio.nicto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import org.talrolio.nicto.R;
import org.talrolio.nicto.ui.profile.UseHistoryActivity;

/**
 * Implements ClickCallback so that the two ViewClickListener instances report their number back to
 * _internalCallbackOnClick.
 */
public class UseHistoryBindingImpl extends UseHistoryBinding implements org.talrolio.nicto.callback.ViewClickListener.ClickCallback {

    /**
     * Null because the layout includes no sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to bindings slots 3 to 7; slots 0 to 2 are the root and the two tab check
     * boxes, whose tags are cleared in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.main_toolbar, 4);
        sViewsWithIds.put(R.id.vHeaderBorder2, 5);
        sViewsWithIds.put(R.id.rvHistoryList, 6);
        sViewsWithIds.put(R.id.tvNoHistory, 7);
    }
    // dirty flags: 0x1 mainView changed, 0x4 full rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCashListener;
    /**
     * Sends number 1 to _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mPointListener;

    public UseHistoryBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, numbered 0 to 7, which covers the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private UseHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to fields as: 3 appbar, 2 btnTabCash, 1 btnTabPoint, 4 mainToolbar, 6
        // rvHistoryList, 7 tvNoHistory, 5 vHeaderBorder2.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[3]
            , (CheckBox) bindings[2]
            , (CheckBox) bindings[1]
            , (Toolbar) bindings[4]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[7]
            , (View) bindings[5]
            );
        // Tags used to locate the tab check boxes are cleared once the views are found.
        this.btnTabCash.setTag(null);
        this.btnTabPoint.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later lookups for it return this instance.
        setRootTag(root);
        // listeners
        mCashListener = new org.talrolio.nicto.callback.ViewClickListener(this, 2);
        mPointListener = new org.talrolio.nicto.callback.ViewClickListener(this, 1);
        // Sets the full-rebind bit so that the first executeBindings pass attaches the two tab
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed; the full-rebind bit 0x4 covers any single-variable
                // change.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 44 is the id setMainView reports through notifyPropertyChanged; 38 is routed to
        // setViewModel.
        if (44 == variableId) {
            setMainView((UseHistoryActivity) variable);
        }
        else if (38 == variableId) {
            setViewModel((UseHistoryActivity) variable);
        }
        else {
            // Ids other than these two are not variables of this layout.
            variableSet = false;
        }
        return variableSet;
    }

    public void setMainView(@Nullable UseHistoryActivity MainView) {
        // Stored before the dirty bit is raised, so the rebind reads the new value.
        this.mMainView = MainView;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property-change callbacks that mainView changed.
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    public void setViewModel(@Nullable UseHistoryActivity ViewModel) {
            // Only stores the value: no dirty bit, no notifyPropertyChanged and no rebind follow,
            // so observers are not told of the change.
            this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so this never requests a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes made during binding schedule
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.talrolio.nicto.ui.profile.UseHistoryActivity mainView = mMainView;
        // Only the full-rebind bit attaches listeners; the mainView bit alone changes nothing,
        // because the callbacks read mMainView at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnTabCash.setOnClickListener(mCashListener);
            this.btnTabPoint.setOnClickListener(mPointListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Number 1 belongs to the point tab and number 2 to the cash tab; any other number does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // mainView
                org.talrolio.nicto.ui.profile.UseHistoryActivity mainView = mMainView;
                // mainView != null
                boolean mainViewJavaLangObjectNull = false;



                // Clicks before an activity is set, or after it is set to null, are ignored.
                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {



                    mainView.onPointTab();
                }
                break;
            }
            // Cash tab listener.
            case 2: {
                // mainView
                org.talrolio.nicto.ui.profile.UseHistoryActivity mainView = mMainView;
                // mainView != null
                boolean mainViewJavaLangObjectNull = false;



                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {



                    mainView.onCashTab();
                }
                break;
            }
        }
    }
}
