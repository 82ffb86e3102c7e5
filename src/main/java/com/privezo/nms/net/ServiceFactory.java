package com.privezo.nms.net;

import com.privezo.nms.BuildConfig;
import com.privezo.nms.service.IIndexService;
import com.privezo.nms.service.IUserService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Creates the Retrofit services of the app. Both services share one Retrofit (one OkHttp client);
 * it and each service are created on first use and then kept for the whole process.
 * The server is the Java system property {@value #BASE_URL_PROPERTY} if set, otherwise
 * BuildConfig.BASE_URL; it is read once, when the Retrofit is built. The service paths are
 * absolute ("/new-qms/...").
 * Converters: Scalars first, so Observable&lt;String&gt; methods get the raw body; Gson for the
 * typed ones (login, genSMSCode).
 */
public class ServiceFactory {

    private static final String BASE_URL_PROPERTY = "nms.baseUrl";

    private static final long TIMEOUT_SECONDS = 15;

    private static volatile Retrofit retrofit;
    private static volatile IIndexService indexService;
    private static volatile IUserService userService;

    private ServiceFactory() {
    }

    public static IIndexService getIndexServiceInstance() {
        if (indexService == null) {
            synchronized (ServiceFactory.class) {
                if (indexService == null) {
                    indexService = getRetrofit().create(IIndexService.class);
                }
            }
        }
        return indexService;
    }

    public static IUserService getUserServiceInstance() {
        if (userService == null) {
            synchronized (ServiceFactory.class) {
                if (userService == null) {
                    userService = getRetrofit().create(IUserService.class);
                }
            }
        }
        return userService;
    }

    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (ServiceFactory.class) {
                if (retrofit == null) {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .build();
                    retrofit = new Retrofit.Builder()
                            .baseUrl(baseUrl())
                            .client(client)
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                }
            }
        }
        return retrofit;
    }

    /**
     * The server address, always ending with "/" as Retrofit requires.
     */
    static String baseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY, BuildConfig.BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }
}
