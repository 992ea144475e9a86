/*
 * Binds the shop screen's point count. The CurrentUser given to setMyInfo is registered as
 * observable slot 0, so a change report for the whole object or for field id 8 sets a dirty bit
 * and requests a rebind. executeBindings then reads the user's point, treating a null user as 0,
 * formats it with NumberUtilsKt.NumberString and sets the result on txtMyPoint. No other view here
 * is bound to data.
 */
package org.talrolio.nicto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;

public class ActivityShopBindingImpl extends ActivityShopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because the layout has no included layouts.
        sIncludes = null;
        // View ids take slots 2 to 12. Slot 0 is the root and slot 1 is txtMyPoint, both found by
        // their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.main_toolbar, 3);
        sViewsWithIds.put(R.id.tvMine, 4);
        sViewsWithIds.put(R.id.ivCoint, 5);
        sViewsWithIds.put(R.id.btnBuy100, 6);
        sViewsWithIds.put(R.id.btnBuy270, 7);
        sViewsWithIds.put(R.id.btnBuy600, 8);
        sViewsWithIds.put(R.id.btnBuy2000, 9);
        sViewsWithIds.put(R.id.btnBuy4500, 10);
        sViewsWithIds.put(R.id.btnBuy10000, 11);
        sViewsWithIds.put(R.id.btnBuy22000, 12);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Bit 0x1 means the user was replaced or changed as a whole, 0x2 means the point changed, and
     * 0x4 marks a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityShopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 slots cover indices 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));

    }

    private ActivityShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is slot 0, used for the user. txtMyPoint comes from tagged slot 1,
        // which is why its tag is cleared below like the root's.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[5]
                , (androidx.appcompat.widget.Toolbar) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtMyPoint.setTag(null);
        setRootTag(root);
        // Sets 0x4, so the first pass writes the text even before any user is set, showing point
        // 0.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x4 lies inside the 0x7 mask, so the next pass still
            // rewrites the text.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Only field ids 0 and 8 return true, which makes the base class request a rebind. Other ids
     * return false and leave the text unchanged.
     */
    private boolean onChangeMyInfo(org.talrolio.nicto.model.CurrentUser MyInfo, int fieldId) {
        // field id 0 means the whole object changed, 8 is the point property
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * updateRegistration moves change tracking in slot 0 from the previous user to this one, or
     * drops it for null, before the field is replaced.
     */
    @Override
    public void setMyInfo(@Nullable org.talrolio.nicto.model.CurrentUser MyInfo) {
        updateRegistration(0, MyInfo);
        this.myInfo = MyInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies id 35, the same id setVariable routes here.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (35 == variableId) {
            setMyInfo((org.talrolio.nicto.model.CurrentUser) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Slot 0 is the only observed slot, so any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMyInfo((org.talrolio.nicto.model.CurrentUser) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses a single user reference.
        org.talrolio.nicto.model.CurrentUser MyInfo = this.myInfo;
        java.lang.String myInfoPointTxtMyPointAndroidStringTxtMyPointMyInfoPoint = null;
        int myInfoPoint = 0;

        // Any of the three bits recomputes the text. For example, after setMyInfo(null) the flags
        // are 0x1; 0x1 & 0x7 is nonzero, so point reads as 0 and the text becomes NumberString(0).
        if ((dirtyFlags & 0x7L) != 0) {

                // read MyInfo.point
                myInfoPoint = (MyInfo != null) ? MyInfo.getPoint() : 0;
                // read NumberUtilsKt.NumberString(MyInfo.point)
                myInfoPointTxtMyPointAndroidStringTxtMyPointMyInfoPoint = org.talrolio.nicto.nation.NumberUtilsKt.NumberString(myInfoPoint);
        }
        // Uses the same mask as above, so the text is set exactly when it was computed; otherwise
        // the view keeps its previous text.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMyPoint, myInfoPointTxtMyPointAndroidStringTxtMyPointMyInfoPoint);
        }
    }

}
