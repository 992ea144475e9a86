/*
 * Connects the fragment_contacts layout to a ContactFragment. Nine views are mapped, and the two
 * tab CheckBoxes get click listeners that route through _internalCallbackOnClick to onRecentTab or
 * onFriendTab on the current mMainView. The listeners are built once in the constructor and
 * attached in executeBindings only when bit 0x4 is dirty, which invalidateAll sets. setMainView
 * sets bit 0x1, notifies id 44 and requests a rebind; setViewModel only stores its value. Because
 * the fragment is read at click time, replacing it needs no listener reattachment.
 */
package org.talrolio.nicto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.callback.ViewClickListener;

public class FragmentContactsBindingImpl extends FragmentContactsBinding implements ViewClickListener.ClickCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slots 3 to 8 are listed here. Slots 1 and 2 are the tab CheckBoxes, which are cast
        // in the private constructor and have their tags cleared there.
        sViewsWithIds.put(R.id.vHeaderBorder1, 3);
        sViewsWithIds.put(R.id.vHeaderBorder2, 4);
        sViewsWithIds.put(R.id.rvFriend, 5);
        sViewsWithIds.put(R.id.rvRecent, 6);
        sViewsWithIds.put(R.id.tvNoFollowing, 7);
        sViewsWithIds.put(R.id.tvNoRecent, 8);
    }
    // views
    private final LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mRecentTabListener;
    private final View.OnClickListener mFriendTabListener;

    public FragmentContactsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentContactsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the friend tab and slot 1 the recent tab, so the first two view arguments read
        // slots 2 and 1 in that order.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.btnTabFriend.setTag(null);
        this.btnTabRecent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mRecentTabListener = new ViewClickListener(this, 1);
        mFriendTabListener = new ViewClickListener(this, 2);
        // Must come after the listeners are created, because the rebind it requests runs
        // executeBindings, which attaches them.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.talrolio.nicto.ui.contact.ContactFragment mainView = mMainView;
        // Right after construction the flags are 0x4, and 0x4 & 0x4 is nonzero, so both listeners
        // are set. After setMainView alone the flags are 0x1, 0x1 & 0x4 is 0, and the listeners
        // already attached stay in place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnTabFriend.setOnClickListener(mFriendTabListener);
            this.btnTabRecent.setOnClickListener(mRecentTabListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Reading the field at click time means a fragment set after binding still gets
                // the event. With no fragment set, the click is ignored.
                org.talrolio.nicto.ui.contact.ContactFragment mainView = mMainView;
                // mMainView != null
                boolean mainViewJavaLangObjectNull = false;

                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {

                    mainView.onRecentTab();
                }
                break;
            }
            case 2: {
                // Same null guard as case 1. Any other source id matches no case and does nothing.
                org.talrolio.nicto.ui.contact.ContactFragment mainView = mMainView;
                // mMainView != null
                boolean mainViewJavaLangObjectNull = false;

                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {

                    mainView.onFriendTab();
                }
                break;
            }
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
                // Assigns rather than ORs, so any pending 0x1 bit is replaced by 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 44 goes to setMainView and id 38 to setViewModel. A value of the wrong type throws
        // ClassCastException at the cast, and any other id returns false.
        if (44 == variableId) {
            setMainView((org.talrolio.nicto.ui.contact.ContactFragment) variable);
        }
        else if (38 == variableId) {
            setViewModel((org.talrolio.nicto.ui.contact.ContactsViewModel) variable);
        }
        else {
            variableSet = false;
                }
        return variableSet;
    }

    @Override
    public void setMainView(org.talrolio.nicto.ui.contact.ContactFragment MainView) {
        this.mMainView = MainView;
        synchronized(this) {
            // Taken under the same monitor that executeBindings uses when it reads and clears the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        // Schedules executeBindings. With only bit 0x1 set, no listener is changed.
        super.requestRebind();
    }
    @Override
    public void setViewModel(org.talrolio.nicto.ui.contact.ContactsViewModel ViewModel) {
        // No flag, notification or rebind follows.
        this.mViewModel = ViewModel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
