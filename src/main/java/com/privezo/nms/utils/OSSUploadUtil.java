package com.privezo.nms.utils;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.privezo.nms.App;

import java.io.File;
import java.net.URI;

/**
 * Uploads the avatar picture to Aliyun OSS with the temporary STS credentials the backend hands
 * out, and reports the object's URL. The endpoint and bucket are settings (Java system properties
 * nms.ossEndpoint and nms.ossBucket). Both callbacks run on the main thread.
 */
public class OSSUploadUtil {

    private static final OSSUploadUtil INSTANCE = new OSSUploadUtil();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static OSSUploadUtil getInstance() {
        return INSTANCE;
    }

    public void upLoadPic(String accessKeyId, String accessKeySecret, String securityToken, File file,
                          final OssUploadListener listener) {
        final String endpoint = System.getProperty("nms.ossEndpoint", "https://oss-cn-hangzhou.aliyuncs.com");
        final String bucket = System.getProperty("nms.ossBucket", "nms");
        final String objectKey = "avatar/" + System.currentTimeMillis() + ".jpg";
        final URI uri = URI.create(endpoint);
        ClientConfiguration conf = new ClientConfiguration();
        // For an IP endpoint the SDK sends this as the Host header and fails without it.
        conf.setIpWithHeader(uri.getHost());
        OSSClient client = new OSSClient(App.getContext(), endpoint,
                new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken), conf);
        client.asyncPutObject(new PutObjectRequest(bucket, objectKey, file.getAbsolutePath()),
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, final PutObjectResult result) {
                // An OSS host serves the bucket as its sub-domain; another endpoint (such as a
                // local server) takes it as the first path segment.
                final String url = OSSUtils.isOssOriginHost(uri.getHost())
                        ? uri.getScheme() + "://" + bucket + "." + uri.getAuthority() + "/" + objectKey
                        : endpoint + "/" + bucket + "/" + objectKey;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.uploadSuccess(request, result, url);
                    }
                });
            }

            @Override
            public void onFailure(final PutObjectRequest request, final ClientException clientException,
                                  final ServiceException serviceException) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.uploadFiled(request, clientException, serviceException);
                    }
                });
            }
        });
    }

    public interface OssUploadListener {
        void uploadSuccess(PutObjectRequest request, PutObjectResult result, String url);

        void uploadFiled(PutObjectRequest request, ClientException clientException, ServiceException serviceException);
    }
}
