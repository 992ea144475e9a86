/*
 * Holds the signed-in user's profile and account state in a single INSTANCE that extends User,
 * with its own extra fields kept static. Data arrives through transform from a sign-in response or
 * through loadFromPreference from the userInfo preference file, and save writes the same keys
 * back; referrer and rate-app flags live in a separate pref_setting file. The point balance and
 * the gender preference are linked: setPoint and loadFromPreference can reset favSex to -1, and
 * getUsingGenderItem exposes favSex only while points reach the server's threshold. Several
 * setters also call notifyPropertyChanged so observers see the change.
 */
package org.talrolio.nicto.model;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

import org.joda.time.DateTime;
import org.talrolio.nicto.repository.remote.http.model.FmSigninInfo;
import org.json.JSONException;
import org.json.JSONObject;

// Singleton
public final class CurrentUser extends User {

    /**
     * The only instance; every method below writes through it or through the static fields, so all
     * callers see one shared user.
     */
    public static final CurrentUser INSTANCE = new CurrentUser();
    private CurrentUser() {}

    public final boolean checkRateFlag(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        SharedPreferences preferences = context.getSharedPreferences("pref_setting", Context.MODE_PRIVATE);
        // True only once setRateFlag has stored 1; an absent key reads as 0.
        return preferences.getInt("pref_user_rate_app", 0) == 1;
    }

    public final void clear() {
        // Resets just the uid to -1; the static fields and the stored preferences keep their
        // values.
        CurrentUser.INSTANCE.setUid(-1);
    }

    public final void clearPreference(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        SharedPreferences preferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Resets only the uid, nickname, profile image and point keys; StrUserId, sex, location
        // and favSex stay in the file.
        editor.putInt("UserId", -1);
        editor.putString("Nickname", "");
        editor.putString("ProfileImage", "");
        editor.putInt("point", 0);
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // without reporting failure.
        editor.apply();
    }

    public final int getCash() {
        return CurrentUser.cash;
    }
    public final String getEmail() {
        return CurrentUser.email;
    }
    public final int getFavSex() {
        return CurrentUser.favSex;
    }
    public final int getLoginType() {
        return CurrentUser.loginType;
    }
    public final int getPoint() {
        return CurrentUser.point;
    }

    public final int getProfileImageState() {
        return CurrentUser.profileImageState;
    }
    /**
     * Returns the in-memory value set by setReferer or setRefererType, which can differ from the
     * stored one read by the Context overload until saveReferer runs.
     */
    public final String getRefererType() {
        return CurrentUser.refererType;
    }

    public final String getRefererType(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        SharedPreferences preferences = context.getSharedPreferences("pref_setting", Context.MODE_PRIVATE);
        // Calls getString twice; when the stored value comes back null the empty string is
        // returned instead.
        return preferences.getString("pref_referrer_type", "") != null ? preferences.getString("pref_referrer_type", "") : "";
    }

    public final String getRefererUser() {
        return CurrentUser.refererUser;
    }

    public final String getRefererUser(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        SharedPreferences preferences = context.getSharedPreferences("pref_setting", Context.MODE_PRIVATE);
        return preferences.getString("pref_referrer_user", "") != null ? preferences.getString("pref_referrer_user", "") : "";
    }

    public final DateTime getRegisterDate() {
        return CurrentUser.registerDate;
    }

    public final String getRegisterDateStr() {
        // Formats as a four-digit year, month and day joined by dots, in the DateTime's own time
        // zone.
        String formatted = CurrentUser.registerDate.toString(org.joda.time.format.DateTimeFormat.forPattern("yyyy.MM.dd"));
        return formatted;
    }

    public final String getStrUID() {
        return CurrentUser.strUid;
    }

    public final int getUsingGenderItem() {
        // Example: with a threshold of 100 from getPointSex, point 150 and favSex 1 give 1, while
        // point 80 gives -1 whatever favSex holds.
        return isGenderItemValid() ? CurrentUser.favSex : -1;
    }

    public final boolean isGenderItemValid() {
        // Reads the threshold from ServerConfig on every call, so a changed server value takes
        // effect at once.
        return CurrentUser.point >= ServerConfig.INSTANCE.getPointSex();
    }

    public final boolean getLoggedIn() {
        return CurrentUser.loggedIn;
    }

    public final boolean isLoggedIn() {
        return CurrentUser.loggedIn;
    }

    public final boolean getNicknameError() {
        return CurrentUser.nicknameError;
    }

    public final boolean getTrySignIn() {
        return CurrentUser.trySignIn;
    }

    /**
     * isNicknameError and isTrySignIn return the same fields as getNicknameError and getTrySignIn.
     */
    public final boolean isNicknameError() {
        return CurrentUser.nicknameError;
    }

    public final boolean isTrySignIn() {
        return CurrentUser.trySignIn;
    }

