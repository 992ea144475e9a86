/*
 * Binds the settings screen layout. The mapped view tree is split into base-class views and nine
 * clickable rows, and each row gets a click listener. Each listener carries a numeric source id
 * that _internalCallbackOnClick uses to call one handler on the SettingActivity stored by
 * setActivityview. Dirty bits in mDirtyFlags, guarded by synchronizing on this, record what needs
 * rebinding, and the bit set by invalidateAll makes executeBindings attach the listeners. The
 * activity can be set before or after the first bind, because each click reads it at click time; a
 * click with no activity set does nothing.
 */
package org.talrolio.nicto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.callback.ViewClickListener;

/**
 * Acts as its own click callback, so all nine row listeners share one dispatch method.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding implements ViewClickListener.ClickCallback {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view resource ids to slots in the array mapBindings returns. The ids take slots 10
        // to 19, while slots 0 to 9 are filled from the layout's binding tags for the root and the
        // nine rows.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 10);
        sViewsWithIds.put(R.id.main_toolbar, 11);
        sViewsWithIds.put(R.id.tvNotification, 12);
        sViewsWithIds.put(R.id.tvBlockUser, 13);
        sViewsWithIds.put(R.id.tvClearRecent, 14);
        sViewsWithIds.put(R.id.tvIntro, 15);
        sViewsWithIds.put(R.id.tvTerms, 16);
        sViewsWithIds.put(R.id.tvPrivacy, 17);
        sViewsWithIds.put(R.id.tvLogout, 18);
        sViewsWithIds.put(R.id.view, 19);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout notificationRow;
    @NonNull
    private final android.widget.LinearLayout blockUserRow;
    @NonNull
    private final android.widget.LinearLayout clearRecentRow;
    @NonNull
    private final android.widget.LinearLayout rateRow;
    @NonNull
    private final android.widget.LinearLayout qnaRow;
    @NonNull
    private final android.widget.LinearLayout introRow;
    @NonNull
    private final android.widget.LinearLayout termsRow;
    @NonNull
    private final android.widget.LinearLayout privacyRow;
    @NonNull
    private final android.widget.LinearLayout logoutRow;
    // listeners
    private final android.view.View.OnClickListener notificationListener;
    private final android.view.View.OnClickListener logoutListener;
    private final android.view.View.OnClickListener termsListener;
    private final android.view.View.OnClickListener clearRecentListener;
    private final android.view.View.OnClickListener rateListener;
    private final android.view.View.OnClickListener blockUserListener;
    private final android.view.View.OnClickListener privacyListener;
    private final android.view.View.OnClickListener introListener;
    private final android.view.View.OnClickListener qnaListener;
    /**
     * Pending-work bits are 0x1 for MyInfo, 0x2 for the activity and 0x8 for a full rebind. The
     * starting -1 is replaced with 8 by the invalidateAll call that ends the constructor.
     */
    private long mDirtyFlags = -1L;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 20 slots, indices 0 to 19. The size must stay above the
        // largest slot in sViewsWithIds, or that view would have no place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observable slot 0, the one onFieldChange handles. The casts
        // are positional, so the slot order here (10, 11, 13, 14, 15, 18, 12, 17, 16, 19) must
        // follow the base constructor's parameter list. Swapping two TextView slots would still
        // compile but bind the wrong views.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[10]
                , (androidx.appcompat.widget.Toolbar) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[16]
                , (android.view.View) bindings[19]
        );
        // Each view's binding tag is cleared once mapping has used it, so the layout's markers
        // don't stay on the views.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.notificationRow = (android.widget.LinearLayout) bindings[1];
        this.notificationRow.setTag(null);
        this.blockUserRow = (android.widget.LinearLayout) bindings[2];
        this.blockUserRow.setTag(null);
        this.clearRecentRow = (android.widget.LinearLayout) bindings[3];
        this.clearRecentRow.setTag(null);
        this.rateRow = (android.widget.LinearLayout) bindings[4];
        this.rateRow.setTag(null);
        this.qnaRow = (android.widget.LinearLayout) bindings[5];
        this.qnaRow.setTag(null);
        this.introRow = (android.widget.LinearLayout) bindings[6];
        this.introRow.setTag(null);
        this.termsRow = (android.widget.LinearLayout) bindings[7];
        this.termsRow.setTag(null);
        this.privacyRow = (android.widget.LinearLayout) bindings[8];
        this.privacyRow.setTag(null);
        this.logoutRow = (android.widget.LinearLayout) bindings[9];
        this.logoutRow.setTag(null);
        // Attaches this binding to the root view so the binding can be found again from that view.
        setRootTag(root);
        // listeners
        notificationListener = new org.talrolio.nicto.callback.ViewClickListener(this, 1);
        logoutListener = new org.talrolio.nicto.callback.ViewClickListener(this, 9);
        termsListener = new org.talrolio.nicto.callback.ViewClickListener(this, 7);
        clearRecentListener = new org.talrolio.nicto.callback.ViewClickListener(this, 3);
        rateListener = new org.talrolio.nicto.callback.ViewClickListener(this, 4);
        blockUserListener = new org.talrolio.nicto.callback.ViewClickListener(this, 2);
        privacyListener = new org.talrolio.nicto.callback.ViewClickListener(this, 8);
        introListener = new org.talrolio.nicto.callback.ViewClickListener(this, 6);
        qnaListener = new org.talrolio.nicto.callback.ViewClickListener(this, 5);
        // Runs last so every listener field is assigned before the scheduled executeBindings pass
        // reads it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports work while any dirty bit is set, and reads it under the same lock the setters
        // write with.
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
            // This is an assignment, not an OR, so pending 0x1 or 0x2 bits are replaced. Nothing
            // is lost, because 0x8 is the only bit executeBindings acts on.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Reached through onFieldChange for observable slot 0. Any field id other than 0 returns
     * false, so the change is not counted as affecting this layout.
     */
    private boolean onChangeMyInfo(org.talrolio.nicto.model.CurrentUser MyInfo, int fieldId) {
        // field id 0 means the whole object changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dispatches a generic variable id to its typed setter. A value of the wrong type makes the
     * cast throw ClassCastException, and an unknown id returns false with no side effect.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setActivityview((org.talrolio.nicto.ui.profile.SettingActivity) variable);
        } else if (35 == variableId) {
            setMyInfo((org.talrolio.nicto.model.CurrentUser) variable);
        } else if (26 == variableId) {
            setViewmodel((org.talrolio.nicto.ui.profile.SettingViwModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the activity whose handlers the rows call, sets bit 0x2 and notifies property id 11,
     * the same id setVariable routes here. executeBindings does not act on 0x2, because the
     * listeners read mActivity when a click arrives and need no rebind to see a new value.
     */
    @Override
    public void setActivityview(@Nullable org.talrolio.nicto.ui.profile.SettingActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Observable slot 0 is the only one, so every other slot falls through to false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMyInfo((org.talrolio.nicto.model.CurrentUser) object, fieldId);
        }
        return false;
    }

    /**
     * sourceId is the id the row's listener was built with. An id outside 1 to 9 matches no case
     * and is ignored, and the clicked view argument is not used.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // mActivity is read once into a local so the null check and the call use the same
                // reference, even if setActivityview runs in between.
                org.talrolio.nicto.ui.profile.SettingActivity activity = mActivity;
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.onNotification();
                }
                break;
            }
            case 2: {
                org.talrolio.nicto.ui.profile.SettingActivity activity = mActivity;
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.onBlockUser();
                }
                break;
            }
            case 3: {
                org.talrolio.nicto.ui.profile.SettingActivity activity = mActivity;
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.onClearRecentUsers();
                }
                break;
            }
            case 4: {
                org.talrolio.nicto.ui.profile.SettingActivity activity = mActivity;
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.onRateBtnClick();
                }
                break;
            }
            case 5: {
                org.talrolio.nicto.ui.profile.SettingActivity activity = mActivity;
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.onQnaBtnClick();
                }
                break;
            }
            case 6: {
                org.talrolio.nicto.ui.profile.SettingActivity activity = mActivity;
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.onIntroBtnClick();
                }
                break;
            }
            case 7: {
                org.talrolio.nicto.ui.profile.SettingActivity activity = mActivity;
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.onShowTerms();
                }
                break;
            }
            case 8: {
                org.talrolio.nicto.ui.profile.SettingActivity activity = mActivity;
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.onShowPrivacyPolicy();
                }
                break;
            }
            case 9: {
                org.talrolio.nicto.ui.profile.SettingActivity activity = mActivity;
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.onLogout();
                }
                break;
            }
        }
    }

    /**
     * Stores MyInfo without registering it as an observable, setting a dirty bit or requesting a
     * rebind, so nothing in executeBindings reacts to it.
     */
    @Override
    public void setMyInfo(@Nullable org.talrolio.nicto.model.CurrentUser MyInfo) {
        this.myInfo = MyInfo;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the dirty bits under the lock, so a setter running during this pass
        // sets bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.talrolio.nicto.ui.profile.SettingActivity Activity = mActivity;
        // Only a full rebind (0x8) attaches the listeners. They are final and resolve the activity
        // at click time, so attaching them once is enough.
        if ((dirtyFlags & 0x8L) != 0) {
            this.notificationRow.setOnClickListener(notificationListener);
            this.blockUserRow.setOnClickListener(blockUserListener);
            this.clearRecentRow.setOnClickListener(clearRecentListener);
            this.rateRow.setOnClickListener(rateListener);
            this.qnaRow.setOnClickListener(qnaListener);
            this.introRow.setOnClickListener(introListener);
            this.termsRow.setOnClickListener(termsListener);
            this.privacyRow.setOnClickListener(privacyListener);
            this.logoutRow.setOnClickListener(logoutListener);
        }
    }

    /**
     * Stores the view model without marking anything dirty, and no binding step in this class
     * reads it.
     */
    @Override
    public void setViewmodel(@Nullable org.talrolio.nicto.ui.profile.SettingViwModel ViewModel) {
        this.mViewModel = ViewModel;
    }

}
