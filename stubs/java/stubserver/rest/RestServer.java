// Stand-in for the app's REST API and upload server: the HttpService/UploadHttpService endpoints over plain HTTP with in-memory state.
package stubserver.rest;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every API path answers HTTP 200 with {result_code, result_msg, result_data}; result_code 0 is success.
 * POST /v1/upload/uploadFile (multipart uid, category, file) answers the URL of GET /files/&lt;name&gt;.
 * Run: java stubserver.rest.RestServer [port] (or -Dstub.rest.port; default 8080), bound to stub.bind (127.0.0.1).
 */
public final class RestServer {
    private static final Gson GSON = new Gson();
    private static final boolean LOG = Boolean.getBoolean("stub.rest.log");

    private final HttpServer http;
    private final ExecutorService pool;
    private final State state = new State();

    private RestServer(int port) throws IOException {
        String bind = System.getProperty("stub.bind", "127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(bind), port), 0);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server; port 0 takes a free port. */
    public static RestServer start(int port) throws IOException { return new RestServer(port); }

    public int port() { return http.getAddress().getPort(); }

    public State state() { return state; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.rest.port", 8080);
        RestServer s = start(port);
        System.out.println("RestServer listening on " + s.http.getAddress().getHostString() + ":" + s.port());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            if (path.endsWith("/") && path.length() > 1) path = path.substring(0, path.length() - 1);
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            State.Reply reply;
            try {
                reply = "/v1/upload/uploadFile".equals(path) ? upload(ex, body) : dispatch(path, form(body));
            } catch (IllegalArgumentException e) {
                reply = State.err(State.FAIL, "bad request: " + e.getMessage());
            }
            if (reply == null) {
                send(ex, 404, "text/plain", ("no such api: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("result_code", reply.code());
            out.put("result_msg", reply.msg());
            if (reply.data() != null) out.put("result_data", reply.data());
            String json = GSON.toJson(out);
            if (LOG) System.err.println("[rest] " + path + " -> " + json);
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] bytes = state.file(URLDecoder.decode(name, StandardCharsets.UTF_8));
        if (bytes == null) { send(ex, 404, "text/plain", new byte[0]); return; }
        String type = URLConnection.guessContentTypeFromName(name);
        send(ex, 200, type == null ? "application/octet-stream" : type, bytes);
    }

    /** application/x-www-form-urlencoded body. */
    private static Map<String, String> form(byte[] body) {
        Map<String, String> m = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            m.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String s(Map<String, String> f, String k) { String v = f.get(k); return v == null ? "" : v; }

    private static int i(Map<String, String> f, String k) {
        String v = f.get(k);
        if (v == null || v.isBlank()) throw new IllegalArgumentException("missing " + k);
        try { return Integer.parseInt(v.trim()); } catch (NumberFormatException e) { throw new IllegalArgumentException(k); }
    }

    private static double d(Map<String, String> f, String k) {
        try { return Double.parseDouble(s(f, k).trim()); } catch (NumberFormatException e) { throw new IllegalArgumentException(k); }
    }

    /** Maps a path of HttpService to the state; null for a path it does not have. */
    private State.Reply dispatch(String path, Map<String, String> f) {
        State st = state;
        switch (path) {
            case "/v1/user/signIn": return st.signIn(i(f, "login_type"), s(f, "str_id"), s(f, "push_token"));
            case "/v1/user/signup": return st.signUp(i(f, "login_type"), s(f, "str_id"), s(f, "email"), s(f, "nickname"),
                    s(f, "photo"), i(f, "gender"), s(f, "push_token"), s(f, "partner"), s(f, "type"));
            case "/v1/user/checkNickname": return st.checkNickname(s(f, "nickname"));
            case "/v1/user/addSupport": return st.support(i(f, "uid"), i(f, "type"), s(f, "msg"), s(f, "image_url"));
            case "/v1/app/getAnnounceList": return State.ok(new java.util.ArrayList<>());
            case "/v1/app/getUpdateInfo": return State.ok(updateInfo());
            case "/v1/user/registerPushToken": return st.pushToken(i(f, "uid"), s(f, "push_token"));
            case "/v1/user/updatePhoto": return st.updatePhoto(i(f, "uid"), s(f, "image_url"));
            case "/v1/user/sendLiveSignal": return st.liveSignal(i(f, "uid"));
            case "/v1/user/reportSpamUser":
                return st.report("user", i(f, "uid"), i(f, "fid"), i(f, "type"), s(f, "desc"), s(f, "image_url"));
            case "/v1/user/updateLocation": return st.location(i(f, "uid"), d(f, "latitude"), d(f, "longitude"));
            case "/v1/user/updateMotto": return st.motto(i(f, "uid"), s(f, "motto"));
            case "/v1/user/updateNickname": return st.nickname(i(f, "uid"), s(f, "name"));
            case "/v1/user/signOut": return st.signOut(i(f, "uid"));
            case "/v1/user/leaveUser": return st.leave(i(f, "uid"), i(f, "login_type"), s(f, "str_user_id"));
            case "/v1/user/checkOnline": return st.checkOnline(s(f, "ids"));
            case "/v1/user/getDetailUserInfo": return st.detail(i(f, "uid"), i(f, "peer_uid"));
            case "/v1/user/setLineBusy": return st.busy(i(f, "uid"), i(f, "busy"));
            case "/v1/user/updateAlarmSetting": return st.alarm(i(f, "uid"), new int[]{i(f, "alarm"), i(f, "video_alarm"),
                    i(f, "msg_alarm"), i(f, "vibrate"), i(f, "alarm_video_sound"), i(f, "alarm_msg_sound")});
            case "/v1/user/getCashHistoryList": return st.history(i(f, "uid"), true, i(f, "offset"), i(f, "limit"));
            case "/v1/user/getPointHistoryList": return st.history(i(f, "uid"), false, i(f, "offset"), i(f, "limit"));
            case "/v1/user/updateUserAvatars": return st.avatar(i(f, "uid"), i(f, "avatars"));
            case "/v1/follow/uploadFollowingUserList": return st.uploadFollowing(i(f, "uid"), s(f, "peer_uids"));
            case "/v1/follow/getFollowerUserList": return st.followers(i(f, "peer_uid"));
            case "/v1/follow/getFollowingUserList": return st.following(i(f, "peer_uid"));
            case "/v1/follow/addFollowing": return st.follow(i(f, "uid"), i(f, "peer_uid"), true);
            case "/v1/follow/removeFollowing": return st.follow(i(f, "uid"), i(f, "peer_uid"), false);
            case "/v1/random/searchRandomRoom": return st.searchRandom(i(f, "uid"), i(f, "fav_sex"));
            case "/v1/random/checkRandomMsg": return st.checkRandomMsg(i(f, "uid"));
            case "/v1/random/startVideoCallInRandomRoom": return st.startRandom(i(f, "uid"), i(f, "room_id"));
            case "/v1/random/closeRandomRoom": return st.closeRandom(i(f, "uid"), i(f, "room_id"), i(f, "duration_in_second"));
            case "/v1/random/sendThumbsUp": return st.thumbsUp(i(f, "from_uid"), i(f, "to_uid"));
            case "/v1/random/sendVideoGiftInRandom":
                return st.giftRandom(i(f, "uid"), i(f, "to_uid"), i(f, "room_id"), i(f, "gift"));
            case "/v1/call/sendVideoGiftInDirect":
                return st.giftDirect(i(f, "uid"), i(f, "to_uid"), i(f, "room_id"), i(f, "gift"));
            case "/v1/block/setBlackUser": return st.setBlock(i(f, "uid"), i(f, "fid"), i(f, "flag"));
            case "/v1/block/removeAllBlackUser": return st.removeAllBlocks(i(f, "uid"));
            case "/v1/call/openDirectRoom": return st.openDirect(i(f, "creator_uid"), i(f, "joiner_uid"));
            case "/v1/call/closeDirectRoom": return st.closeDirect(i(f, "uid"), i(f, "room_id"), i(f, "duration"));
            case "/v1/call/acceptDirectRoom": return st.acceptDirect(i(f, "joiner_id"), i(f, "room_id"));
            case "/v1/call/rejectDirectRoom":
            case "/v1/call/closeEmptyDirectRoom": return st.endDirect(i(f, "uid"), i(f, "room_id"));
            case "/v1/call/startVideoCallInDirectRoom": return st.startDirect(i(f, "uid"), i(f, "room_id"));
            case "/v1/rank/loadTopRateUserList": return st.topRate(i(f, "gender"), i(f, "offset"), i(f, "limit"));
            case "/v1/purchase/purchasePointInGoogle": return st.purchaseGoogle(i(f, "uid"), s(f, "product_id"),
                    s(f, "order_id"), s(f, "purchase_data"), s(f, "purchase_signature"));
            case "/v1/talk/create":
                return st.createTalk(i(f, "uid"), i(f, "type"), s(f, "title"), s(f, "desc"), s(f, "image_urls"));
            case "/v1/talk/getList": return st.talkList(i(f, "uid"), i(f, "offset"), i(f, "limit"));
            case "/v1/talk/delete": return st.deleteTalk(i(f, "uid"), i(f, "talk_id"));
            case "/v1/photo/createPhoto": return st.createPhoto(i(f, "uid"), s(f, "content"), s(f, "image_urls"));
            case "/v1/photo/updatePhoto":
                return st.updatePhoto(i(f, "uid"), i(f, "photo_id"), s(f, "content"), s(f, "image_urls"));
            case "/v1/photo/deletePhoto": return st.deletePhoto(i(f, "uid"), i(f, "photo_id"));
            case "/v1/photo/getPhotos": return st.photoList(i(f, "uid"), i(f, "peer_uid"), i(f, "offset"), i(f, "limit"));
            case "/v1/photo/getPhotoContent": return st.photoContent(i(f, "uid"), i(f, "photo_id"));
            case "/v1/photo/recommendPhoto": return st.recommend(i(f, "uid"), i(f, "peer_user_id"), i(f, "photo_id"), true);
            case "/v1/photo/unRecommendPhoto": return st.recommend(i(f, "uid"), i(f, "peer_user_id"), i(f, "photo_id"), false);
            case "/v1/photo/reportPhoto": return st.report("photo", i(f, "uid"), i(f, "photo_id"), i(f, "type"), "", "");
            case "/v1/photo/getPhotoComments": return st.photoComments(i(f, "photo_id"));
            case "/v1/photo/writePhotoComment": return st.writeComment(i(f, "uid"), i(f, "photo_id"), s(f, "comment"));
            case "/v1/photo/deletePhotoComment": return st.deleteComment(i(f, "uid"), i(f, "photo_id"), i(f, "comment_id"));
            case "/v1/photo/setCommentEnable":
                return st.commentEnable(i(f, "uid"), i(f, "photo_id"), Boolean.parseBoolean(s(f, "is_enabled")));
            case "/v1/message/sendMessage": return st.sendMessage(i(f, "uid"), i(f, "fid"));
            default: return null;
        }
    }

    /** Versions from stub.version.min / stub.version.max (default 0: no update asked), stub.version.force. */
    private static Map<String, Object> updateInfo() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("force", Boolean.getBoolean("stub.version.force"));
        m.put("version_min", Integer.getInteger("stub.version.min", 0));
        m.put("version_max", Integer.getInteger("stub.version.max", 0));
        m.put("market_link", System.getProperty("stub.market.link", ""));
        m.put("web_link", System.getProperty("stub.web.link", ""));
        m.put("msg", System.getProperty("stub.version.msg", ""));
        return m;
    }

    // ---- multipart upload ----

    private State.Reply upload(HttpExchange ex, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) throw new IllegalArgumentException("not multipart");
        String boundary = type.substring(at + 9).split(";")[0].trim().replace("\"", "");
        Map<String, byte[]> parts = new HashMap<>();
        String fileName = null;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headEnd < 0 ? -1 : indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headEnd);
            if (next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            String name = param(head, "name");
            byte[] value = java.util.Arrays.copyOfRange(body, headEnd + 4, next);
            if (name != null) parts.put(name, value);
            if ("file".equals(name)) fileName = param(head, "filename");
            pos = next + 2;
        }
        byte[] file = parts.get("file");
        if (file == null) return State.err(State.FAIL, "no file");
        int uid = Integer.parseInt(text(parts.get("uid")));
        int category = Integer.parseInt(text(parts.get("category")));
        if (!state.known(uid)) return State.err(State.NO_USER, "no such user");
        String name = state.storeFile(uid, category, fileName, file);
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) host = http.getAddress().getHostString() + ":" + port();
        return State.ok("http://" + host + "/files/" + name);
    }

    private static String text(byte[] b) {
        if (b == null) throw new IllegalArgumentException("missing part");
        return new String(b, StandardCharsets.UTF_8).trim();
    }

    private static String param(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
