// Stand-in for the app backend's data (users, points, photos, talks, follows, blocks, rooms, history, uploads), kept in memory.
package stubserver.rest;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** In-memory state of the REST stand-in. All public methods are synchronized on this object. */
public final class State {
    /** One answer in the app's envelope: result_code, result_msg, result_data. */
    public record Reply(int code, String msg, Object data) { }

    static Reply ok(Object data) { return new Reply(0, "success", data); }
    static Reply err(int code, String msg) { return new Reply(code, msg, null); }
    static int cfg(String name, int def) { return Integer.getInteger("stub." + name, def); }

    // Codes the app's sign-in handles (SplashActivity SIGNIN_FAILD_*); purchase -2 = already credited (ShopViewModel).
    static final int NO_USER = -1, NICKNAME = -3, BLOCKED = -4, NO_POINT = -4, DONE_BEFORE = -2, FAIL = -1;
    // Point history types.
    static final int H_SIGNUP = 0, H_PURCHASE = 1, H_GIFT_SENT = 2, H_GIFT_RECEIVED = 3, H_CALL = 4, H_CALL_EARN = 5,
            H_MESSAGE = 6, H_GENDER_MATCH = 7, H_CREDIT = 8;
    static final long ONLINE_MS = 10 * 60 * 1000L;
    static final int WAITING = 0, MATCHED = 1, OPEN = 2, ACCEPTED = 3, STARTED = 4, CLOSED = 5;

    // Settings handed out at sign-in (FmSigninInfo.Body) and used for charging.
    final int pointChatMinus = cfg("point_chat_minus", 10), pointChatPlus = cfg("point_chat_plus", 5),
            pointSex = cfg("point_sex", 50), pointNote = cfg("point_note", 10), pointShare = cfg("point_share", 10),
            pointCheckIn = cfg("point_check_in", 10), signupPoint = cfg("signup_point", 0),
            aiTime = cfg("ai_time", 0), rejectTime = cfg("reject_time", 20), connectDelay = cfg("connect_delay", 1),
            shareCount = cfg("invite_share_count", 25), randomMaxTime = cfg("random_max_time", 600),
            freeMaxTime = cfg("free_max_time", 3600);
    final String chatHost = System.getProperty("stub.chat.host", "127.0.0.1");
    final int chatPort = cfg("chat.port", 9090);
    final String roomUrl = System.getProperty("stub.room.url", "http://127.0.0.1:9091");
    /** Country code shown for every user (the sign-up sends none): stub.nation, else this machine's locale, else KR. */
    final String nation = System.getProperty("stub.nation",
            Locale.getDefault().getCountry().isEmpty() ? "KR" : Locale.getDefault().getCountry());
    private final SecureRandom random = new SecureRandom();
    /** chat_key_s1..s3: the key spec and secrets the chat server stand-in derives its AES key from. */
    final String[] chatKeys = stubserver.chat.ChatKeys.shared();
    /** Shop products: sku → points (ShopActivity buttons 100 … 22000). "stub.products" = "sku=points,…" replaces them. */
    final Map<String, Integer> products = new LinkedHashMap<>();

    private AccountRegistrar registrar = AccountRegistrar.NONE;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Photo> photos = new LinkedHashMap<>();
    private final Map<Integer, Talk> talks = new LinkedHashMap<>();
    private final Map<Integer, Room> rooms = new LinkedHashMap<>();
    private final Set<String> usedTokens = new HashSet<>();
    /** Purchases Google Play would confirm, by purchase token: {product id, order id}. Only a test's own call sets one. */
    private final Map<String, String[]> paid = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Map<String, Object>> supports = new ArrayList<>(), reports = new ArrayList<>();
    private int nextUser = 1, nextPhoto = 1, nextComment = 1, nextTalk = 1, nextRoom = 1, nextHistory = 1, nextFile = 1;

    State() {
        String spec = System.getProperty("stub.products",
                "point_100=100,point_270=270,point_600=600,point_2000=2000,point_4500=4500,point_10000=10000,point_22000=22000");
        for (String p : spec.split(",")) {
            String[] kv = p.trim().split("=");
            if (kv.length == 2) products.put(kv[0].trim(), Integer.parseInt(kv[1].trim()));
        }
    }

    static final class User {
        int id, loginType, sex, avatar, point, cash, like, unlike, busy, imageState;
        String strId, email, nickname, photo, pushToken, partner, type, motto = "";
        double lat, lon;
        long signupAt, lastSignal;
        boolean signedIn, blocked, nicknameError, left;
        int[] alarm = {1, 1, 1, 1, 1, 1};
        final Set<Integer> following = new LinkedHashSet<>(), blocks = new LinkedHashSet<>();
        final List<Map<String, Object>> pointHistory = new ArrayList<>(), cashHistory = new ArrayList<>();
    }

