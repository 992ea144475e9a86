/*
 * Builds the outgoing "connect" message from device, app and current-user data. The constructor
 * gathers values from DeviceInfo, AppVersion, CurrentUser and Build, and packs them into a
 * ConnectBody. It then stores that body's JSON as the message data, encoded with the default
 * protocol key. The body is kept for getBody but is marked transient, so Gson leaves it out when
 * serializing the message itself and only the encoded data carries it.
 */
package org.talrolio.nicto.service.tcp.message;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Build;

import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.util.AppVersion;
import org.talrolio.nicto.util.DeviceInfo;
import org.talrolio.nicto.util.ProtocolKeys;

public final class Connect extends Message {
    private final transient ConnectBody body;

    public Connect(Context ctx, boolean firstConnect) {
        super("connect");
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");

        String networkType = DeviceInfo.Companion.getNetworkType(ctx);
        String appVersion = AppVersion.Companion.getVersionName(ctx);
        int appVersionCode = AppVersion.Companion.getVersionCode(ctx);
        String countryIso = DeviceInfo.Companion.getCountryIso(ctx);
        String strLang = DeviceInfo.Companion.getLanguageCode();


        int dbId;
        int sex;
        int usingGenderItem;
        String strNick;
        String strProfile = "";
        int avatars;
        int like;
        int unlike;

        dbId = CurrentUser.INSTANCE.getUid();
        strNick = CurrentUser.INSTANCE.getNickname();

        int profileState = CurrentUser.INSTANCE.getProfileImageState();
        // Only state 1 sends the stored image; any other state leaves profileImage as "" in the
        // body.
        if (profileState == 1) {
            strProfile = CurrentUser.INSTANCE.getProfileImage();
        }

        avatars = CurrentUser.INSTANCE.getProfileAvatar();
        like = CurrentUser.INSTANCE.getLike();
        unlike = CurrentUser.INSTANCE.getUnlike();
        sex = CurrentUser.INSTANCE.getSex();
        usingGenderItem = CurrentUser.INSTANCE.getUsingGenderItem();

        float fLng;
        float fLat;
        double dLng = CurrentUser.INSTANCE.getLongitude();
        double dLat = CurrentUser.INSTANCE.getLatitude();
        // Narrowing to float keeps about 7 significant digits: for a longitude of 126.978 the
        // float step is 2^-17, about 0.0000076 degrees.
        fLng = (float)dLng;
        fLat = (float)dLat;

        int sysVersion = DeviceInfo.Companion.getOSVersion();
        String sid = DeviceInfo.Companion.getSerialNum();
        String aid = DeviceInfo.Companion.getAndroidId(ctx);
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;


        // The language code fills both lang and server, pClass is always 0, a null network type
        // becomes "", and firstConnect travels as 1 or 0.
        body = new ConnectBody(
                0/*pClass*/,
                dbId,
                sysVersion/*osv*/,
                sid,
                aid,
                manufacturer,
                model,
                networkType != null ? networkType : "",
                appVersion,
                appVersionCode,
                countryIso,
                strLang,
                strLang/*server*/,
                getPf(),
                getTs(),
                sex,strNick,strProfile,avatars,like,unlike,usingGenderItem,
                fLng, fLat, firstConnect ? 1 : 0);

        // The message data is filled only here, from the finished body, so this must stay after
        // the body is built.
        setDataFromJson(body.toJson(), ProtocolKeys.Companion.getDefKey());
    }



    public final ConnectBody getBody() {
        return body;
    }
}
