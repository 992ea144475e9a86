/*
 * Shows and edits the app's notification preferences, all read and written through
 * AppPreferences.Companion: a master switch, message and video toggles, their sound toggles,
 * vibration, and the notification sound. onCreate builds the layout binding lazily, then
 * updateViews copies the stored values into the checkboxes and the ringtone title. Each toggle
 * handler flips its checkbox and writes the new state back at once. Every handler except the
 * master one does nothing while the master box is unchecked. The sound is chosen in the system
 * ringtone picker, which onSelectRingtone launches and onActivityResult handles under
 * RC_SELECT_RINGTONE.
 */
package org.talrolio.nicto.ui.profile;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import java.util.HashMap;

import org.talrolio.nicto.R;
import org.talrolio.nicto.databinding.ActivitySettingNotificationBinding;
import org.talrolio.nicto.location.AppPreferences;

public final class NotificationSettingActivity extends AppCompatActivity {

    /**
     * Request code for the ringtone picker; onActivityResult handles only results carrying this
     * code.
     */
    public static final int RC_SELECT_RINGTONE = 1;
    /**
     * A single entry describing the dataBinding property, read by index 0 in getDataBinding.
     */
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(NotificationSettingActivity.class),
            "dataBinding", "getDataBinding()Lorg/talrolio/nicto/databinding/ActivitySettingNotificationBinding;"))};
    public static final Companion Companion = new Companion(null);
    /**
     * Stays null until the first _$_findCachedViewById call creates it.
     */
    private HashMap viewCache;
    /**
     * Runs DataBindingInitializer once, on first use, and then returns the same binding on every
     * later access.
     */
    private final Lazy dataBindingLazy;

    public NotificationSettingActivity() {
        // The binding is created and set as content view on first access
        dataBindingLazy = LazyKt.lazy((Function0) new DataBindingInitializer());
    }

    /**
     * The first call here inflates the layout and sets it as the content view, so it must not run
     * before super.onCreate.
     */
    private final ActivitySettingNotificationBinding getDataBinding() {
        Lazy lazy = this.dataBindingLazy;
        KProperty property = delegatedProperties[0];
        return (ActivitySettingNotificationBinding) lazy.getValue();
    }

    /**
     * Only ever disables the dependent controls, never enables them; it relies on them starting
     * out enabled from the layout when the master switch is on.
     */
    private final void updateViews() {
        // The toolbar has to be installed as the support action bar before getSupportActionBar can
        // return it for the up-arrow settings.
        setSupportActionBar(getDataBinding().mainToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
        }

        Context context = this;
        getDataBinding().cbMessage.setChecked(AppPreferences.Companion.isNotificationMsgOn(context));
        getDataBinding().cbVideo.setChecked(AppPreferences.Companion.isNotificationVideoOn(context));
        getDataBinding().cbMessageSound.setChecked(AppPreferences.Companion.isNotificationMsgSoundOn(context));
        getDataBinding().cbVideoSound.setChecked(AppPreferences.Companion.isNotificationVideoSoundOn(context));
        getDataBinding().cbVibrate.setChecked(AppPreferences.Companion.isNotificationVibrateOn(context));

        // A null value means no sound was ever stored, so the system default ringtone is shown. An
        // empty string is different: it is what onActivityResult stores when the user picks
        // silence.
        String notificationSoundUri = AppPreferences.Companion.getNotificationSoundUri(context);
        if (notificationSoundUri == null) {
            notificationSoundUri = Settings.System.DEFAULT_RINGTONE_URI.toString();
        }

        // For example, after a silent pick the stored value is "", so this branch shows the silent
        // label instead of parsing an empty URI.
        if (notificationSoundUri == null || notificationSoundUri.length() == 0) {
            TextView tvRingtoneTitle = getDataBinding().tvRingtoneTitle;
            tvRingtoneTitle.setText(getString(R.string.setting_silent_sound));
        } else {
            // The title is taken from the ringtone the URI resolves to, not from the title saved
            // by setNotificationSound.
            Ringtone ringtone = RingtoneManager.getRingtone(context, Uri.parse(notificationSoundUri));
            TextView tvRingtoneTitle = getDataBinding().tvRingtoneTitle;
            tvRingtoneTitle.setText(ringtone.getTitle(context));
        }

        TextView tvNotificationState;
        int stateTextRes;
        // Only the disabled case changes enabled states, so the sub-controls are greyed out when
        // the screen opens with notifications off.
        if (AppPreferences.Companion.isNotificationOn(context)) {
            getDataBinding().cbNotification.setChecked(true);
            tvNotificationState = getDataBinding().tvNotificationState;
            stateTextRes = R.string.setting_value_enable;
        } else {
            getDataBinding().cbNotification.setChecked(false);
            getDataBinding().cbMessage.setEnabled(false);
            getDataBinding().cbVideo.setEnabled(false);
            getDataBinding().cbVideoSound.setEnabled(false);
            getDataBinding().cbMessageSound.setEnabled(false);
            getDataBinding().cbMessage.setEnabled(false);
            getDataBinding().cbMessageSound.setEnabled(false);
            getDataBinding().cbVibrate.setEnabled(false);
            getDataBinding().tvMessage.setEnabled(false);
            getDataBinding().tvRingtone.setEnabled(false);
            getDataBinding().tvMessageSound.setEnabled(false);
            getDataBinding().tvSound.setEnabled(false);
            getDataBinding().tvVideoSound.setEnabled(false);
            getDataBinding().tvMessageSound.setEnabled(false);
            getDataBinding().tvVibrate.setEnabled(false);
            tvNotificationState = getDataBinding().tvNotificationState;
            stateTextRes = R.string.setting_value_disable;
        }
        tvNotificationState.setText(getString(stateTextRes));
    }

    /**
     * Empties the per-id view cache, so the next lookup calls findViewById again.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Creates the map on first use. Later calls for the same id return the stored view without
     * searching the hierarchy again.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A null result is stored too, but get then returns null, so that id is searched again on
        // the next call.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker, or a result for any other request code, leaves the stored sound
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == RC_SELECT_RINGTONE) {
            Uri pickedUri;
            if (data != null) {
                // The picker reports the chosen sound under this extra. A null data intent is
                // treated the same as picking nothing.
                pickedUri = (Uri) data.getParcelableExtra("android.intent.extra.ringtone.PICKED_URI");
            } else {
                pickedUri = null;
            }

            // A non-null URI saves both the resolved title and the URI string. Otherwise the
            // choice is stored as silent: empty title and empty URI.
            if (pickedUri != null) {
                Context context = this;
                String title = RingtoneManager.getRingtone(context, pickedUri).getTitle(context);
                TextView tvRingtoneTitle = getDataBinding().tvRingtoneTitle;
                tvRingtoneTitle.setText(title);
                AppPreferences.Companion prefs = AppPreferences.Companion;
                prefs.setNotificationSound(context, title);
                prefs = AppPreferences.Companion;
                String uriString = pickedUri.toString();
                prefs.setNotificationSoundUri(context, uriString);
            } else {
                TextView tvRingtoneTitle = getDataBinding().tvRingtoneTitle;
                tvRingtoneTitle.setText(getString(R.string.setting_silent_sound));
                AppPreferences.Companion prefs = AppPreferences.Companion;
                Context context = this;
                prefs.setNotificationSound(context, "");
                AppPreferences.Companion.setNotificationSoundUri(context, "");
            }
        }
    }

    /**
     * Closes the screen. Preferences are already saved by each handler, so nothing needs to be
     * flushed here.
     */
    public final void onCloseView() {
        this.finish();
    }

    /**
     * The binding call after super.onCreate is what sets the content view, and updateViews depends
     * on that binding being ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes this activity to the binding as its main view variable.
        getDataBinding().setMainView(this);
        this.updateViews();
    }

    /**
     * Ignored while the master switch is off, matching the greyed-out sound row.
     */
    public final void onSelectRingtone() {
        if (!getDataBinding().cbNotification.isChecked()) {
            return;
        }
        Intent intent = new Intent("android.intent.action.RINGTONE_PICKER");
        // Sets picker type code 2 and a localized picker title.
        intent.putExtra("android.intent.extra.ringtone.TYPE", 2);
        String title = getString(R.string.setting_notification_settings_sound);
        intent.putExtra("android.intent.extra.ringtone.TITLE", title);
        String notificationSoundUri = AppPreferences.Companion.getNotificationSoundUri(this);
        // Passes null rather than parsing a null or empty stored value, so a silent or unset sound
        // gives the picker no existing selection.
        intent.putExtra("android.intent.extra.ringtone.EXISTING_URI",
                (Parcelable) (notificationSoundUri == null || notificationSoundUri.length() == 0
                        ? null : Uri.parse(notificationSoundUri)));
        // The result comes back through onActivityResult with RC_SELECT_RINGTONE.
        this.startActivityForResult(intent, RC_SELECT_RINGTONE);
    }

    /**
     * Treats the toolbar up arrow as a back press and reports it as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        this.onBackPressed();
        return true;
    }

    /**
     * Flips the box by hand, then stores whatever state it now shows, so the checkbox and the
     * preference stay equal.
     */
    public final void onToggleMessage() {
        if (!getDataBinding().cbNotification.isChecked()) {
            return;
        }
        CheckBox cbMessage = getDataBinding().cbMessage;
        cbMessage.setChecked(!getDataBinding().cbMessage.isChecked());
        AppPreferences.Companion prefs = AppPreferences.Companion;
        Context context = this;
        prefs.setNotificationMsg(context, getDataBinding().cbMessage.isChecked());
    }

    /**
     * Same pattern as onToggleMessage, for the message sound preference.
     */
    public final void onToggleMsgSound() {
        if (!getDataBinding().cbNotification.isChecked()) {
            return;
        }
        CheckBox cbMessageSound = getDataBinding().cbMessageSound;
        cbMessageSound.setChecked(!getDataBinding().cbMessageSound.isChecked());
        AppPreferences.Companion prefs = AppPreferences.Companion;
        Context context = this;
        prefs.setNotificationMsgSound(context, getDataBinding().cbMessageSound.isChecked());
    }

    /**
     * Never guarded, since it is the one control that must stay usable while notifications are
     * off.
     */
    public final void onToggleNotification() {
        CheckBox cbNotification = getDataBinding().cbNotification;
        cbNotification.setChecked(!getDataBinding().cbNotification.isChecked());
        AppPreferences.Companion prefs = AppPreferences.Companion;
        Context context = this;
        // The new state is saved before the dependent controls are updated; every line below reads
        // the checkbox again rather than keeping a local copy.
        prefs.setNotification(context, getDataBinding().cbNotification.isChecked());
        getDataBinding().cbNotification.setChecked(getDataBinding().cbNotification.isChecked());
        // Each dependent checkbox and label follows the master state. For example, turning it off
        // leaves every other toggle and the ringtone row disabled until it is turned back on.
        getDataBinding().cbMessage.setEnabled(getDataBinding().cbNotification.isChecked());
        getDataBinding().cbVideo.setEnabled(getDataBinding().cbNotification.isChecked());
        getDataBinding().cbVideoSound.setEnabled(getDataBinding().cbNotification.isChecked());
        getDataBinding().cbMessageSound.setEnabled(getDataBinding().cbNotification.isChecked());
        getDataBinding().cbMessage.setEnabled(getDataBinding().cbNotification.isChecked());
        getDataBinding().cbMessageSound.setEnabled(getDataBinding().cbNotification.isChecked());
        getDataBinding().cbVibrate.setEnabled(getDataBinding().cbNotification.isChecked());
        getDataBinding().tvMessage.setEnabled(getDataBinding().cbNotification.isChecked());
        getDataBinding().tvRingtone.setEnabled(getDataBinding().cbNotification.isChecked());
        getDataBinding().tvMessageSound.setEnabled(getDataBinding().cbNotification.isChecked());
        getDataBinding().tvSound.setEnabled(getDataBinding().cbNotification.isChecked());
        getDataBinding().tvVideoSound.setEnabled(getDataBinding().cbNotification.isChecked());
        getDataBinding().tvMessageSound.setEnabled(getDataBinding().cbNotification.isChecked());
        getDataBinding().tvVibrate.setEnabled(getDataBinding().cbNotification.isChecked());
        TextView tvNotificationState = getDataBinding().tvNotificationState;
        int stateTextRes;
        // Picks the enabled or disabled label to match the new master state, the same choice
        // updateViews makes at startup.
        if (getDataBinding().cbNotification.isChecked()) {
            stateTextRes = R.string.setting_value_enable;
        } else {
            stateTextRes = R.string.setting_value_disable;
        }

        String title = this.getString(stateTextRes);
        tvNotificationState.setText(title);
    }

    /**
     * Same pattern as onToggleMessage, for vibration.
     */
    public final void onToggleVibrate() {
        if (!getDataBinding().cbNotification.isChecked()) {
            return;
        }
        CheckBox cbVibrate = getDataBinding().cbVibrate;
        cbVibrate.setChecked(!getDataBinding().cbVibrate.isChecked());
        AppPreferences.Companion prefs = AppPreferences.Companion;
        Context context = this;
        prefs.setNotificationVibrate(context, getDataBinding().cbVibrate.isChecked());
    }

    /**
     * Same pattern as onToggleMessage, for video notifications.
     */
    public final void onToggleVideo() {
        if (!getDataBinding().cbNotification.isChecked()) {
            return;
        }
        CheckBox cbVideo = getDataBinding().cbVideo;
        cbVideo.setChecked(!getDataBinding().cbVideo.isChecked());
        AppPreferences.Companion prefs = AppPreferences.Companion;
        Context context = this;
        prefs.setNotificationVideo(context, getDataBinding().cbVideo.isChecked());
    }

    /**
     * Same pattern as onToggleMessage, for the video sound preference.
     */
    public final void onToggleVideoSound() {
        if (!getDataBinding().cbNotification.isChecked()) {
            return;
        }
        CheckBox cbVideoSound = getDataBinding().cbVideoSound;
        cbVideoSound.setChecked(!getDataBinding().cbVideoSound.isChecked());
        AppPreferences.Companion prefs = AppPreferences.Companion;
        Context context = this;
        prefs.setNotificationVideoSound(context, getDataBinding().cbVideoSound.isChecked());
    }

    /**
     * Has no members. The public constructor only forwards to the private one and backs the static
     * Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * The initializer behind dataBindingLazy. It takes no arguments, which is why it calls
     * super(0).
     */
    final class DataBindingInitializer extends Lambda<ActivitySettingNotificationBinding>
            implements Function0<ActivitySettingNotificationBinding> {
        DataBindingInitializer() {
            super(0);
        }

        /**
         * Inflates activity_setting_notification, installs it as this activity's content view, and
         * returns its binding in one step.
         */
        @Override
        public final ActivitySettingNotificationBinding invoke() {
            return (ActivitySettingNotificationBinding) DataBindingUtil.setContentView(
                    NotificationSettingActivity.this, R.layout.activity_setting_notification);
        }
    }
}