    /**
     * Fills the singleton from stored preferences and returns it for chaining; missing keys fall
     * back to -1 for uid and favSex, 0 for sex, point and location, and empty strings for the text
     * fields.
     */
    public final CurrentUser loadFromPreference(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");

        SharedPreferences preferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        if (preferences != null) {
            CurrentUser.INSTANCE.setUid(preferences.getInt("UserId", -1));
            String storedStrUid = preferences.getString("StrUserId", "");
            // Each string read is guarded so a null result becomes an empty string.
            strUid = storedStrUid != null ? storedStrUid : "";
            CurrentUser nicknameTarget = CurrentUser.INSTANCE;
            String storedNickname = preferences.getString("Nickname", "");
            nicknameTarget.setNickname(storedNickname != null ? storedNickname : "");
            CurrentUser imageTarget = CurrentUser.INSTANCE;
            String storedProfileImage = preferences.getString("ProfileImage", "");
            imageTarget.setProfileImage(storedProfileImage != null ? storedProfileImage : "");
            CurrentUser.INSTANCE.setSex(preferences.getInt("sex", 0));
            CurrentUser.INSTANCE.setPoint(preferences.getInt("point", 0));
            CurrentUser.INSTANCE.setLatitude(preferences.getFloat("latitude", 0.0f));
            CurrentUser.INSTANCE.setLongitude(preferences.getFloat("longitude", 0.0f));
            // Read after the point balance, whose setter may reset it.
            CurrentUser.INSTANCE.setFavSex(preferences.getInt("favSex", -1));
        }

        // Mode 0 equals MODE_PRIVATE, so this opens the same pref_setting file the other methods
        // use.
        SharedPreferences pref = context.getSharedPreferences("pref_setting", 0);
        long l = pref.getLong("pref_fav_sex_date", 0);
        Calendar calendar = Calendar.getInstance();
        // The stored value is a time in milliseconds. Once a stored time is earlier than now, the
        // gender preference is dropped.
        if (l > 0 && l < calendar.getTimeInMillis()) {
            // Only the in-memory favSex is cleared here; the stored favSex key keeps its value
            // until save runs.
            setFavSex(-1);
        }

        return this;
    }

    /**
     * Writes the keys loadFromPreference reads, so a save followed by a load restores uid, strUid,
     * nickname, image, sex, point, location and favSex.
     */
    public final void save(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        SharedPreferences preferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putInt("UserId", CurrentUser.INSTANCE.getUid());
        editor.putString("StrUserId", CurrentUser.strUid);
        editor.putString("Nickname", CurrentUser.INSTANCE.getNickname());
        editor.putString("ProfileImage", CurrentUser.INSTANCE.getProfileImage());
        editor.putInt("sex", CurrentUser.INSTANCE.getSex());
        editor.putInt("point", CurrentUser.point);
        // Location is cast to float to match the getFloat reads in loadFromPreference, so any
        // precision beyond a float is dropped on a round trip.
        editor.putFloat("latitude", (float) CurrentUser.INSTANCE.getLatitude());
        editor.putFloat("longitude", (float) CurrentUser.INSTANCE.getLongitude());
        editor.putInt("favSex", CurrentUser.favSex);

        editor.apply();
    }

