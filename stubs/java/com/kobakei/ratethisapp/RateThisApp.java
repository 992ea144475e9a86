// Stand-in for RateThisApp: counts calls and days in SharedPreferences and shows a plain AlertDialog once the configured criteria are met.
package com.kobakei.ratethisapp;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public final class RateThisApp {
    private static final String PREFS = "RateThisApp";
    private static final String KEY_INSTALL_DATE = "install_date";
    private static final String KEY_LAUNCH_TIMES = "launch_times";
    private static final String KEY_OPT_OUT = "opt_out";
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private static Config config = new Config(7, 10);
    private static Callback callback;

    private RateThisApp() {
    }

    public static void init(Config c) {
        config = c;
    }

    public static void setCallback(Callback c) {
        callback = c;
    }

    /**
     * Counts this call as one launch (the first call records the install day), then shows the
     * dialog when both the days and the launch count reach the Config's criteria.
     */
    public static boolean showRateDialogIfNeeded(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        long installDate = prefs.getLong(KEY_INSTALL_DATE, 0L);
        if (installDate == 0L) {
            installDate = now;
        }
        // Each call counts as one launch here, while RateThisApp counts launches in its separate
        // onStart call, so calling this more than once per launch advances the count faster.
        int launchTimes = prefs.getInt(KEY_LAUNCH_TIMES, 0) + 1;
        prefs.edit().putLong(KEY_INSTALL_DATE, installDate).putInt(KEY_LAUNCH_TIMES, launchTimes).apply();
        if (prefs.getBoolean(KEY_OPT_OUT, false)
                || launchTimes < config.criteriaLaunchTimes
                || now - installDate < config.criteriaInstallDays * DAY_MS) {
            return false;
        }
        new AlertDialog.Builder(context)
                .setTitle(config.titleId)
                .setMessage(config.messageId)
                .setPositiveButton(config.yesButtonId, (dialog, which) -> {
                    prefs.edit().putBoolean(KEY_OPT_OUT, true).apply();
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        // No store app on this device.
                    }
                    if (callback != null) {
                        callback.onYesClicked();
                    }
                })
                .setNegativeButton(config.noButtonId, (dialog, which) -> {
                    prefs.edit().putBoolean(KEY_OPT_OUT, true).apply();
                    if (callback != null) {
                        callback.onNoClicked();
                    }
                })
                .setNeutralButton(config.cancelButtonId, (dialog, which) -> {
                    // Ask again later: start counting afresh.
                    prefs.edit().remove(KEY_INSTALL_DATE).remove(KEY_LAUNCH_TIMES).apply();
                    if (callback != null) {
                        callback.onCancelClicked();
                    }
                })
                .show();
        return true;
    }

    public static class Config {
        private final int criteriaInstallDays;
        private final int criteriaLaunchTimes;
        private int titleId = android.R.string.dialog_alert_title;
        /**
         * The message falls back to the same system string as the title, whereas RateThisApp ships
         * its own default title and message texts.
         */
        private int messageId = android.R.string.dialog_alert_title;
        private int yesButtonId = android.R.string.ok;
        private int noButtonId = android.R.string.no;
        private int cancelButtonId = android.R.string.cancel;

        public Config(int criteriaInstallDays, int criteriaLaunchTimes) {
            this.criteriaInstallDays = criteriaInstallDays;
            this.criteriaLaunchTimes = criteriaLaunchTimes;
        }

        public void setTitle(int stringId) {
            titleId = stringId;
        }

        public void setMessage(int stringId) {
            messageId = stringId;
        }

        public void setYesButtonText(int stringId) {
            yesButtonId = stringId;
        }

        public void setNoButtonText(int stringId) {
            noButtonId = stringId;
        }

        public void setCancelButtonText(int stringId) {
            cancelButtonId = stringId;
        }
    }

    public interface Callback {
        void onYesClicked();

        void onNoClicked();

        void onCancelClicked();
    }
}
