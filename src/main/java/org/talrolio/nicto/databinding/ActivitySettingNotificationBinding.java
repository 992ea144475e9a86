/*
 * Declares the view fields and factory methods for the notification settings layout, leaving the
 * binding logic to a subclass that implements setMainView. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_setting_notification, then casts
 * the result to this type. The overloads without a component pass DataBindingUtil's default
 * component. The constructor only stores the views it is given, so which view lands in which field
 * depends entirely on the argument order the subclass uses.
 */
package org.talrolio.nicto.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.ui.profile.NotificationSettingActivity;

public abstract class ActivitySettingNotificationBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbar;
    @NonNull
    public final CheckBox cbMessage;
    @NonNull
    public final CheckBox cbMessageSound;
    @NonNull
    public final CheckBox cbNotification;
    @NonNull
    public final CheckBox cbVibrate;
    @NonNull
    public final CheckBox cbVideo;
    @NonNull
    public final CheckBox cbVideoSound;
    @NonNull
    public final androidx.appcompat.widget.Toolbar mainToolbar;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvMessageSound;
    @NonNull
    public final TextView tvNotification;
    @NonNull
    public final TextView tvNotificationState;
    @NonNull
    public final TextView tvRingtone;
    @NonNull
    public final TextView tvRingtoneTitle;
    @NonNull
    public final TextView tvSound;
    @NonNull
    public final TextView tvVibrate;
    @NonNull
    public final TextView tvVideoSound;

    /**
     * The activity whose toggle handlers the rows call; it is written by the subclass's
     * setMainView and read back by getMainView.
     */
    protected NotificationSettingActivity mainView;


    /**
     * _localFieldCount tells the base class how many observable slots to track. The views follow
     * in a fixed order that the subclass call must match, because several arguments share the
     * CheckBox or TextView type and a swap would not be caught at compile time.
     */
    protected ActivitySettingNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.appbar.AppBarLayout appbar
            , CheckBox cbMessage
            , CheckBox cbMessageSound
            , CheckBox cbNotification
            , CheckBox cbVibrate
            , CheckBox cbVideo
            , CheckBox cbVideoSound
            , androidx.appcompat.widget.Toolbar mainToolbar
            , TextView tvMessage
            , TextView tvMessageSound
            , TextView tvNotification
            , TextView tvNotificationState
            , TextView tvRingtone
            , TextView tvRingtoneTitle
            , TextView tvSound
            , TextView tvVibrate
            , TextView tvVideoSound
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.cbMessage = cbMessage;
        this.cbMessageSound = cbMessageSound;
        this.cbNotification = cbNotification;
        this.cbVibrate = cbVibrate;
        this.cbVideo = cbVideo;
        this.cbVideoSound = cbVideoSound;
        this.mainToolbar = mainToolbar;
        this.tvMessage = tvMessage;
        this.tvMessageSound = tvMessageSound;
        this.tvNotification = tvNotification;
        this.tvNotificationState = tvNotificationState;
        this.tvRingtone = tvRingtone;
        this.tvRingtoneTitle = tvRingtoneTitle;
        this.tvSound = tvSound;
        this.tvVibrate = tvVibrate;
        this.tvVideoSound = tvVideoSound;
    }

    /**
     * The subclass in this package stores the activity, sets a dirty bit and requests a rebind;
     * null is accepted.
     */
    public abstract void setMainView(@Nullable NotificationSettingActivity MainView);

    public NotificationSettingActivity getMainView() {
        return mainView;
    }

    @NonNull
    public static ActivitySettingNotificationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; when attachToRoot is true the inflated layout is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingNotificationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingNotificationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id and returns the binding made for it, which is
        // why the cast to this type holds.
        return (ActivitySettingNotificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting_notification, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivitySettingNotificationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent's layout params are applied.
        return (ActivitySettingNotificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting_notification, null, false, component);
    }

    @NonNull
    public static ActivitySettingNotificationBinding bind(@NonNull View view) {
        // Binds a view tree that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingNotificationBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes this layout's id so the binding created for the view is the one belonging to this
        // layout.
        return (ActivitySettingNotificationBinding) bind(component, view, R.layout.activity_setting_notification);
    }
}
