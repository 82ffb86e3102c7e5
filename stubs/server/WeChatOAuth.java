package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Plain stand-in for WeChat's OAuth code exchange (GET /sns/oauth2/access_token), which can't be
 * reached here; BackendServer answers that path with it. It knows no WeChat users: the ids are
 * derived from the code, so the same code gives the same account and another code another one.
 * Without a code it answers in WeChat's error shape.
 */
final class WeChatOAuth {

    private WeChatOAuth() {
    }

    static JsonObject accessToken(String code) {
        if (code == null || code.isEmpty()) {
            return Store.obj("errcode", 1, "errmsg", "code missing");
        }
        return Store.obj("access_token", id("token", code), "openid", id("open", code), "unionid", id("union", code));
    }

    private static String id(String kind, String code) {
        return kind + "-" + BackendServer.md5((kind + ":" + code).getBytes(StandardCharsets.UTF_8));
    }
}
