/*
 * Stores the app's user settings, last-login details, links, notification switches and the last
 * known phone location in one private SharedPreferences file, reached through the static Companion
 * instance. Every accessor takes a Context and checks it for null first: getters then return a
 * fixed fallback, and setters do nothing. Each getter reads its key with its own default, so an
 * unset key and a missing context can give different answers, as with the notification switches.
 * Each setter writes its key (two keys for the location) with apply(), and clearAppSetting wipes
 * the file but carries over the FCM token.
 */
package org.talrolio.nicto.location;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.SharedPreferences;

import org.talrolio.nicto.model.GpsLocation;

public final class AppPreferences {
    /**
     * Single shared instance that every preference call goes through; the outer class has no
     * members of its own.
     */
    public static final AppPreferences.Companion Companion = new AppPreferences.Companion(null);

    public static final class Companion {

        private Companion() {
        }

        // Used by the outer class to create its Companion instance.
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Looks the file up by name on every call; the platform returns the same cached instance
         * for the same name, so repeated lookups are cheap. MODE_PRIVATE limits access to the
         * calling app.
         */
        private final SharedPreferences getAppPref(Context context) {
            SharedPreferences pref = context.getSharedPreferences("app_preference", Context.MODE_PRIVATE);
            return pref;
        }

        public final void clearAppSetting(Context context) {
            if (context == null) {
                return;
            }
            // Removes every key in this file, including login ids and the saved location, but
            // keeps the FCM token, which belongs to the device and not to the user. Getters see
            // defaults at once, and the disk write finishes later.
            String fcmId = this.getAppPref(context).getString("key_saved_fcm_id", null);
            // The token is read before clear() and then put back in the same edit. Within one
            // editor, clear() is applied before the puts whatever the call order, so the token
            // survives. If no token was stored, fcmId is null, and putString with null just
            // removes the key.
            this.getAppPref(context).edit().clear().putString("key_saved_fcm_id", fcmId).apply();
        }

        public final int getFavAge(Context context) {
            // -1 stands both for a missing context and for an age that was never saved, so callers
            // cannot tell the two apart.
            return context != null ? this.getAppPref(context).getInt("key_user_data_fav_age", -1) : -1;
        }

        public final String getFcmId(Context context) {
            String fcmId = "";
            if (context != null) {
                // Falls back to an empty string, not null, when no token is stored.
                fcmId = this.getAppPref(context).getString("key_saved_fcm_id", "");
            }
            return fcmId;
        }

        public final boolean getGPSCatchState(Context context) {
            // Both GPS flags read false until they are set, and again after clearAppSetting wipes
            // the file.
            return context != null ? this.getAppPref(context).getBoolean("key_phone_location_catch_state", false) : false;
        }

        public final boolean getGPSRequestState(Context context) {
            return context != null ? this.getAppPref(context).getBoolean("key_gps_request_state", false) : false;
        }

        public final String getLastLoginStrID(Context context) {
            String loNoStr = "";
            if (context != null) {
                String stored = this.getAppPref(context).getString("key_last_login_str_id", "");
                loNoStr = stored;
            }

            // Makes sure callers always get a non-null string; an id that was never saved comes
            // back as "".
            return loNoStr != null ? loNoStr : "";
        }

        public final int getLastLoginType(Context context) {
            // -1 means no login has been recorded; clearAppSetting removes this key, so the value
            // drops back to -1.
            return context != null ? this.getAppPref(context).getInt("key_last_login_type", -1) : -1;
        }

        public final int getLastLoginUserId(Context context) {
            return context != null ? this.getAppPref(context).getInt("key_last_login_user_id", -1) : -1;
        }

        public final String getMarketLink(Context context) {
            String markerLink = "";
            if (context != null) {
                String stored = this.getAppPref(context).getString("key_market_link", "");
                markerLink = stored;
            }

            return markerLink != null ? markerLink : "";
        }

        public final String getMarketWebLink(Context context) {
            String markerWebLink = "";
            if (context != null) {
                String stored = this.getAppPref(context).getString("key_market_web_link", "");
                markerWebLink = stored;
            }

            return markerWebLink != null ? markerWebLink : "";
        }