    /**
     * Persists the in-memory referrer pair stored by setReferer, for the Context overloads of the
     * getters to read back later.
     */
    public final void saveReferer(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        SharedPreferences preferences = context.getSharedPreferences("pref_setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("pref_referrer_type", CurrentUser.refererType);
        editor.putString("pref_referrer_user", CurrentUser.refererUser);
        editor.apply();
    }

    public final void setCash(int cash) {
        CurrentUser.cash = cash;
    }

    public final void setEmail(String email) {
        Intrinsics.checkParameterIsNotNull(email, "<set-?>");
        CurrentUser.email = email;
    }

    /**
     * Stores favSex without checking the point balance; getUsingGenderItem applies that check when
     * reading.
     */
    public final void setFavSex(int favSex) {
        CurrentUser.favSex = favSex;
        notifyPropertyChanged(16);
    }

    public final void setLoggedIn(boolean loggedIn) {
        CurrentUser.loggedIn = loggedIn;
        notifyPropertyChanged(36);
    }

    public final void setLoginType(int loginType) {
        CurrentUser.loginType = loginType;
    }

    public final void setNicknameError(boolean nicknameError) {
        CurrentUser.nicknameError = nicknameError;
    }

    public final void setPoint(int point) {
        // The check runs against the new value before it is stored. Example: with a threshold of
        // 100, setPoint(40) clears favSex to -1 and then stores 40; a later setPoint(200) does not
        // bring favSex back.
        if (point < ServerConfig.INSTANCE.getPointSex()) {
            setFavSex(-1);
        }
        CurrentUser.point = point;
        notifyPropertyChanged(8);
    }

    public final void setProfileImageState(int profileImageState) {
        CurrentUser.profileImageState = profileImageState;
    }

    public final void setRateFlag(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        SharedPreferences preferences = context.getSharedPreferences("pref_setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("pref_user_rate_app", 1);
        editor.apply();
    }

    public final void setReferer(String refererUser, String refererType) {
        Intrinsics.checkParameterIsNotNull(refererUser, "refererUser");
        Intrinsics.checkParameterIsNotNull(refererType, "refererType");
        CurrentUser.refererUser = refererUser;
        CurrentUser.refererType = refererType;
    }

    public final void setRefererType(String refererType) {
        Intrinsics.checkParameterIsNotNull(refererType, "<set-?>");
        CurrentUser.refererType = refererType;
    }

    public final void setRefererUser(String refererUser) {
        Intrinsics.checkParameterIsNotNull(refererUser, "<set-?>");
        CurrentUser.refererUser = refererUser;
    }

    public final void setRegisterDate(DateTime value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        CurrentUser.registerDate = value;
        notifyPropertyChanged(12);
    }

    public final void setStrUID(String strUid) {
        Intrinsics.checkParameterIsNotNull(strUid, "<set-?>");
        CurrentUser.strUid = strUid;
    }

    public final void setTrySignIn(boolean trySignIn) {
        CurrentUser.trySignIn = trySignIn;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("user_id", getUid());
            jsonObject.put("user_profile_image", CurrentUser.profileImageState == 1 ? getProfileImage() : "");
            jsonObject.put("user_profile_avatar", getProfileAvatar());
            jsonObject.put("user_nickname", getNickname());
            jsonObject.put("user_sex", getSex());
            jsonObject.put("user_like", getLike());
            jsonObject.put("user_unlike", getUnlike());
            jsonObject.put("user_posts", getPosts());
            jsonObject.put("user_latitude", getLatitude());
            jsonObject.put("user_longitude", getLongitude());
            jsonObject.put("user_nation", getNation());
        } catch(JSONException ex){
            // On a failed put the exception is only printed, and the object is returned with just
            // the keys put before it.
            ex.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Copies a sign-in response body into the singleton. Point goes through setPoint, so a balance
     * below the threshold clears favSex, while cash, strUid, profileImageState and email are
     * assigned to the static fields directly; favSex, loginType and loggedIn are otherwise left
     * untouched.
     */
    public final void transform(FmSigninInfo.Body body) {
        Intrinsics.checkParameterIsNotNull(body, "data");

        CurrentUser.INSTANCE.setUid(body.getUser_id());
        strUid = body.getUser_str_id();
        CurrentUser.INSTANCE.setProfileImage(body.getUser_profile_image());
        CurrentUser.INSTANCE.setProfileAvatar(body.getUser_profile_avatar());
        profileImageState = body.getUser_profile_image_state();
        CurrentUser.INSTANCE.setNickname(body.getUser_nickname());
        CurrentUser.INSTANCE.setSex(body.getUser_sex());

        CurrentUser.INSTANCE.setPoint(body.getUser_point());
        CurrentUser.cash = body.getUser_cash();
        CurrentUser.INSTANCE.setOnline(body.getUser_online());
        CurrentUser.INSTANCE.setBusy(body.getUser_busy());

        CurrentUser.INSTANCE.setLatitude(body.getUser_latitude());
        CurrentUser.INSTANCE.setLongitude(body.getUser_longitude());

        CurrentUser.INSTANCE.setFollowing(body.getUser_following_count());
        CurrentUser.INSTANCE.setFollower(body.getUser_follower_count());

        // falls back to the epoch when the signup date can't be parsed
        DateTime signupDate;
        try {
            // The text must match year-month-day, a space, and a 24-hour time with seconds; a
            // value without the seconds part fails the parse.
            signupDate = DateTime.parse(body.getSignup_date(), org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
        } catch (Exception ex) {
            signupDate = new DateTime(0L);
        }
        CurrentUser.INSTANCE.setRegisterDate(signupDate);

        CurrentUser.email = body.getUser_mail();

        CurrentUser.INSTANCE.setNation(body.getUser_nation());

        CurrentUser.INSTANCE.setLike(body.getUser_like());
    }

    /**
     * Stays -1 until setLoginType stores a value; transform never sets it.
     */
    private static int loginType = -1;

    private static int point;
    private static int cash;
    private static boolean loggedIn;
    private static boolean trySignIn;
    private static boolean nicknameError;

    /**
     * Compared with 1 in toJSONObject; it starts at -1, so the image is withheld until transform
     * or the setter stores a state.
     */
    private static int profileImageState = -1;
    private static String email = "";
    private static String strUid = "";
    /**
     * -1 is the value favSex falls back to whenever the point balance or a past pref_fav_sex_date
     * rules the preference out.
     */
    private static int favSex = -1;
    private static String refererUser = "";
    private static String refererType = "";
    /**
     * Starts as the time of class initialization, until setRegisterDate or transform replaces it.
     */
    private static DateTime registerDate = new DateTime();
}
