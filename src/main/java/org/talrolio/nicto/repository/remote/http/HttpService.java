/*
 * Declares the app's form-based HTTP API as a Retrofit interface: each method maps to one POST
 * path, and Retrofit generates the implementation, turning arguments into request fields and
 * response bodies into the declared model types. Every method returns an unexecuted Call, so
 * nothing is sent until the caller runs execute or enqueue, and a Call runs only once, so a retry
 * needs clone. No headers are declared here; any shared headers must be added by the HTTP client
 * underneath.
 */
package org.talrolio.nicto.repository.remote.http;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import org.talrolio.nicto.repository.remote.http.model.AnnounceInfoList;
import org.talrolio.nicto.repository.remote.http.model.FmCallMaxTimeResponse;
import org.talrolio.nicto.repository.remote.http.model.FmOnlineResponse;
import org.talrolio.nicto.repository.remote.http.model.FmPhotoCommentResponse;
import org.talrolio.nicto.repository.remote.http.model.FmPhotoContentResponse;
import org.talrolio.nicto.repository.remote.http.model.FmPhotoCreateResponse;
import org.talrolio.nicto.repository.remote.http.model.FmPhotoInfoResponse;
import org.talrolio.nicto.repository.remote.http.model.FmPointResponse;
import org.talrolio.nicto.repository.remote.http.model.FmPurchaseResponse;
import org.talrolio.nicto.repository.remote.http.model.FmRecommendPhotoResponse;
import org.talrolio.nicto.repository.remote.http.model.FmResponse;
import org.talrolio.nicto.repository.remote.http.model.FmRoomInfoResponse;
import org.talrolio.nicto.repository.remote.http.model.FmSigninInfo;
import org.talrolio.nicto.repository.remote.http.model.FmStartCallResponse;
import org.talrolio.nicto.repository.remote.http.model.FmTalkResponse;
import org.talrolio.nicto.repository.remote.http.model.FmUpdateInfoResponse;
import org.talrolio.nicto.repository.remote.http.model.FmUseHistoryResponse;
import org.talrolio.nicto.repository.remote.http.model.FmUserDeailInfo;
import org.talrolio.nicto.repository.remote.http.model.FmUserListResponse;

public interface HttpService {
    @POST("/v1/user/signIn")
    @FormUrlEncoded
    Call<FmSigninInfo> signIn(@Field("login_type") int loginType, @Field("str_id") String id, @Field("push_token") String pushToken);

    /**
     * Nine fields go in one form body, and photo carries the photoUrl string, not file data.
     */
    @POST("/v1/user/signup")
    @FormUrlEncoded
    Call<FmSigninInfo> signUp(@Field("login_type") int loginType,
                              @Field("str_id") String id,
                              @Field("email") String email,
                              @Field("nickname") String nickname,
                              @Field("photo") String photoUrl,
                              @Field("gender") int gender,
                              @Field("push_token") String pushToken,
                              @Field("partner") String partner,
                              @Field("type") String type);

    @POST("/v1/user/checkNickname")
    @FormUrlEncoded
    Call<FmResponse> checkNickname(@Field("nickname") String nickname);

    @POST("/v1/user/addSupport")
    @FormUrlEncoded
    Call<FmResponse> addSupport(@Field("uid") int uid, @Field("type") int type, @Field("msg") String msg, @Field("image_url") String image_url);

    @POST("/v1/app/getAnnounceList")
    Call<AnnounceInfoList> getAnnounceList();

    /**
     * Like getAnnounceList, this is a POST with no body fields, so it has no form annotation.
     */
    @POST("/v1/app/getUpdateInfo")
    Call<FmUpdateInfoResponse> getUpdateInfo();

    @POST("/v1/user/registerPushToken")
    @FormUrlEncoded
    Call<FmResponse> registerPushToken(@Field("uid") int uid, @Field("push_token") String pushToken);

    @POST("/v1/user/updatePhoto")
    @FormUrlEncoded
    Call<FmSigninInfo> updatePhotoProfile(@Field("uid") int uid, @Field("image_url") String imageUrl);

    @POST("/v1/user/sendLiveSignal")
    @FormUrlEncoded
    Call<FmResponse> sendLiveSignal(@Field("uid") int uid);

    @POST("/v1/user/reportSpamUser")
    @FormUrlEncoded
    Call<FmResponse> reportSpamUser(@Field("uid") int uid, @Field("fid") int fid, @Field("type") int type, @Field("desc") String desc, @Field("image_url") String image_url);

    /**
     * By default, doubles go out as their Java string form, e.g. 37.5665 becomes "37.5665", so no
     * fixed precision or rounding is applied here.
     */
    @POST("/v1/user/updateLocation")
    @FormUrlEncoded
    Call<FmResponse> updateLocation(@Field("uid") int uid, @Field("latitude") double latitude, @Field("longitude") double longitude);

