/*
 * Binds the chat_item_other_image row's five id'd views and runs a rebind cycle with nothing to
 * apply. The id table sends mapBindings' results to slots 1 to 5, which the private constructor
 * passes to the superclass in slot order. invalidateAll sets a single dirty bit, and
 * executeBindings clears it under the same lock that hasPendingBindings reads.
 */
package org.talrolio.nicto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;

public class OtherImageItemBindingImpl extends OtherImageItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Root is slot 0 and gets no entry. The five ids take slots 1 to 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.clImage, 1);
        sViewsWithIds.put(R.id.imgChat, 2);
        sViewsWithIds.put(R.id.ivProfilePhoto, 3);
        sViewsWithIds.put(R.id.txtNickname, 4);
        sViewsWithIds.put(R.id.txtTime, 5);
    }
    // views
    private final ConstraintLayout mboundView0;

    public OtherImageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size 6 is the root plus five id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OtherImageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. The views go up in the order clImage, imgChat, ivProfilePhoto,
        // txtNickname, txtTime, matching slots 1 to 5.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view for later lookup by bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit, so plain assignment is enough.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags under the lock. No view is touched afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
