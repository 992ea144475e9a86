/*
 * Wires the notification settings screen. Seven rows found by mapBindings each get a click
 * listener, and its source id picks, in _internalCallbackOnClick, one toggle or ringtone handler
 * on the NotificationSettingActivity set through setMainView. The constructor maps the views,
 * builds the listeners and calls invalidateAll, whose 0x2 bit makes the first executeBindings
 * attach the listeners. setMainView only sets bit 0x1, which executeBindings ignores, because
 * clicks read mainView when they happen. No observable fields are tracked, so onFieldChange always
 * returns false.
 */
package org.talrolio.nicto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.callback.ViewClickListener;

/**
 * Implements the click callback itself, so one switch serves all seven row listeners.
 */
public class ActivitySettingNotificationBindingImpl extends ActivitySettingNotificationBinding implements ViewClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because the layout has no included layouts.
        sIncludes = null;
        // View ids take slots 8 to 24, and slots 0 to 7 come from the layout's binding tags for
        // the root and the seven rows.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 8);
        sViewsWithIds.put(R.id.main_toolbar, 9);
        sViewsWithIds.put(R.id.tvNotification, 10);
        sViewsWithIds.put(R.id.tvNotificationState, 11);
        sViewsWithIds.put(R.id.cbNotification, 12);
        sViewsWithIds.put(R.id.tvSound, 13);
        sViewsWithIds.put(R.id.cbVideo, 14);
        sViewsWithIds.put(R.id.tvMessage, 15);
        sViewsWithIds.put(R.id.cbMessage, 16);
        sViewsWithIds.put(R.id.tvVibrate, 17);
        sViewsWithIds.put(R.id.cbVibrate, 18);
        sViewsWithIds.put(R.id.tvMessageSound, 19);
        sViewsWithIds.put(R.id.cbMessageSound, 20);
        sViewsWithIds.put(R.id.tvVideoSound, 21);
        sViewsWithIds.put(R.id.cbVideoSound, 22);
        sViewsWithIds.put(R.id.tvRingtone, 23);
        sViewsWithIds.put(R.id.tvRingtoneTitle, 24);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout notificationRow;
    @NonNull
    private final android.widget.LinearLayout videoRow;
    @NonNull
    private final android.widget.LinearLayout messageRow;
    @NonNull
    private final android.widget.LinearLayout vibrateRow;
    @NonNull
    private final android.widget.LinearLayout msgSoundRow;
    @NonNull
    private final android.widget.LinearLayout videoSoundRow;
    @NonNull
    private final android.widget.LinearLayout ringtoneRow;


    // listeners
    private final android.view.View.OnClickListener videoSoundListener;
    private final android.view.View.OnClickListener vibrateListener;
    private final android.view.View.OnClickListener videoListener;
    private final android.view.View.OnClickListener msgSoundListener;
    private final android.view.View.OnClickListener messageListener;
    private final android.view.View.OnClickListener notificationListener;
    private final android.view.View.OnClickListener ringtoneListener;
    /**
     * Bit 0x1 is set by setMainView and 0x2 marks a full rebind. The starting -1 is replaced by
     * invalidateAll at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    public ActivitySettingNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 25 slots hold indices 0 to 24, the largest being tvRingtoneTitle at 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));

    }

    private ActivitySettingNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed. Slots are passed in the base
        // constructor's parameter order: cbMessage from slot 16 comes before cbMessageSound from
        // 20 and cbNotification from 12. Mismatching one CheckBox slot would bind the wrong
        // checkbox with no compile error.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[8]
                , (android.widget.CheckBox) bindings[16]
                , (android.widget.CheckBox) bindings[20]
                , (android.widget.CheckBox) bindings[12]
                , (android.widget.CheckBox) bindings[18]
                , (android.widget.CheckBox) bindings[14]
                , (android.widget.CheckBox) bindings[22]
                , (androidx.appcompat.widget.Toolbar) bindings[9]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[21]
        );
        // The rows come from slots 1 to 7 in the layout's tag order, and each tag is cleared once
        // it has been used for mapping.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.notificationRow = (android.widget.LinearLayout) bindings[1];
        this.notificationRow.setTag(null);
        this.videoRow = (android.widget.LinearLayout) bindings[2];
        this.videoRow.setTag(null);
        this.messageRow = (android.widget.LinearLayout) bindings[3];
        this.messageRow.setTag(null);
        this.vibrateRow = (android.widget.LinearLayout) bindings[4];
        this.vibrateRow.setTag(null);
        this.msgSoundRow = (android.widget.LinearLayout) bindings[5];
        this.msgSoundRow.setTag(null);
        this.videoSoundRow = (android.widget.LinearLayout) bindings[6];
        this.videoSoundRow.setTag(null);
        this.ringtoneRow = (android.widget.LinearLayout) bindings[7];
        this.ringtoneRow.setTag(null);
        setRootTag(root);
        // listeners
        videoSoundListener = new org.talrolio.nicto.callback.ViewClickListener(this, 6);
        vibrateListener = new org.talrolio.nicto.callback.ViewClickListener(this, 4);
        videoListener = new org.talrolio.nicto.callback.ViewClickListener(this, 2);
        msgSoundListener = new org.talrolio.nicto.callback.ViewClickListener(this, 5);
        messageListener = new org.talrolio.nicto.callback.ViewClickListener(this, 3);
        notificationListener = new org.talrolio.nicto.callback.ViewClickListener(this, 1);
        ringtoneListener = new org.talrolio.nicto.callback.ViewClickListener(this, 7);
        // Called after the listeners exist, so the pass it schedules attaches non-null listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the 0x1 from setMainView, even though
        // executeBindings does nothing for that bit.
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
            // Overwrites rather than ORs, because 0x2 is the only bit executeBindings checks.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }



    /**
     * Only variable id 44 is known, the same id setMainView notifies. Other ids return false, and
     * a value of another type throws ClassCastException on the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (44 == variableId) {
            setMainView((org.talrolio.nicto.ui.profile.NotificationSettingActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Storing the activity is what lets clicks reach a handler. notifyPropertyChanged(44) informs
     * listeners of property 44, and requestRebind schedules a pass.
     */
    @Override
    public void setMainView(@Nullable org.talrolio.nicto.ui.profile.NotificationSettingActivity MainView) {
        this.mainView = MainView;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    /**
     * With no observed fields, every change report is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The cases are listed out of numeric order, but each id selects exactly one handler. Unknown
     * ids do nothing, and the clicked view is not used.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 6: {
                // Reads the field once so the null check and the call see one reference; a click
                // before setMainView is dropped.
                org.talrolio.nicto.ui.profile.NotificationSettingActivity mainView = this.mainView;
                boolean mainViewJavaLangObjectNull = false;

                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {

                    mainView.onToggleVideoSound();
                }
                break;
            }
            case 4: {
                org.talrolio.nicto.ui.profile.NotificationSettingActivity mainView = this.mainView;
                boolean mainViewJavaLangObjectNull = false;

                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {

                    mainView.onToggleVibrate();
                }
                break;
            }
            case 2: {
                org.talrolio.nicto.ui.profile.NotificationSettingActivity mainView = this.mainView;
                boolean mainViewJavaLangObjectNull = false;

                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {

                    mainView.onToggleVideo();
                }
                break;
            }
            case 5: {
                org.talrolio.nicto.ui.profile.NotificationSettingActivity mainView = this.mainView;
                boolean mainViewJavaLangObjectNull = false;

                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {

                    mainView.onToggleMsgSound();
                }
                break;
            }
            case 3: {
                org.talrolio.nicto.ui.profile.NotificationSettingActivity mainView = this.mainView;
                boolean mainViewJavaLangObjectNull = false;

                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {

                    mainView.onToggleMessage();
                }
                break;
            }
            case 1: {
                org.talrolio.nicto.ui.profile.NotificationSettingActivity mainView = this.mainView;
                boolean mainViewJavaLangObjectNull = false;

                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {

                    mainView.onToggleNotification();
                }
                break;
            }
            case 7: {
                org.talrolio.nicto.ui.profile.NotificationSettingActivity mainView = this.mainView;
                boolean mainViewJavaLangObjectNull = false;

                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {

                    mainView.onSelectRingtone();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so bits set during this pass are kept for the
        // next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.talrolio.nicto.ui.profile.NotificationSettingActivity mainView = this.mainView;
        // Only a full rebind attaches the listeners. They are final and resolve mainView at click
        // time, so one attach is enough.
        if ((dirtyFlags & 0x2L) != 0) {
            this.notificationRow.setOnClickListener(notificationListener);
            this.videoRow.setOnClickListener(videoListener);
            this.messageRow.setOnClickListener(messageListener);
            this.vibrateRow.setOnClickListener(vibrateListener);
            this.msgSoundRow.setOnClickListener(msgSoundListener);
            this.videoSoundRow.setOnClickListener(videoSoundListener);
            this.ringtoneRow.setOnClickListener(ringtoneListener);
        }
    }
}
