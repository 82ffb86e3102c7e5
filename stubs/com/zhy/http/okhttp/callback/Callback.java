package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Stand-in for okhttputils' Callback: turns the response into a T on OkHttp's thread
 * ({@link #parseNetworkResponse}), then gets onResponse or onError on the main thread.
 */
public abstract class Callback<T> {

    /** Runs on OkHttp's thread; a thrown exception becomes onError. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** Main thread. {@code call} is null when the request could not be made at all. */
    public abstract void onError(Call call, Exception e, int id);

    /** Main thread. */
    public abstract void onResponse(T response, int id);

    /** Main thread: download progress from 0 to 1 of {@code total} bytes. Ignored by default. */
    public void inProgress(float progress, long total, int id) {
    }
}
