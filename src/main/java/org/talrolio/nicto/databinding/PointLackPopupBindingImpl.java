/*
 * Wires the point-lack popup's cancel and ok text views to a PointLackDialog. The constructor maps
 * six view slots, keeps the root, creates two click listeners numbered 1 and 2, and requests a
 * first bind. executeBindings then attaches the listeners when the 0x2 bit is set. A click reaches
 * _internalCallbackOnClick, which reads mainView at that moment and calls onCancel for 1 or onOk
 * for 2. It does nothing while the dialog is null.
 */
package org.talrolio.nicto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;

public class PointLackPopupBindingImpl extends PointLackPopupBinding implements org.talrolio.nicto.callback.ViewClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvDesc, 4);
        // tvTitle, tvDesc and tvPoint are found by id into slots 3 to 5. None of them gets a click
        // listener.
        sViewsWithIds.put(R.id.tvPoint, 5);
    }
    @NonNull
    private final android.widget.FrameLayout root;

    public PointLackPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots. Slot 0 is the root, and slots 1 and 2 are tvCancel and tvOk, found
        // through their layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PointLackPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        this.tvCancel.setTag(null);
        this.tvOk.setTag(null);
        setRootTag(root);
        // The numbers match the slots of the views they serve: tvCancel is bindings[1] and tvOk is
        // bindings[2].
        cancelClickListener = new org.talrolio.nicto.callback.ViewClickListener(this, 1);
        okClickListener = new org.talrolio.nicto.callback.ViewClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, the only bit executeBindings acts on.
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
        // Only variable id 44 is handled. Any other id returns false and leaves the binding
        // unchanged.
        if (44 == variableId) {
            setMainView((org.talrolio.nicto.ui.base.dialog.PointLackDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainView(@Nullable org.talrolio.nicto.ui.base.dialog.PointLackDialog MainView) {
        this.mainView = MainView;
        synchronized(this) {
            // The click handler reads mainView at click time, so a new dialog takes effect without
            // reattaching listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so nothing here ever reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen under one lock, so a bit set after the copy survives
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.talrolio.nicto.ui.base.dialog.PointLackDialog mainView = this.mainView;

        // Example: the first pass after construction sees 0x2 and attaches both listeners. A pass
        // caused only by setMainView sees 0x1 and changes nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.tvCancel.setOnClickListener(cancelClickListener);
            this.tvOk.setOnClickListener(okClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                org.talrolio.nicto.ui.base.dialog.PointLackDialog mainView2 = mainView;
                boolean mainViewJavaLangObjectNull = (mainView2) != (null);
                // A tap before any dialog is set is ignored.
                if (mainViewJavaLangObjectNull) {
                    mainView2.onCancel();
                }
                break;
            }
            case 2: {
                org.talrolio.nicto.ui.base.dialog.PointLackDialog mainViewGetOnOk = mainView;
                boolean mainViewJavaLangObjectNull_1 = (mainViewGetOnOk) != (null);
                if (mainViewJavaLangObjectNull_1) {
                    mainViewGetOnOk.onOk();
                }
                break;
            }
        }
    }
    // bit 0x1: mainView changed, bit 0x2: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;

    private final View.OnClickListener cancelClickListener;
    private final View.OnClickListener okClickListener;
}