    @POST("/v1/user/updateMotto")
    @FormUrlEncoded
    Call<FmResponse> updateMotto(@Field("uid") int uid, @Field("motto") String motto);

    @POST("/v1/user/updateNickname")
    @FormUrlEncoded
    Call<FmResponse> updateNickname(@Field("uid") int uid, @Field("name") String nickname);

    @POST("/v1/user/signOut")
    @FormUrlEncoded
    Call<FmResponse> signout(@Field("uid") int uid);

    @POST("/v1/user/leaveUser")
    @FormUrlEncoded
    Call<FmResponse> leaveUser(@Field("uid") int uid, @Field("login_type") int loginType, @Field("str_user_id") String strUserId);

    /**
     * ids is a single form value, so the caller must join several ids into one string in whatever
     * format the server expects.
     */
    @POST("/v1/user/checkOnline")
    @FormUrlEncoded
    Call<FmOnlineResponse> checkOnline(@Field("ids") String ids);

    @POST("/v1/mail/verifyEmail")
    @FormUrlEncoded
    Call<FmResponse> verifyEmail(@Field("uid") int uid, @Field("type") int type, @Field("email") String email);

    @POST("/v1/mail/verifyEmailCode")
    @FormUrlEncoded
    Call<FmResponse> verifyEmailCode(@Field("uid") int uid, @Field("type") int type, @Field("email") String email, @Field("code") String code);

    @POST("/v1/user/getDetailUserInfo")
    @FormUrlEncoded
    Call<FmUserDeailInfo> getDetailUserInfo(@Field("uid") int uid, @Field("peer_uid") int peer_uid);

    @POST("/v1/user/setLineBusy")
    @FormUrlEncoded
    Call<FmResponse> setLineBusy(@Field("uid") int uid, @Field("busy") int busy);

    /**
     * Every setting must be supplied on each call, so changing one alarm flag still means passing
     * the current values of all the others.
     */
    @POST("/v1/user/updateAlarmSetting")
    @FormUrlEncoded
    Call<FmResponse> updateAlarmSetting(@Field("uid") int uid,
                                        @Field("alarm") int alarm,
                                        @Field("video_alarm") int video_alarm,
                                        @Field("msg_alarm") int msg_alarm,
                                        @Field("vibrate") int vibrate,
                                        @Field("alarm_video_sound") int alarm_video_sound,
                                        @Field("alarm_msg_sound") int alarm_msg_sound);

    /**
     * offset and limit page through the history and are not checked here, so a zero or negative
     * limit reaches the server unchanged.
     */
    @POST("/v1/user/getCashHistoryList")
    @FormUrlEncoded
    Call<FmUseHistoryResponse> getCashHistoryList(@Field("uid") int uid, @Field("offset") int offset, @Field("limit") int limit);

    @POST("/v1/user/getPointHistoryList")
    @FormUrlEncoded
    Call<FmUseHistoryResponse> getPointHistoryList(@Field("uid") int uid, @Field("offset") int offset, @Field("limit") int limit);

    @POST("/v1/user/updateUserAvatars")
    @FormUrlEncoded
    Call<FmResponse> updateUserAvatars(@Field("uid") int uid, @Field("avatars") int avatars);

    /**
     * peer_uids is one string, like ids in checkOnline, and the reply is a user list rather than a
     * plain status response.
     */
    @POST("/v1/follow/uploadFollowingUserList")
    @FormUrlEncoded
    Call<FmUserListResponse> uploadFollowingUserList(@Field("uid") int uid, @Field("peer_uids") String peer_uids);

    @POST("/v1/follow/getFollowerUserList")
    @FormUrlEncoded
    Call<FmUserListResponse> getFollowerUserList(@Field("uid") int uid, @Field("peer_uid") int peer_uid);

    @POST("/v1/follow/getFollowingUserList")
    @FormUrlEncoded
    Call<FmUserListResponse> getFollowingUserList(@Field("uid") int uid, @Field("peer_uid") int peer_uid);

    @POST("/v1/follow/addFollowing")
    @FormUrlEncoded
    Call<FmResponse> addFollowing(@Field("uid") int uid, @Field("peer_uid") int peer_uid);

    @POST("/v1/follow/removeFollowing")
    @FormUrlEncoded
    Call<FmResponse> removeFollowing(@Field("uid") int uid, @Field("peer_uid") int peer_uid);

    @POST("/v1/random/searchRandomRoom")
    @FormUrlEncoded
    Call<FmRoomInfoResponse> searchRandomRoom(@Field("uid") int uid, @Field("fav_sex") int fav_sex, @Field("secret") String secret);

    @POST("/v1/random/checkRandomMsg")
    @FormUrlEncoded
    Call<FmResponse> checkRandomMsgChat(@Field("uid") int uid);