        public final String getNotificationSound(Context context) {
            if (context == null) {
                return "";
            } else {
                // Returns the saved sound title, or "" when none is stored; the matching URI is
                // kept under a separate key and read by getNotificationSoundUri.
                String soundTitle = this.getAppPref(context).getString("key_notification_sound", "");
                return soundTitle;
            }
        }

        public final String getNotificationSoundUri(Context context) {
            // Unlike the title, the URI falls back to null, so callers must handle null both for a
            // missing context and for a sound that was never saved.
            return context == null ? null : this.getAppPref(context).getString("key_notification_sound_uri", null);
        }

        /**
         * Returns null only when context is null; otherwise a location object is always built,
         * even if nothing was ever saved.
         */
        public final GpsLocation getPhoneLocation(Context context) {
            if (context == null) {
                return null;
            } else {
                // An unsaved location reads as latitude 0 and longitude 0, which cannot be told
                // apart from a real saved fix at that point.
                float latStr = this.getAppPref(context).getFloat("key_phone_latitude", 0.0F);
                float lonStr = this.getAppPref(context).getFloat("key_phone_longitude", 0.0F);
                return new GpsLocation(latStr, lonStr);
            }
        }

        public final String getShareDeepLink(Context context) {
            String deepLink = "";
            if (context != null) {
                String stored = this.getAppPref(context).getString("key_share_deep_link", "");
                deepLink = stored;
            }

            return deepLink != null ? deepLink : "";
        }

        public final boolean isNotificationLightsOn(Context context) {
            // The notification switches default to true when unset, so on a fresh install or after
            // clearAppSetting every notification is on; only a null context reads as off.
            return context == null ? false : this.getAppPref(context).getBoolean("key_notification_lights", true);
        }

        public final boolean isNotificationMsgOn(Context context) {
            return context == null ? false : this.getAppPref(context).getBoolean("key_notification_msg", true);
        }

        public final boolean isNotificationMsgSoundOn(Context context) {
            return context == null ? false : this.getAppPref(context).getBoolean("key_notification_msg_sound", true);
        }

        public final boolean isNotificationOn(Context context) {
            return context == null ? false : this.getAppPref(context).getBoolean("key_notification", true);
        }

        public final boolean isNotificationVibrateOn(Context context) {
            return context == null ? false : this.getAppPref(context).getBoolean("key_notification_vibrate", true);
        }

        public final boolean isNotificationVideoOn(Context context) {
            return context == null ? false : this.getAppPref(context).getBoolean("key_notification_video", true);
        }

        public final boolean isNotificationVideoSoundOn(Context context) {
            return context == null ? false : this.getAppPref(context).getBoolean("key_notification_video_sound", true);
        }

        public final void setFavAge(Context context, int value) {
            if (context == null) {
                return;
            }

            // apply() updates the in-memory value at once, so a getter called next sees the new
            // age. The disk write happens in the background and reports no failure.
            SharedPreferences.Editor editor = this.getAppPref(context).edit();
            editor.putInt("key_user_data_fav_age", value);
            editor.apply();
        }

        public final void setFcmId(Context context, String email) {
            if (context == null) {
                return;
            }

            SharedPreferences.Editor editor = this.getAppPref(context).edit();
            // Writes the token that clearAppSetting keeps across a wipe; passing null removes the
            // key, and getFcmId then returns "".
            editor.putString("key_saved_fcm_id", email);
            editor.apply();
        }

        public final void setGPSCatchState(Context context, boolean value) {
            if (context == null) {
                return;
            }

            SharedPreferences.Editor editor = this.getAppPref(context).edit();
            editor.putBoolean("key_phone_location_catch_state", value);
            editor.apply();
        }

        public final void setGPSRequestState(Context context, boolean value) {
            if (context == null) {
                return;
            }

            SharedPreferences.Editor editor = this.getAppPref(context).edit();
            editor.putBoolean("key_gps_request_state", value);
            editor.apply();
        }

        public final void setLastLoginStrId(Context context, String strId) {
            if (context == null) {
                return;
            }

            SharedPreferences.Editor editor = this.getAppPref(context).edit();
            // Passing null removes the saved id, so getLastLoginStrID goes back to returning "".
            editor.putString("key_last_login_str_id", strId);
            editor.apply();
        }

        public final void setLastLoginType(Context context, int value) {
            if (context == null) {
                return;
            }

            SharedPreferences.Editor editor = this.getAppPref(context).edit();
            editor.putInt("key_last_login_type", value);
            editor.apply();
        }

