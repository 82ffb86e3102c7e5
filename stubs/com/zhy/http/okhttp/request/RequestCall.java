package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for okhttputils' RequestCall: runs one GET on OkHttpUtils' OkHttpClient
 * asynchronously. The callback's parseNetworkResponse runs on OkHttp's thread; onResponse and
 * onError run on the Android main thread.
 */
public class RequestCall {

    private final String url;
    private final Map<String, String> params;

    public RequestCall(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
    }

    /**
     * Unlike okhttputils, the callback gets no onBefore or onAfter call around the request, and
     * every callback gets id 0 rather than the id set on the request builder.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(final Callback cb) {
        final Handler main = new Handler(Looper.getMainLooper());
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            urlBuilder.addQueryParameter(e.getKey(), e.getValue());
        }
        Request request = new Request.Builder().url(urlBuilder.build()).get().build();
        Call call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(main, cb, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        postError(main, cb, call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    final Object result = cb.parseNetworkResponse(response, 0);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            cb.onResponse(result, 0);
                        }
                    });
                } catch (Exception e) {
                    postError(main, cb, call, e);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    @SuppressWarnings("rawtypes")
    private void postError(Handler main, final Callback cb, final Call call, final Exception e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                cb.onError(call, e, 0);
            }
        });
    }
}