    /**
     * This path and the next three lack the leading slash that the other paths use, so Retrofit
     * resolves them against the base URL's path rather than the host root. With a base URL ending
     * in /api/, this becomes /api/v1/random/... while a slashed path becomes /v1/..., so the two
     * styles agree only when the base URL has no path.
     */
    @POST("v1/random/startVideoCallInRandomRoom")
    @FormUrlEncoded
    Call<FmStartCallResponse> startVideoCallInRandomRoom(@Field("uid") int uid, @Field("room_id") int roomId);

    /**
     * The length is sent as duration_in_second here, while closeDirectRoom uses duration plus
     * start and end times.
     */
    @POST("v1/random/closeRandomRoom")
    @FormUrlEncoded
    Call<FmPointResponse> closeRandomRoom(@Field("uid") int uid, @Field("room_id") int roomId, @Field("duration_in_second") int duration_in_second);

    @POST("v1/random/sendThumbsUp")
    @FormUrlEncoded
    Call<FmResponse> sendThumbsUp(@Field("from_uid") int from_uid, @Field("to_uid") int to_uid);

    /**
     * The result is an FmPointResponse, while the direct-room gift below returns an
     * FmCallMaxTimeResponse, so callers of the two gift calls read different result types.
     */
    @POST("v1/random/sendVideoGiftInRandom")
    @FormUrlEncoded
    Call<FmPointResponse> sendVideoGiftInRandom(@Field("uid") int uid,
                                                @Field("to_uid") int to_uid,
                                                @Field("room_id") int room_id,
                                                @Field("gift") int gift);

    @POST("/v1/call/sendVideoGiftInDirect")
    @FormUrlEncoded
    Call<FmCallMaxTimeResponse> sendVideoGiftInDirect(@Field("uid") int uid,
                                                      @Field("to_uid") int to_uid,
                                                      @Field("room_id") int room_id,
                                                      @Field("gift") int gift);

    @POST("/v1/block/setBlackUser")
    @FormUrlEncoded
    Call<FmResponse> setBlackUser(@Field("uid") int uid, @Field("fid") int fid, @Field("flag") int flag);

    @POST("/v1/block/removeAllBlackUser")
    @FormUrlEncoded
    Call<FmResponse> removeAllBlackUser(@Field("uid") int uid);


    /**
     * The two sides are named creator_uid and joiner_uid. acceptDirectRoom then sends joiner_id,
     * without the u, together with the room id.
     */
    @POST("/v1/call/openDirectRoom")
    @FormUrlEncoded
    Call<FmRoomInfoResponse> openDirectRoom(@Field("creator_uid") int creator_uid, @Field("joiner_uid") int joiner_uid);

    /**
     * start_time and end_time are longs and duration is an int; all are sent as given, with no
     * check that they agree.
     */
    @POST("/v1/call/closeDirectRoom")
    @FormUrlEncoded
    Call<FmPointResponse> closeDirectRoom(@Field("uid") int uid, @Field("room_id") int roomId, @Field("duration") int duration, @Field("start_time") long start_time, @Field("end_time") long end_time);

    @POST("/v1/call/acceptDirectRoom")
    @FormUrlEncoded
    Call<FmRoomInfoResponse> acceptDirectRoom(@Field("joiner_id") int joiner_id, @Field("room_id") int roomId);

    @POST("/v1/call/rejectDirectRoom")
    @FormUrlEncoded
    Call<FmResponse> rejectDirectRoom(@Field("uid") int uid, @Field("room_id") int roomId);

    @POST("/v1/call/closeEmptyDirectRoom")
    @FormUrlEncoded
    Call<FmResponse> closeEmptyDirectRoom(@Field("uid") int uid, @Field("room_id") int roomId);

    @POST("/v1/call/startVideoCallInDirectRoom")
    @FormUrlEncoded
    Call<FmCallMaxTimeResponse> startVideoCallInDirectRoom(@Field("uid") int uid, @Field("room_id") int room_id);


    @POST("/v1/rank/loadTopRateUserList")
    @FormUrlEncoded
    Call<FmUserListResponse> loadTopRateUserList(@Field("uid") int uid, @Field("gender") int gender, @Field("offset") int offset, @Field("limit") int limit);

    /**
     * The two purchase endpoints use different field names for the order key and the signature
     * (order_id and purchase_signature here, transaction_id and sign_data below), so their
     * arguments are not interchangeable.
     */
    @POST("/v1/purchase/purchasePointInGoogle")
    @FormUrlEncoded
    Call<FmPurchaseResponse> purchasePointInGoogle(@Field("uid") int uid,
                                                   @Field("product_id") String productId,
                                                   @Field("order_id") String orderId,
                                                   @Field("purchase_data") String purchaseData,
                                                   @Field("purchase_signature") String purchaseSignature);

