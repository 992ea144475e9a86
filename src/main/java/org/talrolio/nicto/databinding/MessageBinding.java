/*
 * Binds the message screen layout to a MessageFragment and sends clicks on its read-all and
 * delete-all buttons to that fragment. It watches no observables, so its only dirty bits come from
 * setMainView and invalidateAll. executeBindings attaches the two listeners only on a full
 * invalidation. The view model is stored for callers but takes no part in binding.
 */
package org.talrolio.nicto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.ui.contact.ContactsViewModel;
import org.talrolio.nicto.ui.message.MessageFragment;

public class MessageBinding extends MessageBaseBinding implements org.talrolio.nicto.callback.ViewClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 3 to 6 hold the views found by layout id, slots 1 and 2 hold the two buttons, and
        // slot 0 holds the root, which gives the array size of 7 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.main_toolbar, 4);
        sViewsWithIds.put(R.id.rlMsgStatusBar, 5);
        sViewsWithIds.put(R.id.lvRecentMessages, 6);
    }

    // views
    private final android.widget.LinearLayout rootLayout;
    // control bindings
    private long mDirtyFlags = -1L;
    /**
     * Source ids 2 and 1 given to these listeners match the cases in _internalCallbackOnClick.
     */
    private final View.OnClickListener readAllListener;
    private final View.OnClickListener deleteAllListener;

    public MessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[3]
                , (android.widget.Button) bindings[1]
                , (android.widget.Button) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (androidx.appcompat.widget.Toolbar) bindings[4]
                , (android.widget.RelativeLayout) bindings[5]
        );
        this.btMsgDeleteAll.setTag(null);
        this.btMsgReadAll.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        readAllListener = new org.talrolio.nicto.callback.ViewClickListener(this, 2);
        deleteAllListener = new org.talrolio.nicto.callback.ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setMainView(MessageFragment MainView) {
        // Marks 0x1, which no mask in executeBindings tests, because the fragment is read when a
        // click arrives rather than during binding.
        this.mMainView = MainView;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setViewmodel(ContactsViewModel Viewmodel) {
        // Only stores the value: no dirty bit, property notification or rebind follows, since
        // executeBindings does not read it.
        this.viewmodel = Viewmodel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 44 and 26 are routed to the two setters, and any other id returns false.
        if (44 == variableId) {
            setMainView((MessageFragment) variable);
        } else if (26 == variableId) {
            setViewmodel((ContactsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only bit that executeBindings acts on.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setter running meanwhile leaves its bits
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageFragment mainView = mMainView;
        // The listeners are set only on the full-refresh bit, so a pass triggered by setMainView
        // alone changes no view.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btMsgDeleteAll.setOnClickListener(deleteAllListener);
            this.btMsgReadAll.setOnClickListener(readAllListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Clicks are ignored while no fragment is set, and unknown ids fall through the switch
        // with no effect.
        switch (sourceId) {
            case 2: {
                MessageFragment mainView = mMainView;
                if (mainView != null) {
                    mainView.onMessageReadAll();
                }
                break;
            }
            case 1: {
                MessageFragment mainView = mMainView;
                if (mainView != null) {
                    mainView.onMessageDeleteAll();
                }
                break;
            }
        }
    }
}
