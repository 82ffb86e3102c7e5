package com.privezo.nms.utils;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.HttpUtil;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.privezo.nms.App;

import java.io.File;
import java.net.URI;

/**
 * Uploads the avatar picture to Aliyun OSS with the temporary STS credentials the backend hands
 * out, and reports the object's public URL.
 * <p>
 * Settings (Java system properties, read at each upload):
 * <ul>
 * <li>{@code nms.ossEndpoint}: the OSS endpoint, default {@value #DEFAULT_ENDPOINT};</li>
 * <li>{@code nms.ossBucket}: the bucket, default {@value #DEFAULT_BUCKET}.</li>
 * </ul>
 * The object key is "avatar/&lt;currentTimeMillis&gt;.jpg". The reported URL is the one the SDK
 * itself sends the PUT to: "scheme://bucket.host[:port]/key" for an OSS host (*.aliyuncs.com),
 * "scheme://ip[:port]/bucket/key" for a numeric IP endpoint, and "scheme://host[:port]/key" for
 * any other host name (the SDK treats it as a custom domain bound to the bucket, e.g. localhost).
 * Both callbacks run on the main thread.
 */
public class OSSUploadUtil {

    private static final String DEFAULT_ENDPOINT = "https://oss-cn-hangzhou.aliyuncs.com";
    private static final String DEFAULT_BUCKET = "nms";

    private static final OSSUploadUtil INSTANCE = new OSSUploadUtil();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OSSUploadUtil() {
    }

    public static OSSUploadUtil getInstance() {
        return INSTANCE;
    }

    public void upLoadPic(String accessKeyId, String accessKeySecret, String securityToken, File file,
                          final OssUploadListener listener) {
        final String endpoint = normalize(System.getProperty("nms.ossEndpoint", DEFAULT_ENDPOINT));
        final String bucket = System.getProperty("nms.ossBucket", DEFAULT_BUCKET);
        final String objectKey = "avatar/" + System.currentTimeMillis() + ".jpg";

        final PutObjectRequest request = new PutObjectRequest(bucket, objectKey,
                file == null ? null : file.getAbsolutePath());
        OSSClient client;
        try {
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            conf.setMaxErrorRetry(2);
            conf.setHttpDnsEnable(false);
            // For an IP endpoint the SDK sends this as the Host header and fails without it.
            String host = URI.create(endpoint).getHost();
            if (isIp(host)) {
                conf.setIpWithHeader(host);
            }
            client = new OSSClient(App.getContext(), endpoint,
                    new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken), conf);
        } catch (RuntimeException e) {
            // Bad endpoint or missing credentials.
            final ClientException ce = new ClientException(e.getMessage(), e);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.uploadFiled(request, ce, null);
                    }
                }
            });
            return;
        }

        client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest req, final PutObjectResult result) {
                final String url = objectUrl(endpoint, bucket, objectKey);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.uploadSuccess(req, result, url);
                        }
                    }
                });
            }

            @Override
            public void onFailure(final PutObjectRequest req, final ClientException clientException,
                                  final ServiceException serviceException) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.uploadFiled(req, clientException, serviceException);
                        }
                    }
                });
            }
        });
    }

    /** Adds "http://" when the endpoint has no scheme (as OSSClient does) and drops a trailing '/'. */
    private static String normalize(String endpoint) {
        String e = endpoint.trim();
        if (!e.startsWith("http")) {
            e = "http://" + e;
        }
        while (e.endsWith("/")) {
            e = e.substring(0, e.length() - 1);
        }
        return e;
    }

    /** The URL the SDK PUTs the object to (see the class comment). */
    private static String objectUrl(String endpoint, String bucket, String objectKey) {
        URI uri = URI.create(endpoint);
        String host = uri.getHost();
        String port = uri.getPort() == -1 ? "" : ":" + uri.getPort();
        String base;
        if (OSSUtils.isOssOriginHost(host)) {
            base = uri.getScheme() + "://" + bucket + "." + host + port;
        } else if (isIp(host)) {
            base = uri.getScheme() + "://" + host + port + "/" + bucket;
        } else {
            base = uri.getScheme() + "://" + host + port;
        }
        return base + "/" + HttpUtil.urlEncode(objectKey, "utf-8");
    }

    private static boolean isIp(String host) {
        try {
            return OSSUtils.isValidateIP(host);
        } catch (Exception e) {
            return false;
        }
    }

    public interface OssUploadListener {
        void uploadSuccess(PutObjectRequest request, PutObjectResult result, String url);

        void uploadFiled(PutObjectRequest request, ClientException clientException, ServiceException serviceException);
    }
}
