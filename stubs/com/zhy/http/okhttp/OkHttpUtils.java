package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.OkHttpClient;

/**
 * Stand-in for okhttputils 2.6.x (com.zhy:okhttputils): a thin layer over OkHttp 3. It holds
 * the OkHttpClient that requests run on (a default one until {@link #initClient} is called) and
 * starts request builders.
 */
public class OkHttpUtils {

    private static OkHttpUtils sInstance;

    private final OkHttpClient okHttpClient;

    private OkHttpUtils(OkHttpClient client) {
        okHttpClient = client;
    }

    /** Makes {@code client} the client of all later requests. */
    public static synchronized OkHttpUtils initClient(OkHttpClient client) {
        sInstance = new OkHttpUtils(client);
        return sInstance;
    }

    /** The current instance; one with a default OkHttpClient if initClient was never called. */
    public static synchronized OkHttpUtils getInstance() {
        if (sInstance == null) {
            sInstance = new OkHttpUtils(new OkHttpClient());
        }
        return sInstance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
