/*
 * Attaches the chat_item_me_text row's views to its binding fields, with no data to bind.
 * mapBindings fills a three-slot array from the id table, the root stays private, and the message
 * and time views go to the superclass. A single dirty bit drives the rebind cycle, and
 * executeBindings clears it.
 */
package org.talrolio.nicto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;

public class MeTextItemBindingImpl extends MeTextItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The root has no entry here. It always occupies slot 0, and txt_msg and txt_time take slots 1
     * and 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.txt_msg, 1);
        sViewsWithIds.put(R.id.txt_time, 2);
    }
    // views
    private final ConstraintLayout mboundView0;

    public MeTextItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size 3 is the root plus two id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MeTextItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields because setVariable and onFieldChange handle no data.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root view so later lookups on that view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because no other bit exists here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock that executeBindings uses to clear the flags.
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
            // Copies then zeroes the flags, which ends the pending state. There are no expressions
            // to apply afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
