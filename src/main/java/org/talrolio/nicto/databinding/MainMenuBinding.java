/*
 * Connects the menu layout to an activity object so that taps on the five menu rows call that
 * activity's handlers. The constructors take the views out of the inflated tree by slot number.
 * They then create one click listener per menu row and flag a full rebind, and the first
 * executeBindings pass attaches those listeners. Clicks are handled in _internalCallbackOnClick by
 * source id 1 to 5, which reads the current activityview and calls the matching method. The
 * setters and the binding pass share the dirty-flag word, and after its initial value every read
 * and write of it happens under the object's lock.
 */
package org.talrolio.nicto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.callback.ViewClickListener;

public class MainMenuBinding extends org.talrolio.nicto.databinding.ActivityMainBinding implements ViewClickListener.ClickCallback {

    /**
     * Null because the layout brings in no included layouts, so mapBindings has nothing to resolve
     * beyond this tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to fixed slots 6 to 13 of the bindings array. Slots 0 to 5 hold the
     * views found by their binding tags, so the two ranges must not overlap and together fill the
     * 14 slots the public constructor asks for.
     */
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.flRealContent, 6);
        sViewIds.put(R.id.constraintLayout, 7);
        sViewIds.put(R.id.ivRankMenu, 8);
        sViewIds.put(R.id.ivTalkMenu, 9);
        sViewIds.put(R.id.ivDiscoverMenu, 10);
        sViewIds.put(R.id.ivChatrMenu, 11);
        sViewIds.put(R.id.tvUnreadCnt, 12);
        sViewIds.put(R.id.ivProfileMenu, 13);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Each of these five clickable containers gets exactly one listener, set in executeBindings
     * when bit 0x4 is present.
     */
    @NonNull
    private final LinearLayout llRankMenu;
    @NonNull
    private final LinearLayout llTalkMenu;
    @NonNull
    private final LinearLayout llDiscoverMenu;
    @NonNull
    private final ConstraintLayout clChatMenu;
    @NonNull
    private final LinearLayout llProfileMenu;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Created once in the constructor and never replaced. The digit in each name is the source id
     * the listener was built with, and executeBindings wires 1 to rank, 2 to talk, 3 to discover,
     * 4 to chat and 5 to profile.
     */
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Walks the inflated tree once into a 14-slot array, then hands that array to the private
     * constructor, which casts each slot to its view type.
     */
    public MainMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewIds));
    }
    private MainMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observable slot 0 handled in onFieldChange;
        // the views that follow come from the id-mapped slots 6 to 13.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[12]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag that mapBindings used to find this view leaves the tag free for other
        // code; the same is done for each tagged view below.
        this.rootLayout.setTag(null);
        this.llRankMenu = (android.widget.LinearLayout) bindings[1];
        this.llRankMenu.setTag(null);
        this.llTalkMenu = (android.widget.LinearLayout) bindings[2];
        this.llTalkMenu.setTag(null);
        this.llDiscoverMenu = (android.widget.LinearLayout) bindings[3];
        this.llDiscoverMenu.setTag(null);
        this.clChatMenu = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.clChatMenu.setTag(null);
        this.llProfileMenu = (android.widget.LinearLayout) bindings[5];
        this.llProfileMenu.setTag(null);
        // Ties this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback4 = new ViewClickListener(this, 4);
        mCallback5 = new ViewClickListener(this, 5);
        mCallback2 = new ViewClickListener(this, 2);
        mCallback3 = new ViewClickListener(this, 3);
        mCallback1 = new ViewClickListener(this, 1);
        // Must come after the listener fields are assigned, because the rebind it requests
        // attaches them to the views.
        invalidateAll();
    }

    /**
     * Overwrites the flag word rather than ORing into it. 0x4 is the only bit executeBindings
     * tests, so a full invalidate re-applies the five click listeners and drops any pending 0x1 or
     * 0x2 bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set, that is, until executeBindings has taken and cleared the
     * word.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 11 goes to setActivityview and 35 to setMyInfo, each through a cast that throws
     * ClassCastException on an object of the wrong type. Any other id changes nothing and returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (11 == variableId) {
                setActivityview((org.talrolio.nicto.ui.home.MainActivity) variable);
            }
            else if (35 == variableId) {
                setMyInfo((org.talrolio.nicto.model.CurrentUser) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Stores the activity before marking bit 0x2 and announcing property 11, so observers of the
     * change already see the new value. Click handlers read activityview at tap time, so the new
     * activity receives the next tap even though executeBindings does nothing for 0x2.
     */
    @Override
    public void setActivityview(@Nullable org.talrolio.nicto.ui.home.MainActivity ActivityView) {
        this.activityview = ActivityView;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setMyInfo(@Nullable org.talrolio.nicto.model.CurrentUser MyInfo) {
        this.mMyInfo = MyInfo;
    }

    /**
     * Only local field 0 is routed. A true result tells the base class a rebind is needed; false
     * means the change is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMyInfo((org.talrolio.nicto.model.CurrentUser) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x1 and reports a change; any other field id is ignored.
     */
    private boolean onChangeMyInfo(org.talrolio.nicto.model.CurrentUser MyInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Takes a snapshot of the flags and clears them in one locked step, so a bit raised while
     * views are being updated survives for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        org.talrolio.nicto.ui.home.MainActivity activityView = activityview;

        // Right after construction the snapshot is 0x4, so all five listeners are set. A later
        // setActivityview leaves only 0x2, which skips this block and keeps the listeners already
        // attached.
        if ((dirtyFlags & 0x4L) != 0) {
            this.llRankMenu.setOnClickListener(mCallback1);
            this.llTalkMenu.setOnClickListener(mCallback2);
            this.llDiscoverMenu.setOnClickListener(mCallback3);
            this.clChatMenu.setOnClickListener(mCallback4);
            this.llProfileMenu.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Maps a source id to a handler on the current activity: 1 rank, 2 talk, 3 discover, 4
        // chat, 5 profile. A tap while no activity is set, or an id outside 1 to 5, does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activityView != null
                boolean activityViewJavaLangObjectNull = false;
                // activityView
                org.talrolio.nicto.ui.home.MainActivity activityView = activityview;



                activityViewJavaLangObjectNull = (activityView) != (null);
                if (activityViewJavaLangObjectNull) {




                    activityView.onRankMenu();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activityView != null
                boolean activityViewJavaLangObjectNull = false;
                // activityView
                org.talrolio.nicto.ui.home.MainActivity activityView = activityview;



                activityViewJavaLangObjectNull = (activityView) != (null);
                if (activityViewJavaLangObjectNull) {




                    activityView.onTalkMenu();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activityView != null
                boolean activityViewJavaLangObjectNull = false;
                // activityView
                org.talrolio.nicto.ui.home.MainActivity activityView = activityview;



                activityViewJavaLangObjectNull = (activityView) != (null);
                if (activityViewJavaLangObjectNull) {




                    activityView.onDiscoverMenu();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // activityView != null
                boolean activityViewJavaLangObjectNull = false;
                // activityView
                org.talrolio.nicto.ui.home.MainActivity activityView = activityview;



                activityViewJavaLangObjectNull = (activityView) != (null);
                if (activityViewJavaLangObjectNull) {




                    activityView.onChatMenu();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // activityView != null
                boolean activityViewJavaLangObjectNull = false;
                // activityView
                org.talrolio.nicto.ui.home.MainActivity activityView = activityview;



                activityViewJavaLangObjectNull = (activityView) != (null);
                if (activityViewJavaLangObjectNull) {




                    activityView.onProfileMenu();
                }
                break;
            }
        }
    }
    // pending change flags; all set until the first binding pass
        private long mDirtyFlags = 0xffffffffffffffffL;
}
