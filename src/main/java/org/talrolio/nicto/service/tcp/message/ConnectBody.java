/*
 * Holds the fields of the connect request, which are turned into JSON through MessageBody.toJson.
 * Gson writes every non-transient field under its Java name, together with pf and ts from
 * MessageBody. The field names here are therefore the wire keys, and renaming one changes what is
 * sent. The constructor only copies its arguments and passes pf and ts to the superclass.
 */
package org.talrolio.nicto.service.tcp.message;

public final class ConnectBody extends MessageBody {
    /**
     * Never assigned, so Gson writes it as 0 in every connect body.
     */
    private int age;
    private final int pClass;
    private final int dbId;
    private final int osv;
    private final String sid;
    private final String aid;
    private final String manufacturer;
    private final String model;
    private final String network;
    private final String version;
    private final int versionCode;
    private final String country;
    private final String lang;
    private final String server;
    private final int profileGender;
    private final String profileNickname;
    /**
     * Empty string when the profile image state is not 1, as decided in Connect.
     */
    private final String profileImage;
    private final int profileAvatars;
    private final int profileLike;
    private final int profileUnlike;
    private final int genderItem;
    /**
     * Stored as float, so coordinates go out with float precision rather than the double that
     * CurrentUser returns.
     */
    private final float longitude;
    private final float latitude;
    /**
     * 1 on a first connect and 0 otherwise, as Connect converts its boolean.
     */
    private final int firstConnect;

    /**
     * Argument order must match the call in Connect. Several neighbours share a type (sid and aid,
     * lang and server, like and unlike), so swapping them still compiles.
     */
    public ConnectBody(int pClass, int dbId, int osv, String sid, String aid, String manufacturer, String model,
                       String network, String version, int versionCode, String country, String lang, String server,
                       int pf, Long ts, int genderAlong, String nickname, String image, int avatars, int like,
                       int unlike, int genderItem, float longitude, float latitude, int firstConnect) {
        super(pf, ts);
        this.pClass = pClass;
        this.dbId = dbId;

        this.osv = osv;
        this.sid = sid;
        this.aid = aid;
        this.manufacturer = manufacturer;
        this.model = model;
        this.network = network;
        this.version = version;
        this.versionCode = versionCode;
        this.country = country;
        this.lang = lang;
        this.server = server;

        // genderAlong is stored as profileGender; the JSON key comes from the field name, not the
        // parameter name.
        this.profileGender = genderAlong;
        this.profileNickname = nickname;
        this.profileImage = image;
        this.profileAvatars = avatars;
        this.profileLike = like;
        this.profileUnlike = unlike;
        this.genderItem = genderItem;
        this.longitude = longitude;
        this.latitude = latitude;
        this.firstConnect = firstConnect;
    }

    public final String getAid() {
        return this.aid;
    }

    public final String getCountry() {
        return this.country;
    }


    public final int getDbId() {
        return this.dbId;
    }

    public final int getFirstConnect() {
        return this.firstConnect;
    }

    public final int getGenderItem() {
        return this.genderItem;
    }

    public final String getLang() {
        return this.lang;
    }

    public final float getLatitude() {
        return this.latitude;
    }

    public final float getLongitude() {
        return this.longitude;
    }

    public final String getManufacturer() {
        return this.manufacturer;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getNetwork() {
        return this.network;
    }

    public final int getOsv() {
        return this.osv;
    }

    public final int getPClass() {
        return this.pClass;
    }

    public final int getProfileAvatars() {
        return this.profileAvatars;
    }

    public final int getProfileGender() {
        return this.profileGender;
    }

    public final String getProfileImage() {
        return this.profileImage;
    }

    public final int getProfileLike() {
        return this.profileLike;
    }

    public final String getProfileNickname() {
        return this.profileNickname;
    }

    public final int getProfileUnlike() {
        return this.profileUnlike;
    }

    public final String getServer() {
        return this.server;
    }


    public final String getSid() {
        return this.sid;
    }


    public final String getVersion() {
        return this.version;
    }

    public final int getVersionCode() {
        return this.versionCode;
    }

}
