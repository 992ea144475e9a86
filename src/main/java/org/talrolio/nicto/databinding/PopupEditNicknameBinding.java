/*
 * Connects the nickname-editing popup to a NicknameDialog. Five views are located once, cancel and
 * confirm get click listeners on the first full bind, and each click calls onCancel or onConfirm
 * on the dialog held at that moment. The name field and the title receive no bindings and are only
 * exposed as fields, and nothing is observed for changes.
 */
package org.talrolio.nicto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.callback.ViewClickListener;

public class PopupEditNicknameBinding extends AbstractPopupEditNicknameBinding implements ViewClickListener.ClickCallback {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The title and the name field are found by id at indexes 3 and 4. The root and the two
        // buttons occupy indexes 0 to 2.
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.etName, 4);
    }
    // views
    @androidx.annotation.NonNull
    private final LinearLayout mboundView0;
    // listeners
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback105;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback106;

    public PopupEditNicknameBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PopupEditNicknameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nothing is observed (count 0). Index 2 is the cancel button and index 1 is the confirm
        // button, and the listener ids below follow the same pairing.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (EditText) bindings[4]
                , (TextView) bindings[3]
                );
        this.btnCancel.setTag(null);
        this.btnConfirm.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback105 = new ViewClickListener(this, 2);
        // mCallback105 carries id 2 and goes on cancel; mCallback106 carries id 1 and goes on
        // confirm.
        mCallback106 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for the listener step, which is the only work that
                // executeBindings does.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Id 44 is routed to setMainView; any other id is rejected with false.
            if (44 == variableId) {
                setMainView((org.talrolio.nicto.ui.profile.nickname.NicknameDialog) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setMainView(@androidx.annotation.Nullable org.talrolio.nicto.ui.profile.nickname.NicknameDialog MainView) {
        this.mMainView = MainView;
        synchronized(this) {
            // Bit 0x1 matches no test in executeBindings, so replacing the dialog only takes
            // effect on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is observed, so no field change can mark this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock, so concurrent setters are not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.talrolio.nicto.ui.profile.nickname.NicknameDialog mainView = mMainView;

        if ((dirtyFlags & 0x2L) != 0) {

            this.btnCancel.setOnClickListener(mCallback105);
            this.btnConfirm.setOnClickListener(mCallback106);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads the dialog once and calls it only when it is not null. For example, a
        // tap on confirm before setMainView has been called does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                org.talrolio.nicto.ui.profile.nickname.NicknameDialog mainView = mMainView;
                boolean mainViewJavaLangObjectNull = false;


                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {




                    mainView.onCancel();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                org.talrolio.nicto.ui.profile.nickname.NicknameDialog mainView = mMainView;
                boolean mainViewJavaLangObjectNull = false;


                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {




                    mainView.onConfirm();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mainView
        flag 1 (0x2L): null
    flag mapping end*/
}
