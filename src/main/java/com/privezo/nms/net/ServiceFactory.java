package com.privezo.nms.net;

import com.privezo.nms.BuildConfig;
import com.privezo.nms.service.IIndexService;
import com.privezo.nms.service.IUserService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Creates the Retrofit services of the app. Both services share one Retrofit (one OkHttp client),
 * created on first use and then kept for the whole process.
 * The server is the Java system property {@value #BASE_URL_PROPERTY} if set, otherwise
 * BuildConfig.BASE_URL; it is read once, when the Retrofit is built. The service paths are
 * absolute ("/new-qms/...").
 * Converters: Scalars first, so Observable&lt;String&gt; methods get the raw body; Gson for the
 * typed ones (login, genSMSCode).
 */
public class ServiceFactory {

    private static final String BASE_URL_PROPERTY = "nms.baseUrl";

    private static Retrofit retrofit;

    private ServiceFactory() {
    }

    public static IIndexService getIndexServiceInstance() {
        return getRetrofit().create(IIndexService.class);
    }

    public static IUserService getUserServiceInstance() {
        return getRetrofit().create(IUserService.class);
    }

    private static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * The server address, always ending with "/" as Retrofit requires.
     */
    private static String baseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY, BuildConfig.BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }
}
