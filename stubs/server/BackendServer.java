/*
 * Unlike the services it answers for, this server checks no credentials: it verifies no OSS
 * request signature and no pay-platform signature, and each endpoint acts for whatever userId the
 * request names. All state is held only in memory, so stop() or reset() loses every account, order
 * and upload.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Backend replacement for the NMS app (the real server can't be had): a small HTTP server on the
 * JDK's com.sun.net.httpserver that answers every path of IIndexService and IUserService with
 * {"code":200,"msg":"SUCCESS","data":...} (the SMS path with {"header":{"statusCode":"1"}}), doing
 * the work on in-memory state loaded from seed.json (see {@link Store}). It also serves the OSS
 * object PUT/GET the avatar upload uses (see files()), the update file, generated pictures for
 * the seed's image URLs, and WeChat's code exchange (see {@link WeChatOAuth}).
 * <p>
 * Start: {@code java -cp ... server.BackendServer 18080}, or {@code BackendServer.start(0)} in a
 * test; point the app at it with the system properties nms.baseUrl, nms.ossEndpoint and
 * nms.wxOAuthUrl ({@link #baseUrl()}).
 */
public class BackendServer {

    private final HttpServer http;
    private final ExecutorService pool;
    private volatile Store store;
    private final String base;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, String[]> next = new ConcurrentHashMap<>();

