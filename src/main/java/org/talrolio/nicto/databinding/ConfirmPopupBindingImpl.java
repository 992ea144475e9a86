/*
 * Connects the confirm popup's views to a MessageDialog. The constructor finds the views once,
 * creates two click listeners and schedules a first bind. executeBindings attaches those listeners
 * to tvCancel and tvOk when the 0x2 dirty bit is set. A click comes back through
 * _internalCallbackOnClick, which reads mMainView at that moment and calls onCancel or onOk, so
 * the dialog can be set after the listeners are wired. Each method that touches mDirtyFlags holds
 * this binding's lock.
 */
package org.talrolio.nicto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;

public class ConfirmPopupBindingImpl extends AbstractPopupMsgBinding implements org.talrolio.nicto.callback.ViewClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These two views are found by id and land in slots 3 and 4 of the bindings array. Slots 1
        // and 2 are found through their layout tags, which is why only they and the root have
        // their tags cleared below.
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvDesc, 4);
    }
    @NonNull
    private final android.widget.FrameLayout root;
    private final View.OnClickListener cancelClickListener;
    private final View.OnClickListener okClickListener;

    public ConfirmPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills an array of 5 slots, with slot 0 holding
        // the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ConfirmPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        this.tvCancel.setTag(null);
        this.tvOk.setTag(null);
        setRootTag(root);
        // The second argument matches the case numbers in _internalCallbackOnClick: 1 leads to
        // onCancel and 2 to onOk.
        cancelClickListener = new org.talrolio.nicto.callback.ViewClickListener(this, 1);
        okClickListener = new org.talrolio.nicto.callback.ViewClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending 0x1 bit is replaced by the
                // full-rebind bit.
                mDirtyFlags = 0x2L;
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
        // Only id 44 is accepted. Any other id stores nothing and returns false.
        if (44 == variableId) {
            setMainView((org.talrolio.nicto.ui.base.dialog.MessageDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainView(@Nullable org.talrolio.nicto.ui.base.dialog.MessageDialog MainView) {
        this.mMainView = MainView;
        synchronized(this) {
            // The listeners need no rewiring for a new dialog, because a click reads mMainView
            // when it happens.
            mDirtyFlags |= 0x1L;
        }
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
            // Copying and zeroing in one locked step keeps a bit set during this pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.talrolio.nicto.ui.base.dialog.MessageDialog mainViewGetClick = mMainView;

        // Example: right after construction dirtyFlags is 0x2, so both listeners are attached. A
        // pass caused only by setMainView sees 0x1 and skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.tvCancel.setOnClickListener(cancelClickListener);
            this.tvOk.setOnClickListener(okClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                org.talrolio.nicto.ui.base.dialog.MessageDialog mainViewGetClick = mMainView;
                // A click before setMainView, or after the dialog is set to null, has no effect.
                boolean mainViewJavaLangObjectNull = (mainViewGetClick) != (null);
                if (mainViewJavaLangObjectNull) {
                    mainViewGetClick.onCancel();
                }
                break;
            }
            case 2: {
                org.talrolio.nicto.ui.base.dialog.MessageDialog mainViewGetClick = mMainView;
                boolean mainViewJavaLangObjectNull = (mainViewGetClick) != (null);
                if (mainViewJavaLangObjectNull) {
                    mainViewGetClick.onOk();
                }
                break;
            }
        }
    }
    // bit 0x1: mainView changed, bit 0x2: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
