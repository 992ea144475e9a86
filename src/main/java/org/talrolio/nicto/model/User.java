/*
 * Holds one user's profile as a data-binding observable that can be serialized, filled from a JSON
 * object or a FmUserInfo record, and written back to JSON. Most setters call notifyPropertyChanged
 * so bound views refresh; setUid, setBusy, setLatitude, setLongitude, setLastDate and setUpdateAt
 * do not. Derived getters for distance, masked nickname, nation name and sex resources read the
 * stored fields, and the distance getter and toJSONObject also compare this user against
 * CurrentUser.INSTANCE. Companion's two factories each return a new User, while fromData
 * overwrites an existing one in place.
 */
package org.talrolio.nicto.model;

import androidx.databinding.BaseObservable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.io.Serializable;
import java.util.Arrays;

import org.talrolio.nicto.R;
import org.talrolio.nicto.nation.NationNames;
import org.talrolio.nicto.repository.remote.http.model.FmUserInfo;
import org.talrolio.nicto.util.AppUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class User extends BaseObservable implements Serializable {

    /**
     * Static entry that delegates to Companion.fromJSONObject, so Java callers can skip the
     * Companion field.
     */
    public static final User fromJSONObject(JSONObject object) {
        return Companion.fromJSONObject(object);
    }

    public final int getBusy() {
        return this.busy;
    }

    /**
     * Returns "0.0km" without computing when this user is the current user; otherwise AppUtils
     * measures the distance from the current user to this one.
     */
    public final String getDistanceFromMe() {
        if (CurrentUser.INSTANCE.getUid() == this.uid) {
            return "0.0km";
        }
        String str = "???km";
        float distance = AppUtils.Companion.getDistanceFromMe((User) CurrentUser.INSTANCE, this);
        // Only distances strictly between 0 and 10000 are formatted, e.g. 3.456 becomes "3.5km";
        // 0, negatives and 10000 or more all give "???km".
        if (distance > 0.0f && distance < 10000.0f) {
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            Object[] objArr = {Float.valueOf(distance)};
            str = String.format("%.1fkm", Arrays.copyOf(objArr, objArr.length));
            Intrinsics.checkExpressionValueIsNotNull(str, "java.lang.String.format(format, *args)");
        }
        return str;
    }

    public final int getFollower() {
        return this.follower;
    }

    public final int getFollowing() {
        return this.following;
    }

    public final boolean getIsFriend() {
        return this.isFriend;
    }

    public final String getLastDate() {
        return this.lastDate;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final int getLike() {
        return this.like;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final String getMotto() {
        return this.motto;
    }

    /**
     * True only for a non-empty motto.
     */
    public final boolean getMottoVisible() {
        return getMotto().length() > 0;
    }

    public final String getNation() {
        return this.nation;
    }

    /**
     * Looks up a display name for the stored nation code through NationNames.
     */
    public final String getNationName() {
        return NationNames.INSTANCE.getNationName(getNation());
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final int getOnline() {
        return this.online;
    }

    public final int getPosts() {
        return this.posts;
    }

    public final int getProfileAvatar() {
        return this.profileAvatar;
    }

    public final String getProfileImage() {
        return this.profileImage;
    }

    public final int getSex() {
        return this.sex;
    }

    /**
     * Only sex 0, the MALE value, maps to the male color; 1 and any other value get the female
     * color.
     */
    public final int getSexColor() {
        if (getSex() == 0) {
            return R.color.male_color;
        }
        return R.color.female_color;
    }

    /**
     * Same rule as getSexColor: anything but 0 yields the female string.
     */
    public final int getSexString() {
        if (getSex() == 0) {
            return R.string.common_male;
        }
        return R.string.common_female;
    }

    // Masks the nickname: one leading character for "kr" or short names, three otherwise
    public final String getShortNickname() {
        // A uid of 0 shows the nickname unmasked, whatever its length.
        if (this.uid == 0) {
            return getNickname();
        }
        // An empty nickname returns "***", which also keeps the charAt(0) calls below from
        // throwing.
        if (getNickname().length() == 0) {
            return "***";
        }
        if (Intrinsics.areEqual(getNation(), "kr")) {
            return getNickname().charAt(0) + "***";
        } else if (getNickname().length() <= 3) {
            return getNickname().charAt(0) + "***";
        } else {
            // For example, "Alexander" with nation "us" gives "Ale***", while "Bob" gives "B***".
            return "" + getNickname().charAt(0) + getNickname().charAt(1) + getNickname().charAt(2) + "***";
        }
    }

    public final int getShortSexString() {
        if (getSex() == 0) {
            return R.string.common_short_male;
        }
        return R.string.common_short_female;
    }

    public final int getUid() {
        return this.uid;
    }

    public final int getUnlike() {
        return this.unlike;
    }

    public final org.joda.time.DateTime getUpdateAt() {
        return this.updateAt;
    }

    /**
     * Online only when the flag equals exactly 1.
     */
    public final boolean isOnline() {
        return getOnline() == 1;
    }

    /**
     * Only a positive uid counts. The default -1 and 0 do not, so a User whose uid was never set,
     * or whose JSON lacked user_id, is invalid.
     */
    public final boolean isValid() {
        return getUid() > 0;
    }

    /**
     * Sends no change notification, so views bound to busy do not refresh when it changes.
     */
    public final void setBusy(int i) {
        this.busy = i;
    }

    public final void setFollower(int i) {
        this.follower = i;
        notifyPropertyChanged(25);
    }

    public final void setFollowing(int i) {
        this.following = i;
        notifyPropertyChanged(37);
    }

    public final void setIsFriend(boolean z) {
        this.isFriend = z;
        notifyPropertyChanged(19);
    }

    public final void setLastDate(String str) {
        // Rejects null and sends no change notification.
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.lastDate = str;
    }

    public final void setLatitude(double d) {
        this.latitude = d;
    }

    public final void setLike(int i) {
        this.like = i;
        notifyPropertyChanged(27);
    }

    public final void setLongitude(double d) {
        this.longitude = d;
    }

    public final void setMotto(String str) {
        Intrinsics.checkParameterIsNotNull(str, "value");
        this.motto = str;
        notifyPropertyChanged(39);
    }

    public final void setNation(String str) {
        Intrinsics.checkParameterIsNotNull(str, "value");
        this.nation = str;
        // Raises two binding property ids, so two bound properties refresh on each nation change.
        notifyPropertyChanged(24);
        notifyPropertyChanged(4);
    }

    public final void setNickname(String str) {
        Intrinsics.checkParameterIsNotNull(str, "value");
        this.nickname = str;
        notifyPropertyChanged(18);
        // Like setNation, raises two binding property ids on each change.
        notifyPropertyChanged(34);
    }

    public final void setOnline(int i) {
        this.online = i;
        notifyPropertyChanged(40);
    }

    public final void setPosts(int i) {
        this.posts = i;
        notifyPropertyChanged(6);
    }

    public final void setProfileAvatar(int i) {
        this.profileAvatar = i;
        notifyPropertyChanged(42);
    }

    public final void setProfileImage(String str) {
        Intrinsics.checkParameterIsNotNull(str, "value");
        this.profileImage = str;
        notifyPropertyChanged(5);
    }

    public final void setSex(int i) {
        this.sex = i;
        notifyPropertyChanged(30);
    }

    /**
     * Sends no change notification, so a uid change alone does not refresh bound views.
     */
    public final void setUid(int i) {
        this.uid = i;
    }

    public final void setUnlike(int i) {
        this.unlike = i;
        notifyPropertyChanged(17);
    }

    public final void setUpdateAt(org.joda.time.DateTime updateAt) {
        Intrinsics.checkParameterIsNotNull(updateAt, "<set-?>");
        this.updateAt = updateAt;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Reads the keys in order. A missing or mistyped key throws JSONException, which is caught
         * and ignored, so the result keeps the values set before that key and defaults after it.
         * For example, if "user_id" is missing, uid stays -1 and isValid is false.
         */
        public final User fromJSONObject(JSONObject p_json) {
            Intrinsics.checkParameterIsNotNull(p_json, "p_json");
            User user = new User();
            try {
                user.setUid(p_json.getInt("user_id"));
                String string = p_json.getString("user_nickname");
                Intrinsics.checkExpressionValueIsNotNull(string, "p_json.getString(\"user_nickname\")");
                user.setNickname(string);
                String string2 = p_json.getString("user_profile_image");
                Intrinsics.checkExpressionValueIsNotNull(string2, "p_json.getString(\"user_profile_image\")");
                user.setProfileImage(string2);
                user.setProfileAvatar(p_json.getInt("user_profile_avatar"));
                user.setSex(p_json.getInt("user_sex"));
                user.setLike(p_json.getInt("user_like"));
                user.setPosts(p_json.getInt("user_posts"));
                user.setUnlike(p_json.getInt("user_unlike"));
                user.setLatitude(p_json.getDouble("user_latitude"));
                user.setLongitude(p_json.getDouble("user_longitude"));
                String string3 = p_json.getString("user_nation");
                Intrinsics.checkExpressionValueIsNotNull(string3, "p_json.getString(\"user_nation\")");
                user.setNation(string3);
            } catch (JSONException e) {
            }
            return user;
        }

        /**
         * Builds a new User from FmUserInfo. Each setter still fires its notification, but a User
         * created here has no listeners yet.
         */
        public final User transform(FmUserInfo data) {
            Intrinsics.checkParameterIsNotNull(data, "data");
            User userInfo = new User();
            userInfo.setUid(data.getUser_id());
            userInfo.setProfileImage(data.getUser_profile_image());
            userInfo.setProfileAvatar(data.getUser_profile_avatar());
            userInfo.setNickname(data.getUser_nickname());
            userInfo.setMotto(data.getUser_motto());
            userInfo.setSex(data.getUser_sex());
            userInfo.setLike(data.getUser_like());
            userInfo.setUnlike(data.getUser_unlike());
            userInfo.setOnline(data.getUser_online());
            userInfo.setBusy(data.getUser_busy());
            userInfo.setLatitude(data.getUser_latitude());
            userInfo.setLongitude(data.getUser_longitude());
            userInfo.setNation(data.getUser_nation());
            userInfo.setPosts(data.getUser_posts());
            // The follower and following counts are boxed and may be null; null leaves the count
            // at 0 rather than unboxing it.
            if (data.getUser_following_count() != null) {
                userInfo.setFollowing(data.getUser_following_count());
            }
            if (data.getUser_follower_count() != null) {
                userInfo.setFollower(data.getUser_follower_count());
            }
            return userInfo;
        }
    }

    /**
     * Overwrites this instance in place, so views already bound to it receive change
     * notifications. Null data leaves it untouched, and follower, following, isFriend, lastDate
     * and updateAt are never changed here.
     */
    public final void fromData(FmUserInfo data) {
        if (data != null) {
            setUid(data.getUser_id());
            setProfileImage(data.getUser_profile_image());
            setProfileAvatar(data.getUser_profile_avatar());
            setNickname(data.getUser_nickname());
            setMotto(data.getUser_motto());
            setSex(data.getUser_sex());
            setLike(data.getUser_like());
            setOnline(data.getUser_online());
            setBusy(data.getUser_busy());
            setLatitude(data.getUser_latitude());
            setLongitude(data.getUser_longitude());
            setNation(data.getUser_nation());
            setUnlike(data.getUser_unlike());
            setPosts(data.getUser_posts());
        }
    }

    /**
     * Writes the same eleven keys that fromJSONObject reads, so the output can be parsed back. A
     * JSONException is printed and the partly built object is still returned.
     */
    public JSONObject toJSONObject() {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("user_id", getUid());
            // The current user's own image is only sent when its image state is 1
            jObj.put("user_profile_image", (getUid() != CurrentUser.INSTANCE.getUid() || CurrentUser.INSTANCE.getProfileImageState() == 1) ? getProfileImage() : "");
            jObj.put("user_profile_avatar", getProfileAvatar());
            jObj.put("user_nickname", getNickname());
            jObj.put("user_sex", getSex());
            jObj.put("user_like", getLike());
            jObj.put("user_unlike", getUnlike());
            jObj.put("user_posts", getPosts());
            jObj.put("user_latitude", getLatitude());
            jObj.put("user_longitude", getLongitude());
            jObj.put("user_nation", getNation());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObj;
    }

    /**
     * Starts at -1 so a new User stays invalid until a uid is set.
     */
    private int uid = -1;
    private String nickname = "";
    private String profileImage = "";
    private int profileAvatar = 0;
    /**
     * Compared against 0 (MALE); any other value is treated as female by the getters.
     */
    private int sex;
    private int like;
    private int unlike;
    private int posts;
    private double latitude;
    private double longitude;
    private String nation = "";
    private String motto = "";
    /**
     * 1 means online; see isOnline.
     */
    private int online;
    private int busy;
    private int follower;
    private int following;
    private boolean isFriend;
    private String lastDate = "";
    /**
     * Defaults to the moment the object was created.
     */
    private org.joda.time.DateTime updateAt = new org.joda.time.DateTime();

    public static final Companion Companion = new Companion(null);
    public static final int MALE = 0;
    public static final int FEMALE = 1;
}
