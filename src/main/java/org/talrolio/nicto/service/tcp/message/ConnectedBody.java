/*
 * Holds the fields of a connected reply as parsed by Gson. Gson fills it by reflection without
 * running the constructor. Any key missing from the JSON therefore leaves its field null or 0, and
 * the final fields are still set.
 */
package org.talrolio.nicto.service.tcp.message;

public final class ConnectedBody extends MessageBody{
    private final String uid;
    private final int uip;
    /**
     * Arrives as a JSON number and is kept as float.
     */
    private final float distance;
    private final int dbid;
    private final String nickname;
    private final String image;
    private final int avatars;
    private final int gender;
    private final int like;
    private final int unlike;

    /**
     * Parsed instances bypass this constructor, so its assignments only apply when code builds one
     * directly.
     */
    public ConnectedBody(String uid, int uip, float distance, int dbid, String nickname
            ,String image, int avatars, int gender, int like, int unlike, int pf, Long ts) {
        super(pf, ts);
        this.uid = uid;
        this.uip = uip;
        this.distance = distance;
        this.dbid = dbid;
        this.nickname = nickname;
        this.image = image;
        this.avatars = avatars;
        this.gender = gender;
        this.like = like;
        this.unlike = unlike;
    }

    public final String getUid() {
        return this.uid;
    }
    public final int getUip() {
        return this.uip;
    }
    public final float getDistance() {
        return this.distance;
    }
    public final int getDbid() {
        return this.dbid;
    }
    public final String getNickname() {
        return this.nickname;
    }
    public final String getImage() {
        return this.image;
    }
    public final int getAvatars() {
        return this.avatars;
    }
    public final int getGender() {
        return this.gender;
    }
    public final int getLike() {
        return this.like;
    }
    public final int getUnlike() {
        return this.unlike;
    }
}
