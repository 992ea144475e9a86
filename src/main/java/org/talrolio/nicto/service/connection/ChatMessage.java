/*
 * Represents one chat message between two users, tagged with an integer type code, and converts it
 * to and from a JSON string. toJSONString writes the keys type, from_user, to_user and content,
 * and fromJSONString reads the same four keys back, so a message written as a string can be
 * rebuilt on the receiving side. Both directions swallow JSON errors: serializing yields an empty
 * string and parsing yields null, so callers must check for those results rather than catch
 * exceptions.
 */
package org.talrolio.nicto.service.connection;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.talrolio.nicto.model.User;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChatMessage {
    
    public static final Companion Companion = new Companion(null);

    
    public static final int Type_DB_Save = 1;
    public static final int Type_Image = 1;
    public static final int Type_Msg_Delete = 107;
    
    public static final int Type_Text = 0;
    
    /**
     * The codes from 100 to 110 are each used by exactly one constant, with 107 marking a message
     * delete rather than a video chat event.
     */
    public static final int Type_VideoChat_Accept = 101;
    
    public static final int Type_VideoChat_Gift = 105;
    
    public static final int Type_VideoChat_Joined = 103;
    
    public static final int Type_VideoChat_Random_Accept = 109;
    
    public static final int Type_VideoChat_Random_Match = 108;
    
    public static final int Type_VideoChat_Random_Reject = 110;
    
    public static final int Type_VideoChat_Reject = 102;
    
    public static final int Type_VideoChat_Request = 100;
    
    public static final int Type_VideoChat_Thumb_Up = 106;
    
    public static final int Type_VideoChat_UserInfo = 104;
    private int type;
    private User fromUser;
    private User toUser;
    private String content;

    /**
     * Content starts as an empty string rather than null, so getContent and toJsonObject always
     * have a non-null value to work with.
     */
    public ChatMessage(int type, User p_fromUser, User p_toUser) {
        Intrinsics.checkParameterIsNotNull(p_fromUser, "p_fromUser");
        Intrinsics.checkParameterIsNotNull(p_toUser, "p_toUser");
        this.type = type;
        this.fromUser = p_fromUser;
        this.toUser = p_toUser;
        this.content = "";
    }

    public ChatMessage(int type, User p_fromUser, User p_toUser, String p_strContent) {
        Intrinsics.checkParameterIsNotNull(p_fromUser, "p_fromUser");
        Intrinsics.checkParameterIsNotNull(p_toUser, "p_toUser");
        Intrinsics.checkParameterIsNotNull(p_strContent, "p_strContent");
        this.type = type;
        this.fromUser = p_fromUser;
        this.toUser = p_toUser;
        this.content = p_strContent;
    }

    /**
     * Returns null instead of throwing when JSONObject.put fails; toJSONString turns that into an
     * empty string. The two users are nested as objects built by User.toJSONObject.
     */
    private final JSONObject toJsonObject() {
        JSONObject wJson = new JSONObject();
        try {
            wJson.put("type", this.type);
            wJson.put("from_user", this.fromUser.toJSONObject());
            wJson.put("to_user", this.toUser.toJSONObject());
            wJson.put("content", this.content);
            return wJson;
        } catch (JSONException e) {
            return null;
        }
    }

    public final String getContent() {
        return this.content;
    }

    public final User getFromUser() {
        return this.fromUser;
    }

    public final User getToUser() {
        return this.toUser;
    }

    public final int getType() {
        return this.type;
    }

    public final void setContent(String content) {
        Intrinsics.checkParameterIsNotNull(content, "<set-?>");
        this.content = content;
    }

    public final void setFromUser(User user) {
        Intrinsics.checkParameterIsNotNull(user, "<set-?>");
        this.fromUser = user;
    }

    public final void setToUser(User user) {
        Intrinsics.checkParameterIsNotNull(user, "<set-?>");
        this.toUser = user;
    }

    public final void setType(int type) {
        this.type = type;
    }

    /**
     * An empty result means serialization failed, not that the message is empty: a message with
     * empty content still produces a full object such as {"type":0,...,"content":""}.
     */
    public final String toJSONString() {
        JSONObject wJson = toJsonObject();
        if (wJson != null) {
            String jsonString = wJson.toString();
            Intrinsics.checkExpressionValueIsNotNull(jsonString, "wJson.toString()");
            return jsonString;
        }
        return "";
    }

    public static ChatMessage fromJSONString(String p_strJson) {
        return Companion.fromJSONString(p_strJson);
    }

    public static final class Companion {
        private Companion() {
        }       
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Every key is required: getInt, getJSONObject and getString throw JSONException when a
         * key is missing or of the wrong kind, and that ends in a null result, as does a user
         * object that User.Companion.fromJSONObject returns null for. For example {"type":0} lacks
         * from_user and yields null.
         */
        public final ChatMessage fromJSONString(String p_strJson) {
            Intrinsics.checkParameterIsNotNull(p_strJson, "p_strJson");
            try {
                JSONObject json = new JSONObject(p_strJson);
                int type = json.getInt("type");
                JSONObject fromUserJson = json.getJSONObject("from_user");
                User fromUser = fromUserJson != null ? User.Companion.fromJSONObject(fromUserJson) : null;
                JSONObject toUserJson = json.getJSONObject("to_user");
                User toUser = toUserJson != null ? User.Companion.fromJSONObject(toUserJson) : null;
                String content = json.getString("content");
                if (fromUser == null || toUser == null) {
                    return null;
                }
                Intrinsics.checkExpressionValueIsNotNull(content, "strContent");
                return new ChatMessage(type, fromUser, toUser, content);
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
