/*
 * The work that an SMS gateway, STS and the pay platforms would do also happens here, with made-up
 * results. Codes are printed instead of sent, upload credentials are random strings, and pay
 * parameters are signed without any merchant key. An order counts as paid only when
 * /new-qms/pay/notify is called.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend replacement (see BackendServer): the in-memory state of the backend, loaded
 * from the class-path resource "/server/seed.json", and the work behind every endpoint. Each
 * public method takes the request's parameters and returns the "data" part of the answer, or
 * throws {@link Fail} for a business error (answered as {"code":500,"msg":...}).
 */
public class Store {

    /** A business error: answered with code 500 and this message. */
    public static class Fail extends RuntimeException {
        public Fail(String msg) {
            super(msg);
        }
    }

    // ---- data rows (field names are those of seed.json) ----
    static class City { int areaCode; String areaName; String initial; }

    static class User {
        int userId; String phone; String password; String nickName; String avatar; String birthday;
        String openId; String unionId;
    }

    static class Shop {
        int id; int areaCode; String name; String address; double lat; double lng; String contactPhone;
        String startTime; String endTime; String indexPicUrl; int status;
    }

    static class Goods { int goodsId; int shopId; String typeName; String goodsName; String goodsLogo; int price; int buyNum; }

    static class ColumnItem { int relType; int relId; }

    static class Column { int id; int pos; int areaCode; int shopId; String title; int showStyle; List<ColumnItem> items; }

    static class Banner { int id; int pos; int areaCode; String title; String imgUrl; String content; }

    static class Media {
        int id; int mediaType; String title; String content; String author; String createTime; String shareLogo;
        int readNum; long timeLen;
    }

    static class Comment {
        int id; int userId; int resType; int resId; int rootCommentId; int replyTo; String content; String createTime;
        long commentSecond;
    }

    static class Like { int userId; int resType; int resId; String createTime; }

    static class Version { String upgradeVersion; int status; String description; }

    static class OrderLine { int goodsId; String goodsName; String goodsLogo; int price; int buyNum; }

    static class Order {
        int orderId; String orderNo; int userId; int shopId; int orderStatus; int payType; int totalPrice;
        long createMillis; long refundMillis; String refundReason; List<OrderLine> goods = new ArrayList<>();
    }

    static class Seed {
        List<City> cities; List<User> users; List<Shop> shops; List<Goods> goods; List<Column> columns;
        List<Banner> banners; List<Media> media; List<Comment> comments; List<Like> likes; List<Order> orders; Version version;
    }

    /** Unpaid orders are cancelled (status 3) this long after creation. */
    static final long PAY_WINDOW_MS = 15 * 60 * 1000L;
    /** A refund being processed (status 6) is done (status 4) this long after it was asked for. */
    static final long REFUND_MS = 60 * 1000L;

    private final String base;
    private final Seed seed;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new ConcurrentHashMap<>();      // phone -> last SMS code
    private final Map<String, Long> codeTimes = new ConcurrentHashMap<>();    // phone -> time sent
    private final Map<String, Integer> tokens = new ConcurrentHashMap<>();    // token -> userId
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();    // OSS path -> bytes
    private int nextUserId, nextCommentId, nextOrderId = 1;

    /** @param base this server's own root URL, put where seed.json says {base} */
    public Store(String base) {
        this.base = base;
        String text = readSeed().replace("{base}", base);
        seed = new Gson().fromJson(text, Seed.class);
        for (User u : seed.users) nextUserId = Math.max(nextUserId, u.userId);
        for (Comment c : seed.comments) nextCommentId = Math.max(nextCommentId, c.id);
        orders.addAll(seed.orders);
        for (Order o : orders) nextOrderId = Math.max(nextOrderId, o.orderId + 1);
        nextUserId++;
        nextCommentId++;
    }

