/*
 * Connects a selection popup to a SexSelectDialog. It has three option rows (all, female and male)
 * plus cancel and confirm buttons. Ten views are located through mapBindings, the five clickable
 * ones get listeners on a full bind, and each click is forwarded to the dialog held at click time.
 * The selection group, the two point texts and the title are exposed as fields without bindings,
 * and nothing is observed.
 */
package org.talrolio.nicto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.callback.ViewClickListener;

public class PopupFavSexBinding extends AbstractPopupFavSexBinding implements ViewClickListener.ClickCallback {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These four id views fill indexes 6 to 9. Indexes 0 to 5 are the root, the three option
        // rows and the two buttons that the constructor casts.
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.rgSelect, 7);
        sViewsWithIds.put(R.id.tvFavGenderPoint01, 8);
        sViewsWithIds.put(R.id.tvFavGenderPoint02, 9);
    }
    // views
    @androidx.annotation.NonNull
    private final LinearLayout mboundView0;
    // listeners
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback91;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback92;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback93;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback94;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback95;

    public PopupFavSexBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PopupFavSexBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts give cancel index 5, confirm 4, all 2, female 3, male 1, the selection group
        // 7, the point texts 8 and 9, and the title 6. If an index changes here without the layout
        // changing too, a view receives another view's listener.
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[6]
                );
        this.btnCancel.setTag(null);
        this.btnConfirm.setTag(null);
        this.llSexAll.setTag(null);
        this.llSexFemale.setTag(null);
        this.llSexMale.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback91 = new ViewClickListener(this, 4);
        // The ids are 4 for mCallback91 (confirm), 2 for mCallback92 (all), 3 for mCallback93
        // (female), 1 for mCallback94 (male) and 5 for mCallback95 (cancel). For example, tapping
        // llSexFemale fires mCallback93, so sourceId is 3 and case 3 calls onFemaleSelect.
        mCallback92 = new ViewClickListener(this, 2);
        mCallback93 = new ViewClickListener(this, 3);
        mCallback94 = new ViewClickListener(this, 1);
        mCallback95 = new ViewClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is tested later, and it attaches all five listeners at once.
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
            // Any variable id other than 44 returns false and leaves the binding unchanged.
            if (44 == variableId) {
                setMainView((org.talrolio.nicto.ui.home.SexSelectDialog) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setMainView(@androidx.annotation.Nullable org.talrolio.nicto.ui.home.SexSelectDialog MainView) {
        this.mMainView = MainView;
        synchronized(this) {
            // No binding step reads bit 0x1, so setting the dialog triggers a pass that changes
            // nothing; clicks read the field directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch means every field change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock keeps bits set by another thread during
            // the pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.talrolio.nicto.ui.home.SexSelectDialog mainView = mMainView;

        // Listener assignment is the only step, and it runs only on a full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnCancel.setOnClickListener(mCallback95);
            this.btnConfirm.setOnClickListener(mCallback91);
            this.llSexAll.setOnClickListener(mCallback92);
            this.llSexFemale.setOnClickListener(mCallback93);
            this.llSexMale.setOnClickListener(mCallback94);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case follows the same rule: read the dialog into a local, and skip the call when
        // it is null.
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                org.talrolio.nicto.ui.home.SexSelectDialog mainView = mMainView;
                boolean mainViewJavaLangObjectNull = false;


                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {




                    mainView.onConfirm();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                org.talrolio.nicto.ui.home.SexSelectDialog mainView = mMainView;
                boolean mainViewJavaLangObjectNull = false;


                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {




                    mainView.onAllSelect();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                org.talrolio.nicto.ui.home.SexSelectDialog mainView = mMainView;
                boolean mainViewJavaLangObjectNull = false;


                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {




                    mainView.onFemaleSelect();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                org.talrolio.nicto.ui.home.SexSelectDialog mainView = mMainView;
                boolean mainViewJavaLangObjectNull = false;


                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {




                    mainView.onMaleSelect();
                }
                break;
            }
            // Id 5 belongs to mCallback95, which is attached to btnCancel.
            case 5: {
                // localize variables for thread safety
                org.talrolio.nicto.ui.home.SexSelectDialog mainView = mMainView;
                boolean mainViewJavaLangObjectNull = false;


                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {




                    mainView.onCancel();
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
