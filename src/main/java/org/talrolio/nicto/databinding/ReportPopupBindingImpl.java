/*
 * Wires three views of the report popup to a ReportDialog: btnCancel, btnConfirm and the sixth
 * radio option. The constructor maps thirteen view slots, hands twelve to the base class, keeps
 * the root, creates listeners numbered 1 to 3 and requests a first bind. executeBindings then
 * attaches the listeners when the 0x2 bit is set. A click lands in _internalCallbackOnClick, which
 * reads mainView at that moment and calls onConfirm, onOtherClick or onCancel, skipping the call
 * while the dialog is null. The other radio options and the text fields get no listeners here.
 */
package org.talrolio.nicto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;

public class ReportPopupBindingImpl extends ReportPopupBinding implements org.talrolio.nicto.callback.ViewClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Nine views are found by id into slots 4 to 12. rbOpt6 is not among them: it is found
        // through its layout tag in slot 1, with btnConfirm and btnCancel in slots 2 and 3.
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvDesc, 5);
        sViewsWithIds.put(R.id.rgSelect, 6);
        sViewsWithIds.put(R.id.rbOpt1, 7);
        sViewsWithIds.put(R.id.rbOpt2, 8);
        sViewsWithIds.put(R.id.rbOpt3, 9);
        sViewsWithIds.put(R.id.rbOpt4, 10);
        sViewsWithIds.put(R.id.rbOpt5, 11);
        sViewsWithIds.put(R.id.etDesc, 12);
    }
    @NonNull
    private final android.widget.LinearLayout root;

    public ReportPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 13 slots, 0 through 12, with slot 0 the LinearLayout root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ReportPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match ReportPopupBinding's parameters. rbOpt6 comes from slot 1, not from
        // the run of slots 7 to 11 used by rbOpt1 to rbOpt5.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[12]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.btnCancel.setTag(null);
        this.btnConfirm.setTag(null);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        // Only the tagged views, slots 0 to 3, have their tags cleared. setRootTag then ties root
        // to this binding.
        this.rbOpt6.setTag(null);
        setRootTag(root);
        // Each number equals the slot of the view it serves: confirm is 2 (btnConfirm), other is 1
        // (rbOpt6) and cancel is 3 (btnCancel).
        confirmClickListener = new org.talrolio.nicto.callback.ViewClickListener(this, 2);
        otherClickListener = new org.talrolio.nicto.callback.ViewClickListener(this, 1);
        cancelClickListener = new org.talrolio.nicto.callback.ViewClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, so the next executeBindings attaches all
                // three listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true after construction until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 44 is handled. The cast fails for a non-null value that is not a
        // ReportDialog.
        if (44 == variableId) {
            setMainView((org.talrolio.nicto.ui.base.dialog.ReportDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainView(@Nullable org.talrolio.nicto.ui.base.dialog.ReportDialog MainView) {
        this.mainView = MainView;
        synchronized(this) {
            // A new dialog needs no rewiring, because clicks read mainView when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can ever change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen under one lock, so a bit set during this pass is kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.talrolio.nicto.ui.base.dialog.ReportDialog mainViewGetClick = mainView;

        // Example: the first pass sees 0x2 and attaches the three listeners. A pass caused only by
        // setMainView sees 0x1 and skips them.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnCancel.setOnClickListener(cancelClickListener);
            this.btnConfirm.setOnClickListener(confirmClickListener);
            // rbOpt6 is the only radio option with a listener. Selecting rbOpt1 to rbOpt5 reaches
            // the dialog through no callback in this class.
            this.rbOpt6.setOnClickListener(otherClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The dialog is read once before the switch, so whichever case runs uses the same
        // reference.
        org.talrolio.nicto.ui.base.dialog.ReportDialog mainViewGetClick = mainView;
        boolean mainViewJavaLangObjectNull = false;
        boolean mainViewJavaLangObjectNull_1 = false;
        boolean mainViewJavaLangObjectNull_2 = false;

        // Example: tapping rbOpt6 arrives as 1 and calls onOtherClick. Any number other than 1 to
        // 3 matches no case and has no effect.
        switch(sourceId) {
            case 2: {
                mainViewJavaLangObjectNull = (mainViewGetClick) != (null);
                if (mainViewJavaLangObjectNull) {
                    mainViewGetClick.onConfirm();
                }
                break;
            }
            case 1: {
                mainViewJavaLangObjectNull_1 = (mainViewGetClick) != (null);
                if (mainViewJavaLangObjectNull_1) {
                    mainViewGetClick.onOtherClick();
                }
                break;
            }
            case 3: {
                mainViewJavaLangObjectNull_2 = (mainViewGetClick) != (null);
                if (mainViewJavaLangObjectNull_2) {
                    mainViewGetClick.onCancel();
                }
                break;
            }
        }
    }
    // bit 0x1: mainView changed, bit 0x2: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;

    private final View.OnClickListener confirmClickListener;
    private final View.OnClickListener otherClickListener;
    private final View.OnClickListener cancelClickListener;
}