    private static String readSeed() {
        try (InputStream in = Store.class.getResourceAsStream("/server/seed.json")) {
            if (in == null) throw new IllegalStateException("class-path resource /server/seed.json missing");
            return new String(BackendServer.readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ================================================================ helpers

    static String now() {
        return fmt(System.currentTimeMillis());
    }

    static String fmt(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return com.google.gson.JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v.toString());
    }

    static int toInt(String s, int def) {
        if (s == null || s.trim().isEmpty()) return def;
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double toDouble(String s, double def) {
        if (s == null || s.trim().isEmpty()) return def;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Great-circle distance in metres (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000.0;
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** One page of a list: {list, pageNum, hasNextPage, nextPage (0 = none)}. */
    static JsonObject page(List<? extends JsonElement> all, int page, int pageSize) {
        int from = Math.min(all.size(), (page - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        JsonArray list = new JsonArray();
        for (int i = from; i < to; i++) list.add(all.get(i));
        boolean more = to < all.size();
        return obj("list", list, "pageNum", page, "hasNextPage", more, "nextPage", more ? page + 1 : 0);
    }

    private String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    private String randomToken(int n) {
        String abc = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(abc.charAt(random.nextInt(abc.length())));
        return sb.toString();
    }

    private User user(int id) {
        for (User u : seed.users) if (u.userId == id) return u;
        return null;
    }

    private User userByPhone(String phone) {
        for (User u : seed.users) if (u.phone != null && u.phone.equals(phone)) return u;
        return null;
    }

    private User needUser(String userId) {
        User u = user(toInt(userId, -1));
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    private Shop shop(int id) {
        for (Shop s : seed.shops) if (s.id == id) return s;
        return null;
    }

    private Goods goods(int id) {
        for (Goods g : seed.goods) if (g.goodsId == id) return g;
        return null;
    }

    private Media media(int id) {
        for (Media m : seed.media) if (m.id == id) return m;
        return null;
    }

    private Comment comment(int id) {
        for (Comment c : seed.comments) if (c.id == id) return c;
        return null;
    }

    private static String name(User u) {
        if (u == null) return "";
        if (u.nickName != null && !u.nickName.isEmpty()) return u.nickName;
        String p = u.phone == null ? "" : u.phone;
        return p.length() >= 11 ? p.substring(0, 3) + "****" + p.substring(7) : p;
    }

    /** Average food price of a shop in cents (0 without foods). */
    private int avgPrice(int shopId) {
        int sum = 0, n = 0;
        for (Goods g : seed.goods) if (g.shopId == shopId) { sum += g.price; n++; }
        return n == 0 ? 0 : sum / n;
    }

    static String yuan(int cents) {
        return new java.math.BigDecimal(cents).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    // ================================================================ SMS, login, accounts

    static boolean isPhone(String p) {
        return p != null && p.matches("1\\d{10}");
    }

    /** Sends (logs) a fresh 6-digit code for the phone. */
    public synchronized String sendCode(String phone) {
        if (!isPhone(phone)) throw new Fail("手机号码格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        codeTimes.put(phone, System.currentTimeMillis());
        // No SMS is sent: the code only reaches standard output and lastCode(). A test or a person
        // must read it from there to log in or set a password.
        System.out.println("SMS code for " + phone + ": " + code);
        return code;
    }

    public String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Checks and consumes the phone's code (valid 10 minutes). */
    private boolean useCode(String phone, String code) {
        String c = codes.get(phone);
        Long t = codeTimes.get(phone);
        if (c == null || code == null || !c.equals(code.trim())) return false;
        if (t != null && System.currentTimeMillis() - t > 10 * 60 * 1000L) return false;
        codes.remove(phone);
        codeTimes.remove(phone);
        return true;
    }

    private JsonObject session(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.userId);
        return obj("token", token, "userId", u.userId, "phone", u.phone, "nickName", name(u), "avatar", u.avatar,
                "isSetPwd", hasPwd(u) ? 1 : 0, "isBindWx", hasWx(u) ? 1 : 0);
    }

    private static boolean hasPwd(User u) {
        return u.password != null && !u.password.isEmpty();
    }

    private static boolean hasWx(User u) {
        return (u.openId != null && !u.openId.isEmpty()) || (u.unionId != null && !u.unionId.isEmpty());
    }

    public Integer userOfToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** The id of the phone's account, created as by a first login by code when missing. */
    public synchronized int userId(String phone) {
        User u = userByPhone(phone);
        return u != null ? u.userId : newUser(phone).userId;
    }

    private User newUser(String phone) {
        if (!isPhone(phone)) throw new Fail("手机号码格式不正确");
        User u = new User();
        u.userId = nextUserId++;
        u.phone = phone;
        u.password = "";
        u.nickName = "用户" + phone.substring(7);
        u.avatar = "";
        u.birthday = "";
        seed.users.add(u);
        return u;
    }

    /** credential is "PWD"+password or "CODE"+sms code; a new phone logging in by code gets an account. */
    public synchronized JsonObject login(String phone, String credential) {
        if (!isPhone(phone)) throw new Fail("手机号码格式不正确");
        if (credential == null) credential = "";
        User u = userByPhone(phone);
        if (credential.startsWith("PWD")) {
            String pwd = credential.substring(3);
            if (u == null) throw new Fail("账号不存在，请使用验证码登录");
            if (!hasPwd(u)) throw new Fail("该账号未设置密码，请使用验证码登录");
            if (!u.password.equals(pwd)) throw new Fail("账号或密码错误");
            return session(u);
        }
        if (credential.startsWith("CODE")) {
            if (!useCode(phone, credential.substring(4))) throw new Fail("验证码错误或已过期");
            if (u == null) u = newUser(phone);
            return session(u);
        }
        throw new Fail("登录方式不支持");
    }

    /** WeChat login by the openId and unionId the app sends. */
    public synchronized JsonObject loginWithWx(String openId, String unionId) {
        if ((openId == null || openId.isEmpty()) && (unionId == null || unionId.isEmpty())) throw new Fail("微信授权信息为空");
        for (User u : seed.users) {
            boolean byOpen = openId != null && !openId.isEmpty() && openId.equals(u.openId);
            boolean byUnion = unionId != null && !unionId.isEmpty() && unionId.equals(u.unionId);
            if (byOpen || byUnion) return session(u);
        }
        throw new Fail("微信未绑定手机号");
    }

    public synchronized JsonObject userInfo(String userId) {
        User u = needUser(userId);
        return obj("userId", u.userId, "phone", u.phone, "nickName", name(u), "avatar", u.avatar == null ? "" : u.avatar,
                "birthday", u.birthday == null ? "" : u.birthday, "isSetPwd", hasPwd(u) ? 1 : 0, "isBindWx", hasWx(u) ? 1 : 0);
    }

    /** Updates the fields that are present (non-null); binding a WeChat id taken by another account fails. */
    public synchronized JsonObject updateUser(String userId, String nickName, String avatar, String birthday, String openId, String unionId) {
        User u = needUser(userId);
        for (User o : seed.users) {
            if (o == u) continue;
            if (openId != null && !openId.isEmpty() && openId.equals(o.openId)) throw new Fail("该微信已绑定其他账号");
            if (unionId != null && !unionId.isEmpty() && unionId.equals(o.unionId)) throw new Fail("该微信已绑定其他账号");
        }
        if (nickName != null) {
            if (nickName.trim().isEmpty()) throw new Fail("昵称不能为空");
            u.nickName = nickName.trim();
        }
        if (avatar != null) u.avatar = avatar;
        if (birthday != null) u.birthday = birthday;
        if (openId != null) u.openId = openId;
        if (unionId != null) u.unionId = unionId;
        return userInfo("" + u.userId);
    }

    /** Sets a password with the phone's current SMS code. */
    public synchronized JsonObject setPasswordByCode(String phone, String newPassword, String smsCode) {
        User u = userByPhone(phone);
        if (u == null) throw new Fail("账号不存在");
        if (newPassword == null || newPassword.length() < 6) throw new Fail("密码至少6位");
        if (!useCode(phone, smsCode)) throw new Fail("验证码错误或已过期");
        u.password = newPassword;
        return obj("userId", u.userId, "isSetPwd", 1);
    }

    /** Changes the password given the old one. */
    public synchronized JsonObject setPasswordByOld(String userId, String oldPassword, String newPassword) {
        User u = needUser(userId);
        String cur = u.password == null ? "" : u.password;
        if (!cur.equals(oldPassword)) throw new Fail("原密码错误");
        if (newPassword == null || newPassword.length() < 6) throw new Fail("密码至少6位");
        u.password = newPassword;
        return obj("userId", u.userId, "isSetPwd", 1);
    }

    /** Counts: cardNum = paid orders not yet used, commentNum = own comments, likeNum = likes on own comments. */
    public synchronized JsonObject statistic(String userId) {
        User u = needUser(userId);
        settleOrders();
        int cards = 0, comments = 0, likes = 0;
        for (Order o : orders) if (o.userId == u.userId && o.orderStatus == 2) cards++;
        for (Comment c : seed.comments) if (c.userId == u.userId) comments++;
        for (Like l : seed.likes) {
            if (l.resType != 10) continue;
            Comment c = comment(l.resId);
            if (c != null && c.userId == u.userId) likes++;
        }
        return obj("cardNum", "" + cards, "commentNum", "" + comments, "likeNum", "" + likes);
    }

    // ================================================================ likes

    /** resType 4 (video) is stored as 3 (media). */
    private static int likeType(int t) {
        return t == 4 ? 3 : t;
    }

    public synchronized boolean isLiked(int userId, int resType, int resId) {
        int t = likeType(resType);
        for (Like l : seed.likes) if (l.userId == userId && l.resType == t && l.resId == resId) return true;
        return false;
    }

    public synchronized int likeCount(int resType, int resId) {
        int t = likeType(resType), n = 0;
        for (Like l : seed.likes) if (l.resType == t && l.resId == resId) n++;
        return n;
    }

    /** Toggles the user's like of a resource (1 shop, 3/4 media, 10 comment). */
    public synchronized JsonObject toggleLike(String userId, int resType, int resId) {
        User u = needUser(userId);
        int t = likeType(resType);
        if (t == 1 && shop(resId) == null) throw new Fail("店铺不存在");
        if (t == 3 && media(resId) == null) throw new Fail("内容不存在");
        if (t == 10 && comment(resId) == null) throw new Fail("评论不存在");
        boolean liked = false;
        for (Iterator<Like> it = seed.likes.iterator(); it.hasNext(); ) {
            Like l = it.next();
            if (l.userId == u.userId && l.resType == t && l.resId == resId) {
                it.remove();
                liked = true;
            }
        }
        if (!liked) {
            Like l = new Like();
            l.userId = u.userId;
            l.resType = t;
            l.resId = resId;
            l.createTime = now();
            seed.likes.add(l);
        }
        return obj("isLike", liked ? 0 : 1, "likeNum", likeCount(t, resId), "resId", resId, "resType", t);
    }

    /** Likes on the comments written by commentedUserId, newest first. */
    public synchronized JsonObject likesOfUserComments(String commentedUserId, int page, int pageSize) {
        User me = needUser(commentedUserId);
        List<Like> hits = new ArrayList<>();
        for (Like l : seed.likes) {
            if (l.resType != 10) continue;
            Comment c = comment(l.resId);
            if (c != null && c.userId == me.userId) hits.add(l);
        }
        Collections.sort(hits, new Comparator<Like>() {
            @Override
            public int compare(Like a, Like b) {
                return String.valueOf(b.createTime).compareTo(String.valueOf(a.createTime));
            }
        });
        List<JsonObject> rows = new ArrayList<>();
        for (Like l : hits) {
            Comment c = comment(l.resId);
            User liker = user(l.userId);
            JsonObject res = resourceOf(rootOf(c));
            Media m = res.get("resType").getAsInt() == 1 ? null : media(res.get("resId").getAsInt());
            rows.add(obj("content", c.content, "nickName", name(liker), "userAvatar", liker == null ? "" : liker.avatar,
                    "createTime", l.createTime, "resType", res.get("resType"), "resId", res.get("resId"),
                    "resLogoUrl", res.get("resLogo"), "media", m == null ? null : mediaRow(m)));
        }
        return page(rows, page, pageSize);
    }

    // ================================================================ comments

    private Comment rootOf(Comment c) {
        while (c != null && c.resType == 10) c = comment(c.rootCommentId > 0 ? c.rootCommentId : c.replyTo);
        return c;
    }

    /** {resType, resId, resTitle, resAuthor, resLogo} of the shop or media a root comment is about. */
    private JsonObject resourceOf(Comment root) {
        if (root == null) return obj("resType", 0, "resId", 0, "resTitle", "", "resAuthor", "", "resLogo", "");
        if (root.resType == 1) {
            Shop s = shop(root.resId);
            return obj("resType", 1, "resId", root.resId, "resTitle", s == null ? "" : s.name,
                    "resAuthor", s == null ? "" : s.address, "resLogo", s == null ? "" : s.indexPicUrl);
        }
        Media m = media(root.resId);
        return obj("resType", root.resType, "resId", root.resId, "resTitle", m == null ? "" : m.title,
                "resAuthor", m == null ? "" : m.author, "resLogo", m == null ? "" : m.shareLogo);
    }

    /**
     * Adds a comment. resType 1 shop, 3 article, 4 video (with commentSecond), 10 reply: then resId is
     * the comment answered and rootCommentId the top comment of the thread.
     */
    public synchronized JsonObject addComment(String userId, int resType, int resId, int rootCommentId, String content, long commentSecond) {
        User u = needUser(userId);
        if (content == null || content.trim().isEmpty()) throw new Fail("评论内容不能为空");
        Comment c = new Comment();
        c.userId = u.userId;
        c.content = content.trim();
        c.createTime = now();
        c.commentSecond = commentSecond;
        if (resType == 10) {
            Comment to = comment(resId);
            if (to == null) throw new Fail("评论不存在");
            Comment root = rootOf(to);
            if (rootCommentId > 0 && comment(rootCommentId) != null && comment(rootCommentId).resType != 10) root = comment(rootCommentId);
            c.resType = 10;
            c.replyTo = to.id;
            c.rootCommentId = root.id;
            c.resId = to.id;
        } else {
            if (resType == 1 && shop(resId) == null) throw new Fail("店铺不存在");
            if ((resType == 3 || resType == 4) && media(resId) == null) throw new Fail("内容不存在");
            if (resType != 1 && resType != 3 && resType != 4) throw new Fail("评论类型错误");
            c.resType = resType;
            c.resId = resId;
        }
        c.id = nextCommentId++;
        seed.comments.add(c);
        return obj("id", c.id, "createTime", c.createTime);
    }

    private JsonObject commentRow(Comment c, int currentUser) {
        User from = user(c.userId);
        Comment to = c.resType == 10 ? comment(c.replyTo) : null;
        User toUser = to == null ? null : user(to.userId);
        return obj("id", c.id, "fromUserName", name(from), "fromUserAvatar", from == null ? "" : from.avatar,
                "toUserId", toUser == null ? 0 : toUser.userId, "toUserName", toUser == null ? "" : name(toUser),
                "content", c.content, "createTime", c.createTime, "commentSecond", c.commentSecond,
                "resId", c.resId, "resType", c.resType, "rootCommentId", c.rootCommentId,
                "isLike", isLiked(currentUser, 10, c.id) ? 1 : 0, "likeNum", likeCount(10, c.id));
    }

    /** Top comments of a resource, newest first (videos: by second), each with its replies in childComments. */
    public synchronized JsonObject commentsOfRes(int resType, int resId, int currentUser, int page, int pageSize) {
        List<Comment> roots = new ArrayList<>();
        for (Comment c : seed.comments) if (c.resType == resType && c.resId == resId) roots.add(c);
        final boolean video = resType == 4;
        Collections.sort(roots, new Comparator<Comment>() {
            @Override
            public int compare(Comment a, Comment b) {
                if (video) return Long.compare(a.commentSecond, b.commentSecond) != 0 ? Long.compare(a.commentSecond, b.commentSecond) : a.id - b.id;
                return b.id - a.id;
            }
        });
        List<JsonObject> rows = new ArrayList<>();
        for (Comment r : roots) {
            JsonObject row = commentRow(r, currentUser);
            List<JsonObject> kids = new ArrayList<>();
            for (Comment c : seed.comments) if (c.resType == 10 && c.rootCommentId == r.id) kids.add(commentRow(c, currentUser));
            JsonObject child = page(kids, 1, Math.max(1, kids.size()));
            row.add("childComments", child);
            rows.add(row);
        }
        return page(rows, page, pageSize);
    }

    /** The comments a user wrote, newest first; itemType 1 comment, 2 reply. */
    public synchronized JsonObject commentsOfUser(String userId, int page, int pageSize) {
        User u = needUser(userId);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = seed.comments.size() - 1; i >= 0; i--) {
            Comment c = seed.comments.get(i);
            if (c.userId != u.userId) continue;
            JsonObject row = commentRow(c, u.userId);
            Comment to = c.resType == 10 ? comment(c.replyTo) : null;
            JsonObject res = resourceOf(rootOf(c));
            for (Map.Entry<String, JsonElement> e : res.entrySet()) row.add(e.getKey(), e.getValue());
            row.addProperty("parentComment", to == null ? "" : to.content);
            rows.add(row);
        }
        return page(rows, page, pageSize);
    }

    // ================================================================ media

    private JsonObject mediaRow(Media m) {
        return obj("id", m.id, "mediaType", m.mediaType, "title", m.title, "content", m.content, "author", m.author,
                "createTime", m.createTime, "shareLogo", m.shareLogo, "readNum", m.readNum,
                "likeNum", likeCount(3, m.id), "timeLen", m.timeLen, "commentNum", countComments(m.mediaType == 2 ? 4 : 3, m.id));
    }

    private int countComments(int resType, int resId) {
        int n = 0;
        for (Comment c : seed.comments) if (c.resType == resType && c.resId == resId) n++;
        return n;
    }

    /** Media newest first; mediaType filter optional (0 = all). */
    public synchronized JsonObject mediaList(int mediaType, int page, int pageSize) {
        List<Media> all = new ArrayList<>(seed.media);
        Collections.sort(all, new Comparator<Media>() {
            @Override
            public int compare(Media a, Media b) {
                return String.valueOf(b.createTime).compareTo(String.valueOf(a.createTime));
            }
        });
        List<JsonObject> rows = new ArrayList<>();
        for (Media m : all) if (mediaType == 0 || m.mediaType == mediaType) rows.add(mediaRow(m));
        return page(rows, page, pageSize);
    }

    /** Records a view; relType 11 = media, whose readNum goes up. */
    public synchronized JsonObject addPageView(int relId, int relType, String userId) {
        if (relType == 11) {
            Media m = media(relId);
            if (m == null) throw new Fail("内容不存在");
            m.readNum++;
            return obj("readNum", m.readNum);
        }
        return obj("readNum", 0);
    }

    // ================================================================ shops, foods, columns, banners, cities

    private JsonObject shopRow(Shop s, double lat, double lng, boolean haveLoc) {
        double dist = haveLoc ? distance(lat, lng, s.lat, s.lng) : -1;
        int avg = avgPrice(s.id);
        return obj("id", s.id, "name", s.name, "address", s.address, "indexPicUrl", s.indexPicUrl, "lat", s.lat, "lng", s.lng,
                "status", s.status, "avgPrice", avg, "distance", haveLoc ? (Object) Math.round(dist) : null,
                "areaCode", s.areaCode, "contactPhone", s.contactPhone);
    }

    private static boolean hasLoc(String lat, String lng) {
        return toDouble(lat, Double.NaN) == toDouble(lat, Double.NaN) && toDouble(lng, Double.NaN) == toDouble(lng, Double.NaN);
    }

    /** Shops of the area (all areas when none given) nearest first. */
    public synchronized JsonObject closerShops(String areaCode, String lat, String lng, int page, int pageSize) {
        return shopsSorted(areaCode, lat, lng, null, page, pageSize);
    }

    /** Shops whose name, address or foods contain the keyword, nearest first. */
    public synchronized JsonObject searchShops(String keyword, String areaCode, String lat, String lng, int page, int pageSize) {
        if (keyword == null || keyword.trim().isEmpty()) throw new Fail("请输入关键字");
        return shopsSorted(areaCode, lat, lng, keyword.trim(), page, pageSize);
    }

    private JsonObject shopsSorted(String areaCode, String lat, String lng, String keyword, int page, int pageSize) {
        final boolean loc = hasLoc(lat, lng);
        final double la = toDouble(lat, 0), ln = toDouble(lng, 0);
        int area = toInt(areaCode, 0);
        List<Shop> hits = new ArrayList<>();
        for (Shop s : seed.shops) {
            if (area != 0 && s.areaCode != area) continue;
            if (keyword != null && !matches(s, keyword)) continue;
            hits.add(s);
        }
        if (loc) {
            Collections.sort(hits, new Comparator<Shop>() {
                @Override
                public int compare(Shop a, Shop b) {
                    return Double.compare(distance(la, ln, a.lat, a.lng), distance(la, ln, b.lat, b.lng));
                }
            });
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Shop s : hits) rows.add(shopRow(s, la, ln, loc));
        return page(rows, page, pageSize);
    }

    private boolean matches(Shop s, String kw) {
        String k = kw.toLowerCase();
        if (s.name.toLowerCase().contains(k) || (s.address != null && s.address.toLowerCase().contains(k))) return true;
        for (Goods g : seed.goods) if (g.shopId == s.id && (g.goodsName.contains(kw) || g.typeName.contains(kw))) return true;
        return false;
    }

    /** Shop detail with the user's like; null when the id doesn't exist. */
    public synchronized JsonObject shopDetail(int id, int userId) {
        Shop s = shop(id);
        if (s == null) return null;
        JsonObject o = shopRow(s, 0, 0, false);
        o.addProperty("startTime", s.startTime);
        o.addProperty("endTime", s.endTime);
        o.addProperty("isLike", isLiked(userId, 1, id) ? 1 : 0);
        o.addProperty("likeNum", likeCount(1, id));
        o.addProperty("commentNum", countComments(1, id));
        return o;
    }

    /** Foods of a shop grouped by type in seed order: [{typeName, items:[{goodsId, price (yuan), ...}]}]. */
    public synchronized JsonArray foods(int shopId) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (Goods g : seed.goods) {
            if (g.shopId != shopId) continue;
            JsonArray items = groups.get(g.typeName);
            if (items == null) groups.put(g.typeName, items = new JsonArray());
            items.add(obj("goodsId", g.goodsId, "price", Double.parseDouble(yuan(g.price)),
                    "goodsName", g.goodsName, "goodsLogo", g.goodsLogo, "buyNum", g.buyNum, "typeName", g.typeName));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : groups.entrySet()) out.add(obj("typeName", e.getKey(), "items", e.getValue()));
        return out;
    }

    private JsonObject columnItem(ColumnItem it, double lat, double lng, boolean loc) {
        JsonObject o = obj("relType", it.relType, "relId", it.relId);
        if (it.relType == 1) {
            Shop s = shop(it.relId);
            if (s == null) return null;
            int avg = avgPrice(s.id);
            o = merge(o, obj("shopId", s.id, "title", s.name, "logoUrl", s.indexPicUrl, "avgPrice", avg,
                    "distance", loc ? (Object) Math.round(distance(lat, lng, s.lat, s.lng)) : null, "status", s.status));
        } else if (it.relType == 2) {
            Goods g = goods(it.relId);
            Shop s = g == null ? null : shop(g.shopId);
            if (g == null || s == null) return null;
            o = merge(o, obj("shopId", s.id, "shopName", s.name, "title", g.goodsName, "logoUrl", g.goodsLogo, "price", g.price,
                    "distance", loc ? (Object) Math.round(distance(lat, lng, s.lat, s.lng)) : null));
        } else {
            Media m = media(it.relId);
            if (m == null) return null;
            o = merge(o, obj("shopId", 0, "title", m.title, "logoUrl", m.shareLogo,
                    "mediaType", m.mediaType, "author", m.author, "readNum", m.readNum, "media", mediaRow(m)));
        }
        return o;
    }

    private static JsonObject merge(JsonObject a, JsonObject b) {
        for (Map.Entry<String, JsonElement> e : b.entrySet()) a.add(e.getKey(), e.getValue());
        return a;
    }

    /** The columns of a shop, derived from its foods when none is seeded for it. */
    private List<Column> shopColumns(int shopId) {
        List<Column> out = new ArrayList<>();
        for (Column c : seed.columns) if (c.pos == 3 && c.shopId == shopId) out.add(c);
        if (out.isEmpty() && shop(shopId) != null) {
            Column c = new Column();
            c.id = 1000 + shopId;
            c.pos = 3;
            c.shopId = shopId;
            c.title = "本店推荐";
            c.showStyle = 2;
            c.items = new ArrayList<>();
            for (Goods g : seed.goods) {
                if (g.shopId != shopId) continue;
                ColumnItem it = new ColumnItem();
                it.relType = 2;
                it.relId = g.goodsId;
                c.items.add(it);
            }
            if (!c.items.isEmpty()) out.add(c);
        }
        return out;
    }

    private Column column(int id) {
        for (Column c : seed.columns) if (c.id == id) return c;
        if (id > 1000) for (Column c : shopColumns(id - 1000)) if (c.id == id) return c;
        return null;
    }

    private JsonObject columnItems(Column c, double lat, double lng, boolean loc, int page, int pageSize) {
        List<JsonObject> rows = new ArrayList<>();
        for (ColumnItem it : c.items) {
            JsonObject o = columnItem(it, lat, lng, loc);
            if (o != null) rows.add(o);
        }
        return page(rows, page, pageSize);
    }

    /** Columns for a shop (shopId) or for the home page of an area (areaCode), first page of items. */
    public synchronized JsonArray columns(String pos, String shopId, String areaCode, String lat, String lng, int pageSize) {
        boolean loc = hasLoc(lat, lng);
        double la = toDouble(lat, 0), ln = toDouble(lng, 0);
        List<Column> cols = new ArrayList<>();
        int sid = toInt(shopId, 0);
        if (sid > 0) cols.addAll(shopColumns(sid));
        else {
            int area = toInt(areaCode, 0), p = toInt(pos, 1);
            for (Column c : seed.columns) if (c.pos == p && c.shopId == 0 && (area == 0 || c.areaCode == area)) cols.add(c);
        }
        JsonArray out = new JsonArray();
        for (Column c : cols) {
            out.add(obj("id", c.id, "title", c.title, "showStyle", c.showStyle, "pos", c.pos, "shopId", c.shopId,
                    "items", columnItems(c, la, ln, loc, 1, pageSize)));
        }
        return out;
    }

    /** One page of a column's items (the "refresh" of a column). */
    public synchronized JsonObject columnPage(int columnId, String lat, String lng, int page, int pageSize) {
        Column c = column(columnId);
        if (c == null) throw new Fail("栏目不存在");
        return columnItems(c, toDouble(lat, 0), toDouble(lng, 0), hasLoc(lat, lng), page, pageSize);
    }

    public synchronized JsonArray banners(int pos, String areaCode) {
        int area = toInt(areaCode, 0);
        JsonArray out = new JsonArray();
        for (Banner b : seed.banners) {
            if (b.pos != pos || (area != 0 && b.areaCode != area)) continue;
            out.add(obj("id", b.id, "title", b.title, "picUrl", b.imgUrl, "content", b.content, "pos", b.pos,
                    "areaCode", b.areaCode));
        }
        return out;
    }

    public synchronized JsonArray cities() {
        JsonArray out = new JsonArray();
        for (City c : seed.cities) out.add(obj("areaCode", c.areaCode, "areaName", c.areaName, "initial", c.initial));
        return out;
    }

    public synchronized JsonObject version(String apkUrl) {
        Version v = seed.version;
        return obj("upgradeVersion", v.upgradeVersion, "status", v.status, "upgradeUrl", apkUrl, "upgradeDesc", v.description);
    }

    /** Offers the given version and status to Android. */
    public synchronized void setVersion(String upgradeVersion, int status) {
        seed.version.upgradeVersion = upgradeVersion;
        seed.version.status = status;
    }

    // ================================================================ orders and pay

    /** Lazily applies time: unpaid orders past the pay window are cancelled, refunds finish. */
    private void settleOrders() {
        // Refunds finish on their own once REFUND_MS has passed since refund(). No pay platform is
        // contacted, and no money moves.
        long t = System.currentTimeMillis();
        for (Order o : orders) {
            if (o.orderStatus == 1 && t - o.createMillis >= PAY_WINDOW_MS) o.orderStatus = 3;
            if (o.orderStatus == 6 && t - o.refundMillis >= REFUND_MS) o.orderStatus = 4;
        }
    }

    private Order order(int id) {
        settleOrders();
        for (Order o : orders) if (o.orderId == id) return o;
        return null;
    }

    private Order orderByNo(String no) {
        settleOrders();
        for (Order o : orders) if (o.orderNo.equals(no)) return o;
        return null;
    }

    /** lines: goodsId -> count. The total is computed from the food prices (cents). */
    public synchronized JsonObject createOrder(String userId, int shopId, Map<Integer, Integer> lines) {
        User u = needUser(userId);
        Shop s = shop(shopId);
        if (s == null && !lines.isEmpty()) {
            Goods g = goods(lines.keySet().iterator().next());
            if (g != null) s = shop(g.shopId);
        }
        if (s == null) throw new Fail("店铺不存在");
        if (s.status == 3) throw new Fail("店铺已打烊");
        if (lines.isEmpty()) throw new Fail("请选择菜品");
        Order o = new Order();
        for (Map.Entry<Integer, Integer> e : lines.entrySet()) {
            Goods g = goods(e.getKey());
            if (g == null || g.shopId != s.id) throw new Fail("菜品不存在：" + e.getKey());
            if (e.getValue() <= 0) continue;
            OrderLine l = new OrderLine();
            l.goodsId = g.goodsId;
            l.goodsName = g.goodsName;
            l.goodsLogo = g.goodsLogo;
            l.price = g.price;
            l.buyNum = e.getValue();
            o.goods.add(l);
            o.totalPrice += g.price * l.buyNum;
        }
        if (o.goods.isEmpty()) throw new Fail("请选择菜品");
        o.orderId = nextOrderId++;
        o.createMillis = System.currentTimeMillis();
        o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.createMillis)) + String.format("%04d", o.orderId);
        o.userId = u.userId;
        o.shopId = s.id;
        o.orderStatus = 1;
        orders.add(o);
        return orderRow(o);
    }

    private int remainSecond(Order o) {
        if (o.orderStatus != 1) return 0;
        long left = PAY_WINDOW_MS - (System.currentTimeMillis() - o.createMillis);
        return (int) Math.max(0, left / 1000);
    }

    private JsonObject orderRow(Order o) {
        Shop s = shop(o.shopId);
        int n = 0;
        for (OrderLine l : o.goods) n += l.buyNum;
        return obj("orderId", o.orderId, "id", o.orderId, "orderNo", o.orderNo, "shopId", o.shopId,
                "shopName", s == null ? "" : s.name, "shopLogo", s == null ? "" : s.indexPicUrl,
                "goodsItemNumber", n, "totalPrice", o.totalPrice, "orderStatus", o.orderStatus, "payType", o.payType,
                "createTime", fmt(o.createMillis), "remainSecond", remainSecond(o),
                "refundReason", o.refundReason == null ? "" : o.refundReason);
    }

    /** status 1 unpaid, 2 paid/unused, 5 used; 10 = after-sale (4 refunded, 6 refund processing). */
    public synchronized JsonObject orderList(String userId, int status, int page, int pageSize) {
        User u = needUser(userId);
        settleOrders();
        List<JsonObject> rows = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.userId != u.userId) continue;
            boolean hit = status == 10 ? (o.orderStatus == 4 || o.orderStatus == 6) : o.orderStatus == status;
            if (hit) rows.add(orderRow(o));
        }
        return page(rows, page, pageSize);
    }

    public synchronized JsonObject orderDetail(int orderId) {
        Order o = order(orderId);
        if (o == null) throw new Fail("订单不存在");
        JsonObject row = orderRow(o);
        JsonArray goods = new JsonArray();
        for (OrderLine l : o.goods) {
            goods.add(obj("goodsId", l.goodsId, "goodsName", l.goodsName, "goodsLogo", l.goodsLogo, "price", l.price,
                    "buyNum", l.buyNum));
        }
        row.add("goods", goods);
        return row;
    }

    public synchronized JsonObject remain(int orderId) {
        Order o = order(orderId);
        if (o == null) throw new Fail("订单不存在");
        return obj("orderId", o.orderId, "remainSecond", remainSecond(o), "orderStatus", o.orderStatus);
    }

    /** A paid, unused order (status 2) goes to refund processing (6); it is refunded (4) a minute later. */
    public synchronized JsonObject refund(int orderId, String reason) {
        Order o = order(orderId);
        if (o == null) throw new Fail("订单不存在");
        if (o.orderStatus != 2) throw new Fail("当前订单状态不可退款");
        o.orderStatus = 6;
        o.refundMillis = System.currentTimeMillis();
        o.refundReason = reason;
        return orderRow(o);
    }

    /**
     * Pay parameters for an unpaid order. channel 1 WeChat, 2 Alipay (OrderPayPresenter's numbers).
     * The parameters are signed (MD5 of the sorted parameters), as a pay platform would.
     */
    public synchronized JsonObject payParams(String orderNo, int channel) {
        Order o = orderByNo(orderNo);
        if (o == null) o = order(toInt(orderNo, -1));
        if (o == null) throw new Fail("订单不存在");
        if (o.orderStatus != 1) throw new Fail(o.orderStatus == 3 ? "订单已超时取消" : "订单无需支付");
        Shop s = shop(o.shopId);
        String subject = s == null ? "订单" + o.orderNo : s.name;
        if (channel == 1) {
            o.payType = 1;
            Map<String, String> p = new java.util.TreeMap<>();
            p.put("appid", "wx_nms_local");
            p.put("partnerid", "1900000109");
            // The prepay id is made up here rather than obtained from WeChat's order API. The sign
            // is an MD5 of the sorted pairs with no merchant API key appended, which WeChat Pay
            // requires. The WeChat app would therefore refuse to pay with these parameters.
            p.put("prepayid", "wx" + o.orderNo + randomToken(8));
            p.put("package", "Sign=WXPay");
            p.put("noncestr", randomToken(32));
            p.put("timestamp", "" + (System.currentTimeMillis() / 1000));
            p.put("sign", sign(p));
            JsonObject sd = new JsonObject();
            for (Map.Entry<String, String> e : p.entrySet()) sd.addProperty(e.getKey(), e.getValue());
            return obj("orderNo", o.orderNo, "payType", 1, "totalPrice", o.totalPrice, "signData", sd);
        }
        if (channel == 2) {
            o.payType = 2;
            Map<String, String> p = new java.util.TreeMap<>();
            p.put("app_id", "2021000000000000");
            p.put("method", "alipay.trade.app.pay");
            p.put("charset", "utf-8");
            p.put("timestamp", now());
            p.put("version", "1.0");
            p.put("biz_content", "{\"out_trade_no\":\"" + o.orderNo + "\",\"total_amount\":\"" + yuan(o.totalPrice)
                    + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}");
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : p.entrySet()) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
            // Alipay's alipay.trade.app.pay expects an RSA2 or RSA signature made with the
            // merchant's private key. Here sign_type is MD5 over the sorted pairs with no key, and
            // app_id is fixed, so Alipay itself would not accept this order string.
            sb.append("sign_type=MD5&sign=").append(sign(p));
            return obj("orderNo", o.orderNo, "payType", 2, "totalPrice", o.totalPrice, "orderInfo", sb.toString());
        }
        throw new Fail("不支持的支付方式");
    }

    /** The pay platform's notice that an order was paid: unpaid (1) becomes paid (2). */
    public synchronized JsonObject paid(String orderNo, int channel) {
        // A platform's payment notice is signed by the platform. This one takes a plain orderNo
        // and channel with no signature. Any caller can mark an unpaid order paid, which also adds
        // the ordered counts to each food's buyNum.
        Order o = orderByNo(orderNo);
        if (o == null) o = order(toInt(orderNo, -1));
        if (o == null) throw new Fail("订单不存在");
        if (o.orderStatus != 1) throw new Fail("订单状态不可支付");
        o.orderStatus = 2;
        if (channel == 1 || channel == 2) o.payType = channel;
        if (o.payType == 0) o.payType = 2;
        for (OrderLine l : o.goods) {
            Goods g = goods(l.goodsId);
            if (g != null) g.buyNum += l.buyNum;
        }
        return orderRow(o);
    }

    private static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return BackendServer.md5(sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ================================================================ STS and OSS objects

    /** Temporary upload credentials, valid one hour. */
    public synchronized JsonObject sts() {
        // These credentials come from no STS service. They are random strings that nothing checks,
        // since the PUT in BackendServer stores objects regardless of signature. The endpoint is
        // this server's own base URL, so uploads land in its memory.
        long exp = System.currentTimeMillis() + 3600 * 1000L;
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return obj("accessKeyId", "STS." + randomToken(20), "accessKeySecret", randomToken(40),
                "securityToken", randomToken(120), "expiration", iso.format(new Date(exp)), "endpoint", base);
    }

    public void putObject(String path, byte[] bytes) {
        objects.put(path, bytes);
    }

    public byte[] getObject(String path) {
        return objects.get(path);
    }
}