    static final class Photo {
        int id, uid, hits;
        String content, image;
        boolean commentsOn = true;
        long at;
        final Set<Integer> recommenders = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
    }

    record Comment(int id, int uid, String text, long at) { }

    record Talk(int id, int uid, int type, String title, String desc, String images, long at) { }

    static final class Room {
        int id, creator, joiner, creatorFav = -1, joinerFav = -1, state, duration;
        String name, type;
        long startedAt;
        final Set<Integer> charged = new HashSet<>();
    }

    // ---- hooks for tests and the lead ----

    public synchronized void setAccountRegistrar(AccountRegistrar r) { registrar = r == null ? AccountRegistrar.NONE : r; }
    /** From now on the user's sign-in answers -4 (blocked) and the user drops out of matching and lists. */
    public synchronized void block(int uid) { User u = users.get(uid); if (u != null) u.blocked = true; }
    public synchronized void unblock(int uid) { User u = users.get(uid); if (u != null) u.blocked = false; }
    /** From now on the user's sign-in answers -3 (nickname error) until the nickname is changed. */
    public synchronized void flagNickname(int uid) { User u = users.get(uid); if (u != null) u.nicknameError = true; }
    public synchronized void creditPoints(int uid, int amount) { User u = users.get(uid); if (u != null) addPoint(u, amount, H_CREDIT, "credit"); }
    public synchronized int points(int uid) { User u = users.get(uid); return u == null ? -1 : u.point; }
    public synchronized int uidOf(int loginType, String strId) { User u = find(loginType, strId); return u == null ? -1 : u.id; }
    /** The partner id the user signed up with (a referral), or null for no such user. */
    public synchronized String partnerOf(int uid) { User u = users.get(uid); return u == null ? null : u.partner; }
    public synchronized List<Map<String, Object>> supports() { return new ArrayList<>(supports); }
    public synchronized Set<Integer> blocks(int uid) { User u = users.get(uid); return u == null ? null : new LinkedHashSet<>(u.blocks); }
    public synchronized int[] alarms(int uid) { User u = users.get(uid); return u == null ? null : u.alarm.clone(); }
    public synchronized List<Map<String, Object>> reports() { return new ArrayList<>(reports); }
    public synchronized byte[] file(String name) { return files.get(name); }
    /** Makes the store confirm this purchase; without it every purchase verifies as unpaid. */
    public synchronized void setPurchase(String token, String productId, String orderId) { paid.put(token, new String[]{productId, orderId}); }
    /** What the user's sign-up sent: partner, type and push token. */
    public synchronized List<String> signUpOf(int uid) { User u = users.get(uid); return u == null ? null : List.of(str(u.partner), str(u.type), str(u.pushToken)); }
    public synchronized List<Map<String, Object>> pointHistory(int uid) { User u = users.get(uid); return u == null ? new ArrayList<>() : new ArrayList<>(u.pointHistory); }
    /** A random-chat match through the gender filter (the chat server stand-in tells it): point_chat_minus, as the app takes it. */
    public synchronized void chargeGenderMatch(int uid, int partner) {
        User u = live(uid), p = live(partner);
        if (u != null && p != null) addPoint(u, -Math.min(pointChatMinus, u.point), H_GENDER_MATCH, "gender match with " + p.nickname);
    }
    /** Whether uid has blocked other (the chat server stand-in pairs neither way then). */
    public synchronized boolean blocks(int uid, int other) { User u = users.get(uid); return u != null && u.blocks.contains(other); }

    // ---- helpers ----

