/*
 * Keeps server-supplied chat connection settings, point values and timings in static fields,
 * shared through the one INSTANCE. transform fills every field from the sign-in response body,
 * while save and loadFromPreference carry only the eight point and timing values through the
 * "ServerConfig" preferences file. Host, port, chat keys, connect delay and share count are
 * therefore held only in memory, and after a process restart they keep their initial values until
 * transform runs again. The three preference methods must use identical key strings, or a saved
 * value is not found on load and its default is used instead.
 */
package org.talrolio.nicto.model;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

import org.talrolio.nicto.repository.remote.http.model.FmSigninInfo;
import org.jetbrains.annotations.NotNull;

public final class ServerConfig {
    /**
     * Chat host, port and keys are filled only by transform or their setters and are never written
     * by save.
     */
    private static String chatKey1 = "";
    private static String chatKey2 = "";
    private static String chatKey3 = "";
    private static int chatServerPort = 0;
    private static String chatServerHost = "";
    private static int aiTime = 0;
    private static int connectDelay = 1;
    public static final ServerConfig INSTANCE = new ServerConfig();
    private static int pointChatPlus = 0;
    private static int pointChatMinus = 0;
    private static int pointSex = 0;
    private static int pointShare = 0;
    private static int pointMsg = 0;
    /**
     * Starts at 25 rather than 0, and like connectDelay (1) it is never saved, so these initial
     * values apply until transform runs.
     */
    private static int userShareCount = 25;
    private static int pointCheckIn = 0;
    /**
     * Starts at 0 here, while loadFromPreference reads 20 for a missing key and clearPreference
     * writes 20.
     */
    private static int rejectTime = 0;

    private ServerConfig() {
    }

    /**
     * Preferences file name; save repeats it as a literal, so both must change together.
     */
    private static final String PREFIX = "ServerConfig";

    /**
     * Writes default values instead of removing the keys: zero for each point value and for
     * aiTime, and 20 for rejectTime, matching the defaults in loadFromPreference. The static
     * fields are not touched, so the old values stay in use until the next load. Mode 0 is
     * Context.MODE_PRIVATE.
     */
    public final void clearPreference(@NotNull Context p_context) {
        Intrinsics.checkParameterIsNotNull(p_context, "context");
        SharedPreferences pref = p_context.getSharedPreferences(PREFIX, 0);
        Intrinsics.checkExpressionValueIsNotNull(pref, "context.getSharedPrefere\u2026g\", Context.MODE_PRIVATE)");
        SharedPreferences.Editor editor = pref.edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        editor.putInt("pointChatMinus", 0);
        editor.putInt("pointChatPlus", 0);
        editor.putInt("pointSex", 0);
        editor.putInt("aiTime", 0);
        editor.putInt("rejectTime", 20);
        editor.putInt("pointMsg", 0);
        editor.putInt("pointCheckIn", 0);
        editor.putInt("pointShare", 0);
        // apply updates the in-memory preferences at once and writes the file in the background,
        // so a following loadFromPreference in the same process already sees these values.
        editor.apply();
    }

    public final int getAiTime() {
        return aiTime;
    }

    @NotNull
    public final String getChatKey1() {
        return chatKey1;
    }

    @NotNull
    public final String getChatKey2() {
        return chatKey2;
    }

    @NotNull
    public final String getChatKey3() {
        return chatKey3;
    }

    @NotNull
    public final String getChatServerHost() {
        return chatServerHost;
    }

    public final int getChatServerPort() {
        return chatServerPort;
    }

    public final int getConnectDelay() {
        return connectDelay;
    }

    public final int getPointChatMinus() {
        return pointChatMinus;
    }

    public final int getPointChatPlus() {
        return pointChatPlus;
    }

    public final int getPointCheckIn() {
        return pointCheckIn;
    }

    public final int getPointMsg() {
        return pointMsg;
    }

    public final int getPointSex() {
        return pointSex;
    }

    public final int getPointShare() {
        return pointShare;
    }

    public final int getRejectTime() {
        return rejectTime;
    }

    public final int getUserShareCount() {
        return userShareCount;
    }