    @POST("/v1/purchase/purchasePointInOneStore")
    @FormUrlEncoded
    Call<FmPurchaseResponse> purchasePointInOneStore(@Field("uid") int uid,
                                                     @Field("product_id") String productId,
                                                     @Field("transaction_id") String transactionId,
                                                     @Field("purchase_data") String purchaseData,
                                                     @Field("sign_data") String signData);


    /**
     * image_urls is a single string, so several image addresses must be joined by the caller, as
     * in createPhoto and updatePhoto.
     */
    @POST("/v1/talk/create")
    @FormUrlEncoded
    Call<FmResponse> talk_create(@Field("uid") int uid, @Field("type") int type, @Field("title") String title, @Field("desc") String desc, @Field("image_urls") String image_urls);

    @POST("/v1/talk/getList")
    @FormUrlEncoded
    Call<FmTalkResponse> talk_getList(@Field("uid") int uid, @Field("sort") int sort, @Field("offset") int offset, @Field("limit") int limit);

    @POST("/v1/talk/delete")
    @FormUrlEncoded
    Call<FmResponse> talk_delete(@Field("uid") int uid, @Field("talk_id") int talk_id);

    @POST("/v1/photo/createPhoto")
    @FormUrlEncoded
    Call<FmPhotoCreateResponse> createPhoto(@Field("uid") int uid, @Field("content") String content, @Field("image_urls") String image_urls);

    @POST("/v1/photo/updatePhoto")
    @FormUrlEncoded
    Call<FmPhotoCreateResponse> updatePhoto(@Field("uid") int uid, @Field("photo_id") int photo_id, @Field("content") String content, @Field("image_urls") String image_urls);

    @POST("/v1/photo/deletePhoto")
    @FormUrlEncoded
    Call<FmResponse> deletePhoto(@Field("uid") int uid, @Field("photo_id") int photo_id);

    @POST("/v1/photo/getPhotos")
    @FormUrlEncoded
    Call<FmPhotoInfoResponse> getPhotos(@Field("uid") int uid, @Field("peer_uid") int peer_uid, @Field("offset") int offset, @Field("limit") int limit);

    /**
     * Latitude and longitude are sent in the same form as in updateLocation.
     */
    @POST("/v1/photo/getPhotoContent")
    @FormUrlEncoded
    Call<FmPhotoContentResponse> getPhotoContent(@Field("uid") int uid, @Field("photo_id") int photo_id, @Field("latitude") double latitude, @Field("longitude") double longitude);

    /**
     * The peer is sent as peer_user_id here and in unRecommendPhoto, not as the peer_uid that the
     * other photo and follow calls use.
     */
    @POST("/v1/photo/recommendPhoto")
    @FormUrlEncoded
    Call<FmRecommendPhotoResponse> recommendPhoto(@Field("uid") int uid, @Field("peer_user_id") int peer_user_id, @Field("photo_id") int photo_id);

    @POST("/v1/photo/unRecommendPhoto")
    @FormUrlEncoded
    Call<FmRecommendPhotoResponse> unRecommendPhoto(@Field("uid") int uid, @Field("peer_user_id") int peer_user_id, @Field("photo_id") int photo_id);

    @POST("/v1/photo/reportPhoto")
    @FormUrlEncoded
    Call<FmResponse> reportPhoto(@Field("uid") int uid, @Field("photo_id") int photo_id, @Field("type") int type);

    @POST("/v1/photo/getPhotoComments")
    @FormUrlEncoded
    Call<FmPhotoCommentResponse> getPhotoComments(@Field("uid") int uid, @Field("photo_id") int photo_id, @Field("latitude") double latitude, @Field("longitude") double longitude);

    @POST("/v1/photo/writePhotoComment")
    @FormUrlEncoded
    Call<FmResponse> writePhotoComment(@Field("uid") int uid, @Field("photo_id") int photo_id, @Field("comment") String comment);

    @POST("/v1/photo/deletePhotoComment")
    @FormUrlEncoded
    Call<FmResponse> deletePhotoComment(@Field("uid") int uid, @Field("photo_id") int photo_id, @Field("comment_id") int comment_id);

    /**
     * By default the boolean goes out as the text "true" or "false", unlike the 0/1 int flags used
     * elsewhere, e.g. busy in setLineBusy.
     */
    @POST("/v1/photo/setCommentEnable")
    @FormUrlEncoded
    Call<FmResponse> setCommentEnable(@Field("uid") int uid, @Field("photo_id") int photo_id, @Field("is_enabled") boolean is_enabled);

    /**
     * Only the two user ids are sent; no message text is part of this request.
     */
    @POST("/v1/message/sendMessage")
    @FormUrlEncoded
    Call<FmPointResponse> sendMessage(@Field("uid") int uid, @Field("fid") int fid);
}