    static String date(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms)); }
    static String str(String s) { return s == null ? "" : s; }

    private User find(int loginType, String strId) {
        for (User u : users.values()) if (!u.left && u.loginType == loginType && u.strId.equals(strId)) return u;
        return null;
    }

    private User live(int uid) { User u = users.get(uid); return u == null || u.left ? null : u; }

    private boolean nicknameTaken(String nickname, int except) {
        for (User u : users.values()) if (!u.left && u.id != except && u.nickname.equalsIgnoreCase(nickname.trim())) return true;
        return false;
    }

    private boolean online(User u) { return u.signedIn && System.currentTimeMillis() - u.lastSignal < ONLINE_MS; }

    private int followers(User u) {
        int n = 0;
        for (User o : users.values()) if (!o.left && o.following.contains(u.id)) n++;
        return n;
    }

    private int posts(User u) {
        int n = 0;
        for (Photo p : photos.values()) if (p.uid == u.id) n++;
        return n;
    }

    private void addPoint(User u, int delta, int type, String desc) {
        u.point += delta;
        Map<String, Object> h = new LinkedHashMap<>();
        h.put("id", nextHistory++); h.put("type", type); h.put("value", delta); h.put("value_total", u.point);
        h.put("desc", desc); h.put("date", date(System.currentTimeMillis()));
        u.pointHistory.add(h);
    }

    private static <T> List<T> page(List<T> all, int offset, int limit) {
        if (offset < 0) offset = 0;
        if (limit <= 0 || offset >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + limit)));
    }

    private Map<String, Object> userFields(User u, Map<String, Object> m) {
        m.put("user_id", u.id); m.put("user_profile_image", str(u.photo)); m.put("user_profile_avatar", u.avatar);
        m.put("user_nickname", u.nickname); m.put("user_motto", u.motto); m.put("user_sex", u.sex);
        m.put("user_like", u.like); m.put("user_unlike", u.unlike); m.put("user_online", online(u) ? 1 : 0);
        m.put("user_nation", nation); m.put("user_nation_name", new Locale("", nation).getDisplayCountry(Locale.ENGLISH));
        return m;
    }

    /** FmUserInfo. */
    Map<String, Object> userInfo(User u) {
        Map<String, Object> m = userFields(u, new LinkedHashMap<>());
        m.put("user_posts", posts(u)); m.put("user_busy", u.busy);
        m.put("user_latitude", u.lat); m.put("user_longitude", u.lon);
        m.put("user_following_count", u.following.size()); m.put("user_follower_count", followers(u));
        return m;
    }

    /** FmSigninInfo.Body: the user plus the server settings. */
    Map<String, Object> body(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", u.id); m.put("user_str_id", u.strId); m.put("user_profile_image", str(u.photo));
        m.put("user_profile_avatar", u.avatar); m.put("user_mail", str(u.email)); m.put("user_profile_image_state", u.imageState);
        m.put("user_nickname", u.nickname); m.put("user_sex", u.sex); m.put("user_point", u.point); m.put("user_cash", u.cash);
        m.put("user_like", u.like); m.put("user_unlike", u.unlike); m.put("user_online", online(u) ? 1 : 0); m.put("user_busy", u.busy);
        m.put("user_nation", nation); m.put("user_latitude", u.lat); m.put("user_longitude", u.lon);
        m.put("signup_date", date(u.signupAt)); m.put("user_following_count", u.following.size());
        m.put("user_follower_count", followers(u)); m.put("ai_time", aiTime); m.put("reject_time", rejectTime);
        m.put("point_chat_minus", pointChatMinus); m.put("point_chat_plus", pointChatPlus); m.put("point_sex", pointSex);
        m.put("point_note", pointNote); m.put("point_share", pointShare); m.put("point_check_in", pointCheckIn);
        m.put("invite_bonus_user_share_count", shareCount); m.put("chat_server_host", chatHost);
        m.put("chat_server_port", chatPort); m.put("chat_key_s1", chatKeys[0]); m.put("chat_key_s2", chatKeys[1]);
        m.put("chat_key_s3", chatKeys[2]); m.put("connect_delay", connectDelay);
        return m;
    }

    private List<Map<String, Object>> infos(Iterable<Integer> ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : ids) { User u = live(id); if (u != null) out.add(userInfo(u)); }
        return out;
    }

    // ---- account ----

    synchronized Reply signUp(int loginType, String strId, String email, String nickname, String photo, int gender,
                              String pushToken, String partner, String type) {
        if (strId.isEmpty()) return err(FAIL, "missing account id");
        if (find(loginType, strId) != null) return err(FAIL, "account already registered");
        if (nickname.isBlank() || nicknameTaken(nickname, 0)) return err(NICKNAME, "nickname not available");
        User u = new User();
        u.id = nextUser++; u.loginType = loginType; u.strId = strId; u.email = email; u.nickname = nickname.trim();
        u.photo = photo; u.imageState = photo.isEmpty() ? 0 : 1; u.sex = gender; u.pushToken = pushToken;
        u.partner = partner; u.type = type; u.signupAt = u.lastSignal = System.currentTimeMillis(); u.signedIn = true;
        try {
            registrar.register(u.id, u.strId);
        } catch (Exception e) {
            nextUser--;
            return err(FAIL, "chat account not created: " + e.getMessage());
        }
        users.put(u.id, u);
        if (signupPoint > 0) addPoint(u, signupPoint, H_SIGNUP, "sign-up bonus");
        return ok(body(u));
    }

    synchronized Reply signIn(int loginType, String strId, String pushToken) {
        User u = find(loginType, strId);
        if (u == null) return err(NO_USER, "no such user");
        if (u.blocked) return err(BLOCKED, "this account is blocked");
        if (u.nicknameError) return err(NICKNAME, "please change your nickname");
        if (!pushToken.isEmpty()) u.pushToken = pushToken;
        u.signedIn = true; u.lastSignal = System.currentTimeMillis();
        return ok(body(u));
    }

    synchronized Reply checkNickname(String nickname) {
        if (nickname.isBlank() || nicknameTaken(nickname, 0)) return err(NICKNAME, "nickname not available");
        return ok(null);
    }

    synchronized Reply signOut(int uid) {
        User u = live(uid); if (u == null) return err(NO_USER, "no such user");
        u.signedIn = false; u.busy = 0;
        return ok(null);
    }

    synchronized Reply leave(int uid, int loginType, String strId) {
        User u = live(uid);
        if (u == null || u.loginType != loginType || !u.strId.equals(strId)) return err(NO_USER, "no such user");
        u.left = true; u.signedIn = false;
        for (User o : users.values()) { o.following.remove(uid); o.blocks.remove(uid); }
        return ok(null);
    }

    synchronized Reply pushToken(int uid, String token) {
        User u = live(uid); if (u == null) return err(NO_USER, "no such user");
        u.pushToken = token;
        return ok(null);
    }

    // ---- profile and presence ----

    synchronized Reply updatePhoto(int uid, String url) {
        User u = live(uid); if (u == null) return err(NO_USER, "no such user");
        u.photo = url; u.imageState = url.isEmpty() ? 0 : 1;
        return ok(body(u));
    }

    synchronized Reply liveSignal(int uid) {
        User u = live(uid); if (u == null) return err(NO_USER, "no such user");
        u.signedIn = true; u.lastSignal = System.currentTimeMillis();
        return ok(null);
    }

    synchronized Reply location(int uid, double lat, double lon) {
        User u = live(uid); if (u == null) return err(NO_USER, "no such user");
        u.lat = lat; u.lon = lon;
        return ok(null);
    }

    synchronized Reply motto(int uid, String motto) {
        User u = live(uid); if (u == null) return err(NO_USER, "no such user");
        u.motto = motto;
        return ok(null);
    }

    synchronized Reply nickname(int uid, String name) {
        User u = live(uid); if (u == null) return err(NO_USER, "no such user");
        if (name.isBlank() || nicknameTaken(name, uid)) return err(NICKNAME, "nickname not available");
        u.nickname = name.trim(); u.nicknameError = false;
        return ok(null);
    }

    synchronized Reply avatar(int uid, int avatar) {
        User u = live(uid); if (u == null) return err(NO_USER, "no such user");
        u.avatar = avatar;
        return ok(null);
    }

    synchronized Reply alarm(int uid, int[] values) {
        User u = live(uid); if (u == null) return err(NO_USER, "no such user");
        u.alarm = values;
        return ok(null);
    }

    synchronized Reply busy(int uid, int busy) {
        User u = live(uid); if (u == null) return err(NO_USER, "no such user");
        u.busy = busy;
        return ok(null);
    }

    /** ids joined by '#'; answers one flag per id, each followed by '#'. */
    synchronized Reply checkOnline(String ids) {
        StringBuilder sb = new StringBuilder();
        for (String id : ids.split("#")) {
            if (id.isBlank()) continue;
            User u;
            try { u = live(Integer.parseInt(id.trim())); } catch (NumberFormatException e) { u = null; }
            sb.append(u != null && online(u) ? 1 : 0).append('#');
        }
        return ok(sb.toString());
    }

    synchronized Reply detail(int uid, int peer) {
        User u = live(peer); if (u == null || u.blocked) return err(NO_USER, "no such user");
        return ok(userInfo(u));
    }

    synchronized Reply history(int uid, boolean cash, int offset, int limit) {
        User u = live(uid); if (u == null) return err(NO_USER, "no such user");
        List<Map<String, Object>> all = new ArrayList<>(cash ? u.cashHistory : u.pointHistory);
        java.util.Collections.reverse(all);
        return ok(page(all, offset, limit));
    }

    synchronized Reply topRate(int gender, int offset, int limit) {
        List<User> all = new ArrayList<>();
        for (User u : users.values()) if (!u.left && !u.blocked && u.sex == gender) all.add(u);
        all.sort(Comparator.comparingInt((User u) -> -u.like).thenComparingInt(u -> u.id));
        List<Map<String, Object>> out = new ArrayList<>();
        for (User u : page(all, offset, limit)) out.add(userInfo(u));
        return ok(out);
    }

    // ---- support, reports ----

    synchronized Reply support(int uid, int type, String msg, String image) {
        if (msg.isBlank()) return err(FAIL, "empty message");
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("uid", uid); s.put("type", type); s.put("msg", msg); s.put("image_url", image); s.put("date", date(System.currentTimeMillis()));
        supports.add(s);
        return ok(null);
    }

    synchronized Reply report(String what, int uid, int target, int type, String desc, String image) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("what", what); r.put("uid", uid); r.put("target", target); r.put("type", type); r.put("desc", desc);
        r.put("image_url", image); r.put("date", date(System.currentTimeMillis()));
        reports.add(r);
        return ok(null);
    }

    // ---- follows and blocks ----

    synchronized Reply follow(int uid, int peer, boolean add) {
        User u = live(uid), p = live(peer);
        if (u == null || p == null || uid == peer) return err(NO_USER, "no such user");
        if (add) u.following.add(peer); else u.following.remove(peer);
        return ok(null);
    }

    /** peer_uids joined by '#'; answers the whole following list. */
    synchronized Reply uploadFollowing(int uid, String peers) {
        User u = live(uid); if (u == null) return err(NO_USER, "no such user");
        for (String id : peers.split("#")) {
            try { int p = Integer.parseInt(id.trim()); if (p != uid && live(p) != null) u.following.add(p); }
            catch (NumberFormatException ignored) { }
        }
        return ok(infos(u.following));
    }

    synchronized Reply following(int peer) {
        User u = live(peer); if (u == null) return err(NO_USER, "no such user");
        return ok(infos(u.following));
    }

    synchronized Reply followers(int peer) {
        User p = live(peer); if (p == null) return err(NO_USER, "no such user");
        List<Integer> ids = new ArrayList<>();
        for (User o : users.values()) if (!o.left && o.following.contains(peer)) ids.add(o.id);
        return ok(infos(ids));
    }

    synchronized Reply setBlock(int uid, int fid, int flag) {
        User u = live(uid); if (u == null) return err(NO_USER, "no such user");
        if (flag == 1) { if (uid != fid) u.blocks.add(fid); } else u.blocks.remove(fid);
        return ok(null);
    }

    synchronized Reply removeAllBlocks(int uid) {
        User u = live(uid); if (u == null) return err(NO_USER, "no such user");
        u.blocks.clear();
        return ok(null);
    }

    synchronized Reply thumbsUp(int from, int to) {
        User t = live(to); if (live(from) == null || t == null) return err(NO_USER, "no such user");
        t.like++;
        return ok(null);
    }

    // ---- paid message ----

    synchronized Reply sendMessage(int uid, int fid) {
        User u = live(uid), f = live(fid);
        if (u == null || f == null) return err(NO_USER, "no such user");
        if (f.blocks.contains(uid)) return err(FAIL, "this user does not take your messages");
        if (u.sex == 0 && pointNote > 0) {
            if (u.point < pointNote) return err(FAIL, "not enough points");
            addPoint(u, -pointNote, H_MESSAGE, "message to " + f.nickname);
        }
        return ok(pointResult(u.point, null));
    }

    static Map<String, Object> pointResult(int point, Integer gift) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("point", point);
        if (gift != null) m.put("gift_point", gift);
        return m;
    }

    // ---- rooms ----

    private Map<String, Object> roomInfo(Room r, User other, Integer point, Integer maxTime) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", r.id); m.put("room_url", roomUrl); m.put("room_id", r.name); m.put("create_uid", r.creator);
        m.put("join_uid", r.joiner); m.put("type", r.type);
        if (other != null) m.put("user_info", userInfo(other));
        if (point != null) m.put("point", point);
        if (maxTime != null) m.put("chat_max_time", maxTime);
        return m;
    }

    private Room newRoom(String type, int creator, int joiner, int state) {
        Room r = new Room();
        r.id = nextRoom++; r.type = type; r.creator = creator; r.joiner = joiner; r.state = state;
        r.name = type + Integer.toHexString(random.nextInt()) + r.id;
        rooms.put(r.id, r);
        return r;
    }

    private static boolean wants(int fav, User u) { return fav < 0 || fav == u.sex; }

    synchronized Reply searchRandom(int uid, int favSex) {
        User u = live(uid); if (u == null) return err(NO_USER, "no such user");
        if (favSex >= 0 && u.point < pointSex) return err(NO_POINT, "not enough points for the gender filter");
        for (Room r : rooms.values()) if (r.state == WAITING && r.creator == uid) r.state = CLOSED;
        for (Room r : rooms.values()) {
            if (r.state != WAITING || !"R".equals(r.type)) continue;
            User c = live(r.creator);
            if (c == null || c.blocked || c.blocks.contains(uid) || u.blocks.contains(c.id)) continue;
            if (!wants(favSex, c) || !wants(r.creatorFav, u)) continue;
            r.joiner = uid; r.joinerFav = favSex; r.state = MATCHED;
            return ok(roomInfo(r, c, u.point, null));
        }
        Room r = newRoom("R", uid, 0, WAITING);
        r.creatorFav = favSex;
        return ok(roomInfo(r, null, u.point, null));
    }

    synchronized Reply checkRandomMsg(int uid) {
        User u = live(uid); if (u == null) return err(NO_USER, "no such user");
        if (u.blocked) return err(BLOCKED, "this account is blocked");
        return ok(null);
    }

    private Room room(int roomId, String type, int uid) {
        Room r = rooms.get(roomId);
        return r != null && r.type.equals(type) && (r.creator == uid || r.joiner == uid) ? r : null;
    }

    synchronized Reply startRandom(int uid, int roomId) {
        User u = live(uid); Room r = room(roomId, "R", uid);
        if (u == null || r == null || (r.state != MATCHED && r.state != STARTED)) return err(FAIL, "no such room");
        User other = live(uid == r.creator ? r.joiner : r.creator);
        if (other == null) return err(FAIL, "the other user has left");
        int fav = uid == r.creator ? r.creatorFav : r.joinerFav;
        // A match made through the gender filter costs point_chat_minus, once per room.
        if (fav >= 0 && fav == other.sex && r.charged.add(uid)) {
            if (u.point < pointSex) { r.charged.remove(uid); return err(NO_POINT, "not enough points for the gender filter"); }
            addPoint(u, -pointChatMinus, H_GENDER_MATCH, "gender match with " + other.nickname);
        }
        if (r.state == MATCHED) { r.state = STARTED; r.startedAt = System.currentTimeMillis(); }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("room_id", r.id); m.put("point", u.point); m.put("chat_max_time", randomMaxTime);
        return ok(m);
    }

    synchronized Reply closeRandom(int uid, int roomId, int duration) {
        User u = live(uid); Room r = room(roomId, "R", uid);
        if (u == null || r == null) return err(FAIL, "no such room");
        if (r.state != CLOSED) { r.state = CLOSED; r.duration = duration; }
        return ok(pointResult(u.point, null));
    }

    private String giftCheck(User u, User to, int gift) {
        if (to == null) return "no such user";
        if (gift <= 0) return "invalid gift";
        if (u.point < gift) return "not enough points";
        return null;
    }

    private void transferGift(User u, User to, int gift) {
        addPoint(u, -gift, H_GIFT_SENT, "gift to " + to.nickname);
        addPoint(to, gift * 70 / 100, H_GIFT_RECEIVED, "gift from " + u.nickname);
    }

    synchronized Reply giftRandom(int uid, int toUid, int roomId, int gift) {
        User u = live(uid), to = live(toUid); Room r = room(roomId, "R", uid);
        if (u == null || r == null || (r.creator != toUid && r.joiner != toUid)) return err(FAIL, "no such room");
        String bad = giftCheck(u, to, gift);
        if (bad != null) return err(FAIL, bad);
        transferGift(u, to, gift);
        return ok(pointResult(u.point, gift));
    }

    /** The creator pays per 30 s when male; the max time is what the payer's points cover. */
    private User payer(Room r) {
        User c = live(r.creator);
        return c != null && c.sex == 0 && pointChatMinus > 0 ? c : null;
    }

    private int maxTime(Room r) {
        User p = payer(r);
        return p == null ? freeMaxTime : (p.point / pointChatMinus) * 30;
    }

    private Map<String, Object> callMax(Room r) {
        Map<String, Object> m = new LinkedHashMap<>();
        User c = live(r.creator), j = live(r.joiner);
        m.put("room_id", r.id);
        if (c != null) m.put("creator_point", c.point);
        if (j != null) m.put("joiner_point", j.point);
        m.put("chat_max_time", maxTime(r));
        return m;
    }

    synchronized Reply openDirect(int creator, int joiner) {
        User c = live(creator), j = live(joiner);
        if (c == null || j == null || creator == joiner || j.blocked) return err(NO_USER, "no such user");
        if (j.blocks.contains(creator)) return err(FAIL, "this user does not take your calls");
        if (j.busy == 1) return err(FAIL, "this user is on another call");
        Room r = newRoom("D", creator, joiner, OPEN);
        if (payer(r) != null && c.point < pointChatMinus) { r.state = CLOSED; return err(FAIL, "not enough points"); }
        return ok(roomInfo(r, j, c.point, maxTime(r)));
    }

    synchronized Reply acceptDirect(int joiner, int roomId) {
        User j = live(joiner); Room r = rooms.get(roomId);
        if (j == null || r == null || !"D".equals(r.type) || r.joiner != joiner) return err(FAIL, "no such room");
        if (r.state != OPEN && r.state != ACCEPTED) return err(FAIL, "the call has ended");
        r.state = ACCEPTED;
        return ok(roomInfo(r, live(r.creator), j.point, maxTime(r)));
    }

    /** reject and closeEmpty: a room not yet started is closed. */
    synchronized Reply endDirect(int uid, int roomId) {
        Room r = room(roomId, "D", uid);
        if (r == null) return err(FAIL, "no such room");
        if (r.state != STARTED) r.state = CLOSED;
        return ok(null);
    }

    synchronized Reply startDirect(int uid, int roomId) {
        Room r = room(roomId, "D", uid);
        if (r == null || (r.state != ACCEPTED && r.state != STARTED)) return err(FAIL, "no such room");
        if (r.state == ACCEPTED) { r.state = STARTED; r.startedAt = System.currentTimeMillis(); }
        return ok(callMax(r));
    }

    synchronized Reply giftDirect(int uid, int toUid, int roomId, int gift) {
        User u = live(uid), to = live(toUid); Room r = room(roomId, "D", uid);
        if (u == null || r == null || r.state != STARTED || (r.creator != toUid && r.joiner != toUid)) return err(FAIL, "no such room");
        String bad = giftCheck(u, to, gift);
        if (bad != null) return err(FAIL, bad);
        transferGift(u, to, gift);
        return ok(callMax(r));
    }

    /** The first close settles: the payer pays point_chat_minus per started 30 s; a female other side earns point_chat_plus. */
    synchronized Reply closeDirect(int uid, int roomId, int duration) {
        User u = live(uid); Room r = room(roomId, "D", uid);
        if (u == null || r == null) return err(FAIL, "no such room");
        if (r.state == STARTED) {
            r.duration = Math.max(0, Math.min(duration, maxTime(r)));
            int blocks = (r.duration + 29) / 30;
            User p = payer(r), other = live(p == null ? 0 : r.joiner);
            if (p != null && blocks > 0) {
                addPoint(p, -Math.min(blocks * pointChatMinus, p.point), H_CALL, "video call " + r.duration + "s");
                if (other != null && other.sex == 1 && pointChatPlus > 0)
                    addPoint(other, blocks * pointChatPlus, H_CALL_EARN, "video call " + r.duration + "s");
            }
        }
        r.state = CLOSED;
        for (User x : new User[]{live(r.creator), live(r.joiner)}) if (x != null) x.busy = 0;
        return ok(pointResult(u.point, null));
    }

    // ---- purchase ----

    synchronized Reply purchaseGoogle(int uid, String productId, String orderId, String data, String signature) {
        User u = live(uid); if (u == null) return err(NO_USER, "no such user");
        Integer points = products.get(productId);
        if (points == null) return err(FAIL, "unknown product");
        JsonObject j;
        // The signature argument is never checked in this stub: Google Play signs each purchase's
        // data, and that signature can be verified with the app's public key, but here only the
        // test-set paid map decides whether a purchase counts.
        try { j = JsonParser.parseString(data).getAsJsonObject(); } catch (RuntimeException e) { return err(FAIL, "invalid purchase data"); }
        String sku = j.has("productId") ? j.get("productId").getAsString() : "";
        String token = j.has("purchaseToken") ? j.get("purchaseToken").getAsString() : j.has("token") ? j.get("token").getAsString() : "";
        if (!productId.equals(sku) || token.isEmpty()) return err(FAIL, "purchase data does not match the product");
        if (j.has("purchaseState") && j.get("purchaseState").getAsInt() != 0) return err(FAIL, "purchase not completed");
        String[] confirmed = paid.get(token);
        if (confirmed == null || !confirmed[0].equals(productId)) return err(FAIL, "purchase not paid");
        if (!confirmed[1].equals(orderId)) return err(FAIL, "order id does not match the purchase");
        if (!usedTokens.add(token)) return err(DONE_BEFORE, "purchase already credited");
        addPoint(u, points, H_PURCHASE, "purchase " + productId + " " + str(orderId));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("point", u.point); m.put("purchased_point", points); m.put("price", 0); m.put("msg", points + " points added");
        return ok(m);
    }

    // ---- talk board ----

    synchronized Reply createTalk(int uid, int type, String title, String desc, String images) {
        if (live(uid) == null) return err(NO_USER, "no such user");
        if (desc.isBlank()) return err(FAIL, "empty talk");
        Talk t = new Talk(nextTalk++, uid, type, title, desc, images, System.currentTimeMillis());
        talks.put(t.id(), t);
        return ok(null);
    }

    synchronized Reply talkList(int uid, int offset, int limit) {
        List<Talk> all = new ArrayList<>();
        for (Talk t : talks.values()) { User a = live(t.uid()); if (a != null && !a.blocked) all.add(0, t); }
        long now = System.currentTimeMillis();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Talk t : page(all, offset, limit)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t.id()); m.put("type", t.type()); m.put("image_urls", t.images()); m.put("title", t.title());
            m.put("desc", t.desc()); m.put("diff_secs", (int) ((now - t.at()) / 1000)); m.put("create_date", date(t.at()));
            out.add(userFields(users.get(t.uid()), m));
        }
        return ok(out);
    }

    synchronized Reply deleteTalk(int uid, int talkId) {
        Talk t = talks.get(talkId);
        if (t == null || t.uid() != uid) return err(FAIL, "no such talk");
        talks.remove(talkId);
        return ok(null);
    }

    // ---- photos ----

    synchronized Reply createPhoto(int uid, String content, String images) {
        if (live(uid) == null) return err(NO_USER, "no such user");
        if (images.isBlank()) return err(FAIL, "no image");
        Photo p = new Photo();
        p.id = nextPhoto++; p.uid = uid; p.content = content; p.image = images; p.at = System.currentTimeMillis();
        photos.put(p.id, p);
        return ok(null);
    }

    private Photo own(int uid, int photoId) { Photo p = photos.get(photoId); return p != null && p.uid == uid ? p : null; }

    synchronized Reply updatePhoto(int uid, int photoId, String content, String images) {
        Photo p = own(uid, photoId); if (p == null) return err(FAIL, "no such photo");
        p.content = content;
        if (!images.isBlank()) p.image = images;
        return ok(null);
    }

    synchronized Reply deletePhoto(int uid, int photoId) {
        if (own(uid, photoId) == null) return err(FAIL, "no such photo");
        photos.remove(photoId);
        return ok(null);
    }

    synchronized Reply photoList(int uid, int peer, int offset, int limit) {
        User owner = live(peer); if (owner == null) return err(NO_USER, "no such user");
        List<Photo> all = new ArrayList<>();
        for (Photo p : photos.values()) if (p.uid == peer) all.add(0, p);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Photo p : page(all, offset, limit)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("photo_id", p.id); m.put("title", ""); m.put("content", p.content); m.put("image", p.image);
            m.put("is_profile_image", p.image.equals(owner.photo) ? 1 : 0); m.put("is_profile_video", 0);
            m.put("profile_video_url", ""); m.put("hits", p.hits); m.put("recommends", p.recommenders.size());
            m.put("comments", p.comments.size()); m.put("common_state", p.commentsOn);
            out.add(userFields(owner, m));
        }
        return ok(out);
    }

    private List<Map<String, Object>> comments(Photo p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Comment c : p.comments) {
            User a = users.get(c.uid());
            if (a == null || a.left) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("comment_id", c.id()); m.put("comment", c.text()); m.put("reg_time", date(c.at()));
            userFields(a, m);
            m.put("user_latitude", a.lat); m.put("user_longitude", a.lon);
            out.add(m);
        }
        return out;
    }

    synchronized Reply photoContent(int uid, int photoId) {
        Photo p = photos.get(photoId); if (p == null) return err(FAIL, "no such photo");
        if (p.uid != uid) p.hits++;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("content", p.content); m.put("recommend_status", p.recommenders.contains(uid) ? 1 : 0); m.put("comments", comments(p));
        return ok(m);
    }

    synchronized Reply recommend(int uid, int photoId, int owner, boolean add) {
        Photo p = photos.get(photoId);
        if (p == null || p.uid != owner || live(uid) == null) return err(FAIL, "no such photo");
        if (add) p.recommenders.add(uid); else p.recommenders.remove(uid);
        return ok(p.recommenders.size());
    }

    synchronized Reply photoComments(int photoId) {
        Photo p = photos.get(photoId); if (p == null) return err(FAIL, "no such photo");
        return ok(comments(p));
    }

    synchronized Reply writeComment(int uid, int photoId, String text) {
        Photo p = photos.get(photoId);
        if (p == null || live(uid) == null) return err(FAIL, "no such photo");
        if (!p.commentsOn) return err(FAIL, "comments are closed");
        if (text.isBlank()) return err(FAIL, "empty comment");
        p.comments.add(new Comment(nextComment++, uid, text, System.currentTimeMillis()));
        return ok(null);
    }

    synchronized Reply deleteComment(int uid, int photoId, int commentId) {
        Photo p = photos.get(photoId); if (p == null) return err(FAIL, "no such photo");
        boolean removed = p.comments.removeIf(c -> c.id() == commentId && (c.uid() == uid || p.uid == uid));
        return removed ? ok(null) : err(FAIL, "no such comment");
    }

    synchronized Reply commentEnable(int uid, int photoId, boolean on) {
        Photo p = own(uid, photoId); if (p == null) return err(FAIL, "no such photo");
        p.commentsOn = on;
        return ok(null);
    }

    // ---- uploads ----

    /** Stores the bytes and answers the name they are served under (files/&lt;name&gt;); the lists' small copy is s_&lt;file&gt;. */
    synchronized String storeFile(int uid, int category, String fileName, byte[] bytes) {
        String safe = str(fileName).replaceAll("[^A-Za-z0-9._-]", "_");
        String file = uid + "-" + (nextFile++) + "-" + (safe.isEmpty() ? "file" : safe);
        files.put(category + "/" + file, bytes);
        files.put(category + "/s_" + file, bytes);
        return category + "/" + file;
    }

    synchronized boolean known(int uid) { return live(uid) != null; }
}