    /**
     * A missing key yields the same defaults that clearPreference writes, so a cleared or
     * never-saved file loads as zeros with rejectTime 20. Fields that are not stored here keep
     * their current values.
     */
    public final void loadFromPreference(@NotNull Context p_context) {
        Intrinsics.checkParameterIsNotNull(p_context, "context");
        SharedPreferences pref = p_context.getSharedPreferences(PREFIX, 0);
        if (pref != null) {
            pointChatMinus = pref.getInt("pointChatMinus", 0);
            pointChatPlus = pref.getInt("pointChatPlus", 0);
            pointSex = pref.getInt("pointSex", 0);
            aiTime = pref.getInt("aiTime", 0);
            rejectTime = pref.getInt("rejectTime", 20);
            pointMsg = pref.getInt("pointMsg", 0);
            pointCheckIn = pref.getInt("pointCheckIn", 0);
            pointShare = pref.getInt("pointShare", 0);
        }
    }

    public final void save(@NotNull Context p_context) {
        Intrinsics.checkParameterIsNotNull(p_context, "context");
        SharedPreferences pref = p_context.getSharedPreferences("ServerConfig", 0);
        Intrinsics.checkExpressionValueIsNotNull(pref, "context.getSharedPrefere\u2026o\", Context.MODE_PRIVATE)");
        SharedPreferences.Editor editor = pref.edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        editor.putInt("pointChatMinus", pointChatMinus);
        editor.putInt("pointChatPlus", pointChatPlus);
        editor.putInt("pointSex", pointSex);
        editor.putInt("aiTime", aiTime);
        editor.putInt("rejectTime", rejectTime);
        editor.putInt("pointMsg", pointMsg);
        editor.putInt("pointCheckIn", pointCheckIn);
        editor.putInt("pointShare", pointShare);
        editor.apply();
    }

    public final void setAiTime(int i) {
        aiTime = i;
    }

    public final void setChatKey1(@NotNull String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        chatKey1 = str;
    }

    public final void setChatKey2(@NotNull String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        chatKey2 = str;
    }

    public final void setChatKey3(@NotNull String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        chatKey3 = str;
    }

    public final void setChatServerHost(@NotNull String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        chatServerHost = str;
    }

    public final void setChatServerPort(int i) {
        chatServerPort = i;
    }

    public final void setConnectDelay(int i) {
        connectDelay = i;
    }

    public final void setPointChatMinus(int i) {
        pointChatMinus = i;
    }

    public final void setPointChatPlus(int i) {
        pointChatPlus = i;
    }

    public final void setPointCheckIn(int i) {
        pointCheckIn = i;
    }

    public final void setPointMsg(int i) {
        pointMsg = i;
    }

    public final void setPointSex(int i) {
        pointSex = i;
    }

    public final void setPointShare(int i) {
        pointShare = i;
    }

    public final void setRejectTime(int i) {
        rejectTime = i;
    }

    public final void setUserShareCount(int i) {
        userShareCount = i;
    }

    /**
     * Overwrites every field, the unsaved ones included, so it must run before anything reads
     * host, port or chat keys; calling save afterwards persists only the eight point and timing
     * values.
     */
    public final void transform(@NotNull FmSigninInfo.Body p_body) {
        Intrinsics.checkParameterIsNotNull(p_body, "data");
        chatServerHost = p_body.getChat_server_host();
        chatServerPort = p_body.getChat_server_port();
        chatKey1 = p_body.getChat_key_s1();
        chatKey2 = p_body.getChat_key_s2();
        chatKey3 = p_body.getChat_key_s3();
        connectDelay = p_body.getConnect_delay();
        pointChatMinus = p_body.getPoint_chat_minus();
        pointChatPlus = p_body.getPoint_chat_plus();
        pointSex = p_body.getPoint_sex();
        pointShare = p_body.getPoint_share();
        aiTime = p_body.getAi_time();
        rejectTime = p_body.getReject_time();
        // pointMsg is filled from the body's note point value, and userShareCount from its invite
        // bonus share count.
        pointMsg = p_body.getPoint_note();
        pointCheckIn = p_body.getPoint_check_in();
        userShareCount = p_body.getInvite_bonus_user_share_count();
    }
}
