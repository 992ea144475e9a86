/*
 * Concrete binding for chat_item_other_text. mapBindings finds five views: four go to the
 * superclass fields and the ConstraintLayout root is kept here. No variables are stored, so
 * setVariable ignores its arguments. The only state is a dirty flag that invalidateAll sets in the
 * constructor and executeBindings clears.
 */
package org.talrolio.nicto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;

public class ChatItemOtherTextBindingImpl extends ChatItemOtherTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtMsg, 1);
        sViewsWithIds.put(R.id.ivProfilePhoto, 2);
        sViewsWithIds.put(R.id.txtNickname, 3);
        sViewsWithIds.put(R.id.txtTime, 4);
    }
    // views
    private final ConstraintLayout mboundView0;

    public ChatItemOtherTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChatItemOtherTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots do not follow parameter order. Slot 2 is the profile image and slot 1 the
        // message text, as placed by sViewsWithIds.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit 0x1 and requests a rebind, so hasPendingBindings returns true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flag under the lock is the whole effect; no view is touched.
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id and discards the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