    private BackendServer(HttpServer http, ExecutorService pool) {
        this.http = http;
        this.pool = pool;
        this.base = "http://127.0.0.1:" + http.getAddress().getPort();
        this.store = new Store(base);
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port). */
    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "nms-backend");
                t.setDaemon(true);
                return t;
            });
            final BackendServer s = new BackendServer(http, pool);
            http.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange ex) throws IOException {
                    s.handle(ex);
                }
            });
            http.setExecutor(pool);
            http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend could not listen on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port, the value for nms.baseUrl and nms.ossEndpoint. */
    public String baseUrl() {
        return base;
    }

    public Store store() {
        return store;
    }

    /** The last SMS code "sent" to the phone (null if none). */
    public String lastCode(String phone) {
        return store.lastCode(phone);
    }

    /** The user id of the phone's account, creating the account (as a first login by code does) if missing. */
    public int userId(String phone) {
        return store.userId(phone);
    }

    /** Drops every change (accounts, codes, comments, likes, orders, uploads) and reloads seed.json. */
    public void reset() {
        store = new Store(base);
        next.clear();
    }

    /** For tests: the next request to the path gets this HTTP status and JSON body instead of its answer. */
    public void answerNext(String path, int status, String body) {
        next.put(path, new String[]{status + "", body});
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        BackendServer s = start(port);
        System.out.println("NMS backend listening on " + s.baseUrl()
                + "  (run the app with -Dnms.baseUrl=" + s.baseUrl() + " -Dnms.ossEndpoint=" + s.baseUrl()
                + " -Dnms.wxOAuthUrl=" + s.baseUrl() + ")");
    }

    // ================================================================ request plumbing

    /** One request: query parameters, and the JSON body of a POST. */
    private static final class Req {
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        JsonObject body = new JsonObject();
        byte[] raw = new byte[0];

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** The first present value of the names, from the query or the body; null if none. */
        String p(String... names) {
            for (String n : names) {
                if (query.containsKey(n)) return query.get(n);
                JsonElement e = body.get(n);
                if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }

        int i(int def, String... names) {
            return Store.toInt(p(names), def);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            java.net.URI uri = ex.getRequestURI();
            String path = uri.getRawPath() == null ? "/" : uri.getRawPath();
            if (uri.getScheme() == null && uri.getRawAuthority() != null) {
                path = "//" + uri.getRawAuthority() + path;   // "//key" (OSS SDK, IP endpoint) parses as an authority
            }
            Req r = new Req(ex.getRequestMethod().toUpperCase(Locale.ROOT), URLDecoder.decode(path, "UTF-8"));
            parseQuery(ex.getRequestURI().getRawQuery(), r.query);
            r.raw = readAll(ex.getRequestBody());
            String[] given = next.remove(r.path);
            if (given != null) {
                send(ex, Integer.parseInt(given[0]), "application/json;charset=utf-8", given[1].getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (r.path.startsWith("/new-qms/") || r.path.startsWith("/api-customer/")) {
                if (r.raw.length > 0) r.body = new JsonParser().parse(new String(r.raw, StandardCharsets.UTF_8)).getAsJsonObject();
                api(ex, r);
            } else if (r.path.equals("/sns/oauth2/access_token")) {
                json(ex, WeChatOAuth.accessToken(r.query.get("code")));
            } else {
                files(ex, r);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8",
                    gson.toJson(Store.obj("code", 500, "msg", "服务器错误: " + t)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void parseQuery(String q, Map<String, String> into) throws IOException {
        if (q == null || q.isEmpty()) return;
        for (String part : q.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(bytes);
            os.flush();
        }
    }

    private void json(HttpExchange ex, JsonElement answer) throws IOException {
        send(ex, 200, "application/json;charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject ok(Object data) {
        return Store.obj("code", 200, "msg", "SUCCESS", "data", data);
    }

    private static JsonObject fail(String msg) {
        return Store.obj("code", 500, "msg", msg, "data", null);
    }

    // ================================================================ the API

    private void api(HttpExchange ex, Req r) throws IOException {
        JsonObject answer;
        try {
            answer = route(r);
        } catch (Store.Fail f) {
            answer = fail(f.getMessage());
        }
        if (answer == null) {
            send(ex, 404, "application/json;charset=utf-8",
                    gson.toJson(Store.obj("code", 404, "msg", "no such path: " + r.path)).getBytes(StandardCharsets.UTF_8));
            return;
        }
        json(ex, answer);
    }

    private JsonObject route(Req r) {
        int page = r.i(1, "page");
        int size = r.i(10, "pageSize");
        switch (r.path) {
            // ---------------- IIndexService
            case "/new-qms/banner/list":
                return ok(store.banners(r.i(1, "pos"), r.p("areaCode")));
            case "/new-qms/shop/closerShops":
                return ok(store.closerShops(r.p("areaCode"), r.p("lat"), r.p("lng"), page, r.i(20, "pageSize")));
            case "/new-qms/shop/detail": {
                JsonObject shop = store.shopDetail(r.i(-1, "id"), r.i(-1, "userId"));
                return shop == null ? fail("店铺不存在") : ok(shop);
            }
            case "/new-qms/good/getList":
                return ok(store.foods(r.i(-1, "shopId")));
            case "/new-qms/shop/search":
                return ok(store.searchShops(r.p("keyword"), r.p("areaCode"), r.p("lat"), r.p("lng"), page, size));
            case "/new-qms/media/isLike2Media":
                return ok(store.isLiked(r.i(-1, "userId"), 3, r.i(-1, "mediaId")));
            case "/new-qms/like/likeOfRes": {
                int type = r.i(3, "type"), id = r.i(-1, "resId");
                return ok(Store.obj("resId", id, "type", type, "likeNum", store.likeCount(type, id)));
            }
            case "/new-qms/like/queryIsLike": {
                int type = r.i(1, "resType"), id = r.i(-1, "resId");
                return ok(Store.obj("isLike", store.isLiked(r.i(-1, "userId"), type, id) ? 1 : 0,
                        "likeNum", store.likeCount(type, id)));
            }
            case "/new-qms/common/getUpgradeByType":
                return ok(store.version(base + "/download/nms.apk"));
            case "/new-qms/media/list":
                return ok(store.mediaList(r.i(0, "mediaType"), page, r.i(20, "pageSize")));
            case "/new-qms/column/list":
                // Items come 4 to a page, as the column's refresh asks for them.
                return ok(store.columns(r.p("pos"), r.p("shopId"), r.p("areaCode"), r.p("lat"), r.p("lng"), 4));
            case "/new-qms/column/refresh":
                return ok(store.columnPage(r.i(-1, "columnId"), r.p("lat"), r.p("lng"), page, r.i(4, "pageSize")));
            case "/new-qms/area/cityList":
                return ok(store.cities());
            case "/new-qms/comment/create":
                return ok(store.addComment(r.p("userId"), r.i(0, "resType"), r.i(-1, "resId"),
                        r.i(0, "rootCommentId"), r.p("content"), (long) Store.toDouble(r.p("commentSecond"), 0)));
            case "/new-qms/order/create":
                return ok(createOrder(r));
            case "/new-qms/pageView/addPageView":
                return ok(store.addPageView(r.i(-1, "relId"), r.i(11, "relType"), r.p("userId")));
            case "/new-qms/comment/listOfRes":
                return ok(store.commentsOfRes(r.i(1, "type"), r.i(-1, "resId"), r.i(-1, "currentUserId"), page, size));

            // ---------------- IUserService
            case "/api-customer/user/sendAuthCode":
                return sms(r.p("phoneNum"));
            case "/new-qms/user/login":
                return ok(store.login(r.p("phone"), r.p("credential")));
            case "/new-qms/user/loginWithWx":
                return ok(store.loginWithWx(r.p("openId"), r.p("unionId")));
            case "/new-qms/user/update":
                return ok(store.updateUser(r.p("userId"), r.p("nickName"), r.p("avatar"), r.p("birthday"),
                        r.p("openId"), r.p("unionId")));
            case "/new-qms/user/info":
                return ok(store.userInfo(r.p("userId")));
            case "/new-qms/user/statistic":
                return ok(store.statistic(r.p("userId")));
            case "/new-qms/user/setPassword":
                return ok(store.setPasswordByCode(r.p("phone"), r.p("password"), r.p("code")));
            case "/new-qms/user/resetPassword":
                return ok(store.setPasswordByOld(r.p("userId"), r.p("oldPassword"), r.p("newPassword")));
            case "/new-qms/like/createOrCancel":
                return ok(store.toggleLike(r.p("userId"), r.i(-1, "resType"), r.i(-1, "resId")));
            case "/new-qms/like/listOfCommentedUser":
                return ok(store.likesOfUserComments(r.p("commentedUserId"), page, size));
            case "/new-qms/comment/listOfUser":
                return ok(store.commentsOfUser(r.p("userId"), page, size));
            case "/new-qms/common/getSTSCredentials":
                return ok(store.sts());
            case "/new-qms/order/list":
                return ok(store.orderList(r.p("userId"), r.i(1, "status"), page, size));
            case "/new-qms/order/afterSaleList":
                return ok(store.orderList(r.p("userId"), 10, page, size));
            case "/new-qms/order/detail":
                return ok(store.orderDetail(r.i(-1, "orderId")));
            case "/new-qms/order/getRemainSecond":
                return ok(store.remain(r.i(-1, "orderId")));
            case "/new-qms/order/refund":
                return ok(store.refund(r.i(-1, "orderId"), r.p("reason")));
            case "/new-qms/pay/with3rdPlatform":
                return ok(store.payParams(r.p("orderNo"), r.i(0, "payType")));

            // ---------------- not called by the app: the platforms' notices
            case "/new-qms/pay/notify":
                return ok(store.paid(r.p("orderNo"), r.i(0, "channel")));
            default:
                return null;
        }
    }

    /** The SMS service's own shape: {"header":{"statusCode":"1"|"0","errorMsg":{...}},"body":{}}. */
    private JsonObject sms(String phone) {
        try {
            store.sendCode(phone);
            return Store.obj("header", Store.obj("statusCode", "1", "errorMsg", null), "body", new JsonObject());
        } catch (Store.Fail f) {
            return Store.obj("header", Store.obj("statusCode", "0",
                    "errorMsg", Store.obj("errorCode", "INVALID_PHONE", "errorDesc", f.getMessage())), "body", new JsonObject());
        }
    }

    /** ReqOrderBean: {userId, shopId, goods:[{goodsId, buyNum}]}; the total is the store's to compute. */
    private JsonObject createOrder(Req r) {
        Map<Integer, Integer> lines = new LinkedHashMap<>();
        JsonElement list = r.body.get("goods");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (!e.isJsonObject()) continue;
                JsonObject g = e.getAsJsonObject();
                int id = g.has("goodsId") ? Store.toInt(g.get("goodsId").getAsString(), -1) : -1;
                int n = g.has("buyNum") ? Store.toInt(g.get("buyNum").getAsString(), 0) : 0;
                if (id < 0) continue;
                Integer had = lines.get(id);
                lines.put(id, (had == null ? 0 : had) + n);
            }
        }
        return store.createOrder(r.p("userId"), r.i(-1, "shopId"), lines);
    }

    // ================================================================ files: OSS objects, apk, pictures, pages

    private void files(HttpExchange ex, Req r) throws IOException {
        String p = r.path;
        if (p.equals("/download/nms.apk")) {
            ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=nms.apk");
            // The served file is not an installable APK. Android's installer needs an
            // AndroidManifest.xml, code and a signature, and apk() writes none of them. It writes
            // only a text manifest, a version line and 64 KiB of fixed pseudo-random bytes, so the
            // app can download it but the system cannot install it.
            send(ex, 200, "application/vnd.android.package-archive", apk());
            return;
        }
        if (p.startsWith("/img/") && p.endsWith(".png") && "GET".equals(r.method)) {
            send(ex, 200, "image/png", Pictures.png(p.substring(5, p.length() - 4)));
            return;
        }
        if (p.startsWith("/page/") && "GET".equals(r.method)) {
            String name = p.substring(6);
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body>"
                    + "<h2>" + name + "</h2><img src=\"" + base + "/img/" + name.replace(".html", "") + ".png\"></body></html>";
            send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        // OSS object store. The OSS SDK (2.9.5) sends PUT http://<ip>:<port>//<key> with the Host
        // header set to ClientConfiguration.ipWithHeader for an IP endpoint, PUT /<key> for another
        // host (taken as a CNAME of the bucket), and path-style clients send /<bucket>/<key>.
        String key = stripSlashes(p);
        // Real OSS rejects an unsigned or wrongly signed PUT to a private bucket. Here any PUT
        // with a non-empty key is stored, whatever its Authorization header, credentials or Host.
        // The returned ETag is the upper-case hex MD5 of the body, as OSS gives for a simple
        // upload.
        if ("PUT".equals(r.method) && !key.isEmpty()) {
            store.putObject(key, r.raw);
            ex.getResponseHeaders().set("ETag", "\"" + md5(r.raw) + "\"");
            send(ex, 200, null, new byte[0]);
            return;
        }
        byte[] b = "GET".equals(r.method) ? object(key) : null;
        if (b != null) {
            send(ex, 200, "application/octet-stream", b);
            return;
        }
        send(ex, 404, null, new byte[0]);
    }

    private static String stripSlashes(String path) {
        int i = 0;
        while (i < path.length() && path.charAt(i) == '/') i++;
        return path.substring(i);
    }

    /** An uploaded object by "key" or "bucket/key". */
    private byte[] object(String key) {
        byte[] b = store.getObject(key);
        int slash = key.indexOf('/');
        if (b == null && slash > 0) b = store.getObject(key.substring(slash + 1));
        return b;
    }

    static String md5(byte[] b) {
        try {
            byte[] h = MessageDigest.getInstance("MD5").digest(b);
            StringBuilder sb = new StringBuilder();
            for (byte x : h) sb.append(String.format("%02X", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The update file: a zip (an APK is one) naming the offered version, built per request. */
    private byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write("Manifest-Version: 1.0\r\nCreated-By: nms backend replacement\r\n".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            String v = store.version("").get("upgradeVersion").getAsString();
            byte[] pad = new byte[64 * 1024];
            new java.util.Random(7).nextBytes(pad);
            zip.write(("com.privezo.nms " + v + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("assets/payload.bin"));
            zip.write(pad);
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