        public final void setLastLoginUserId(Context context, int value) {
            if (context == null) {
                return;
            }

            SharedPreferences.Editor editor = this.getAppPref(context).edit();
            editor.putInt("key_last_login_user_id", value);
            editor.apply();
        }

        public final void setMarketLink(Context context, String email) {
            if (context == null) {
                return;
            }

            SharedPreferences.Editor editor = this.getAppPref(context).edit();
            editor.putString("key_market_link", email);
            editor.apply();
        }

        public final void setMarketWebLink(Context context, String email) {
            if (context == null) {
                return;
            }

            SharedPreferences.Editor editor = this.getAppPref(context).edit();
            editor.putString("key_market_web_link", email);
            editor.apply();
        }

        public final void setNotification(Context context, boolean value) {
            if (context == null) {
                return;
            }

            SharedPreferences.Editor editor = this.getAppPref(context).edit();
            // Only the master switch is written here; the message, video, sound, vibrate and
            // lights switches are stored under their own keys and are not changed with it.
            editor.putBoolean("key_notification", value);
            editor.apply();
        }

        public final void setNotificationLights(Context context, boolean value) {
            if (context == null) {
                return;
            }

            SharedPreferences.Editor editor = this.getAppPref(context).edit();
            editor.putBoolean("key_notification_lights", value);
            editor.apply();
        }

        public final void setNotificationMsg(Context context, boolean value) {
            if (context == null) {
                return;
            }

            SharedPreferences.Editor editor = this.getAppPref(context).edit();
            editor.putBoolean("key_notification_msg", value);
            editor.apply();
        }

        public final void setNotificationMsgSound(Context context, boolean value) {
            if (context == null) {
                return;
            }

            SharedPreferences.Editor editor = this.getAppPref(context).edit();
            editor.putBoolean("key_notification_msg_sound", value);
            editor.apply();
        }

        public final void setNotificationSound(Context context, String title) {
            if (context == null) {
                return;
            }

            SharedPreferences.Editor editor = this.getAppPref(context).edit();
            editor.putString("key_notification_sound", title);
            editor.apply();
        }

        public final void setNotificationSoundUri(Context context, String title) {
            if (context == null) {
                return;
            }

            SharedPreferences.Editor editor = this.getAppPref(context).edit();
            // Stored apart from the title written by setNotificationSound, so the two must be set
            // together to stay consistent.
            editor.putString("key_notification_sound_uri", title);
            editor.apply();
        }

        public final void setNotificationVibrate(Context context, boolean value) {
            if (context == null) {
                return;
            }

            SharedPreferences.Editor editor = this.getAppPref(context).edit();
            editor.putBoolean("key_notification_vibrate", value);
            editor.apply();
        }

        public final void setNotificationVideo(Context context, boolean value) {
            if (context == null) {
                return;
            }

            SharedPreferences.Editor editor = this.getAppPref(context).edit();
            editor.putBoolean("key_notification_video", value);
            editor.apply();
        }

        public final void setNotificationVideoSound(Context context, boolean value) {
            if (context == null) {
                return;
            }

            SharedPreferences.Editor editor = this.getAppPref(context).edit();
            editor.putBoolean("key_notification_video_sound", value);
            editor.apply();
        }

        public final void setPhoneLocation(Context context, GpsLocation gpsLocation) {
            // Only the context is checked; gpsLocation must be non-null or the getLatitude() call
            // below throws.
            if (context == null) {
                return;
            }

            SharedPreferences.Editor editor = this.getAppPref(context).edit();
            // The coordinates are narrowed to float, which keeps about seven significant digits: a
            // latitude of 37.12345678 is kept only to within about 0.000002, around the sixth
            // decimal place.
            editor.putFloat("key_phone_latitude", (float) gpsLocation.getLatitude());
            editor.putFloat("key_phone_longitude", (float) gpsLocation.getLongitude());
            // Both coordinates go into one edit, so they are committed together and
            // getPhoneLocation never sees the new latitude paired with the old longitude from this
            // write.
            editor.apply();
        }

        public final void setShareDeepLink(Context context, String link) {
            if (context == null) {
                return;
            }

            SharedPreferences.Editor editor = this.getAppPref(context).edit();
            editor.putString("key_share_deep_link", link);
            editor.apply();
        }
    }
}
