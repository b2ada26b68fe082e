/*
 * Uploads local files to Alibaba Cloud OSS through one lazily created instance and one shared
 * static client. getInstance sets the application context and, when the app Config exists,
 * replaces the default key fields with its keys. It then calls init, which builds the OSSClient
 * once behind the static inited flag. The send methods choose the image or video bucket, wrap the
 * file in a PutObjectRequest and start an asynchronous upload, forwarding progress, success and
 * failure to a SendCallback. They return the object key at once, without waiting for the upload to
 * finish.
 */
package net.dravator.mainclient.util.file;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.mvp.model.entity.live.ReportCreateImgBean;
import net.dravator.mainclient.entity.sysconfig.Config;
import net.dravator.mainclient.util.datetime.SimpleDate;
import net.dravator.mainclient.util.log.LogXhs;

public class OssFileUpload {

    /**
     * sendFile uses BUCKET_IMG only for type IMG and BUCKET_VOD for any other value.
     */
    private final String BUCKET_VOD = "vod-xhpfm";
    private final String BUCKET_IMG = "img-xhpfm";


    /**
     * These static fields are shared by all calls. context is set in getInstance and read by init,
     * and oss is the client every upload goes through.
     */
    static Context context;
    private final String OBJECT_KEY = "Live/";


    private static OSS oss;
    static OssFileUpload upload;
    /**
     * These are type codes passed to sendFile; only equality with IMG is checked.
     */
    public static int IMG = 0;
    public static int VOD = 1;
    private static String endpoint = "https://oss-cn-hangzhou.aliyuncs.com";
    private static String key_id = "YOUR_ACCESS_KEY_ID";

    private static String secret_name = "YOUR_ACCESS_KEY_SECRET";

    /**
     * Order matters here: context and the key fields must be set before init, because init reads
     * them to build the client. With a null Config the default key fields stay. Later calls return
     * the same instance without reading Config again.
     */
    public static OssFileUpload getInstance() {
        if (upload == null) {
            upload = new OssFileUpload();
            context = MainApplication.getInstance();
            Config cfg = MainApplication.application.getConfig();
            if (cfg != null) {
                key_id = cfg.getAlikeyId();
                secret_name = cfg.getAlisecretName();
            }
            init();

        }
        return upload;
    }

    /**
     * Builds the client with 15-second connect and socket timeouts, at most 5 concurrent requests
     * and 2 retries on error. It reads the static context, so it needs getInstance to have set it
     * first. After the first run it does nothing, so later key changes in Config are not picked
     * up.
     */
    public static void init() {
        if (!inited) {
            OSSCredentialProvider credentialProvider =
                    new OSSPlainTextAKSKCredentialProvider(key_id, secret_name);
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            conf.setMaxConcurrentRequest(5);
            conf.setMaxErrorRetry(2);
            oss = new OSSClient(context.getApplicationContext(), endpoint, credentialProvider, conf);
            inited = true;
        }
    }

    /**
     * onPre runs on the calling thread before the request is submitted. onProgress receives the
     * bytes sent so far as len and the total as cur. onSuccess gets the ETag and the object key.
     */
    public interface SendCallback {
        void onSuccess(String etag, String fileKey);

        void onPre();

        void onProgress(long len, long cur);

        void onFailure(String msg);
    }

    /**
     * Voice files go to the same video bucket as video files, and the caller's key is used and
     * returned unchanged.
     */
    public String sendVoiceFile(String filePath, String ossFileName, SendCallback call) {
        sendFile(VOD, ossFileName, filePath, call);
        return ossFileName;
    }

    public String sendVideoFile(String filePath, String ossFileName, SendCallback call) {
        sendFile(VOD, ossFileName, filePath, call);
        return ossFileName;

    }

    /**
     * Each path gets its own generated key, a bean with a fixed 640×360 size, and its own upload.
     * All uploads report to the same callback, so it fires once per image. The list comes back in
     * input order as soon as every upload has been started.
     */
    public List<ReportCreateImgBean> sendPictureFile(List<String> imgList, SendCallback call) {
        List<ReportCreateImgBean> filePathList = new ArrayList<ReportCreateImgBean>();
        for (int i = 0; i < imgList.size(); i++) {
            String file = getObjectKey() + ".jpg";
            ReportCreateImgBean bean = new ReportCreateImgBean();
            bean.setSrc(file);
            bean.setWidth(640);
            bean.setHeight(360);
            filePathList.add(bean);
            sendFile(IMG, file, imgList.get(i), call);
        }
        return filePathList;
    }

    public String sendPictureFile(String imgPath, SendCallback call) {
        String file = getObjectKey() + ".jpg";
        return sendFile(IMG, file, imgPath, call);
    }


    /**
     * The key is "Live/", the getYMTime text, a slash, the getYMDateTime text, an underscore and a
     * number from 1000 to 9999, since (random × 9 + 1) × 1000 lies in [1000, 10000).
     */
    public String getObjectKey() {
        String objectKey = OBJECT_KEY + SimpleDate.getYMTime() + "/" + SimpleDate.getYMDateTime() + "_" + (int) ((Math.random() * 9 + 1) * 1000);
        return objectKey;
    }

    /**
     * init sets this so the client is built only once per process.
     */
    static boolean inited = false;


    private String sendFile(int fileType, String ossFilePath, String filePath, SendCallback call) {
        PutObjectRequest put;
        if (fileType == IMG) {
            put = new PutObjectRequest(BUCKET_IMG, ossFilePath, filePath);
        } else {
            put = new PutObjectRequest(BUCKET_VOD, ossFilePath, filePath);
        }
        submit(fileType, ossFilePath, filePath, call, put);
        return ossFilePath;
    }

    /**
     * The progress callback has to be attached to the request before asyncPutObject is called.
     */
    private void submit(int fileType, final String ossFilePath, final String filePath, final SendCallback call, PutObjectRequest put) {
        if (call != null)
            call.onPre();
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if (call != null)
                    call.onProgress(currentSize, totalSize);
            }
        });

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (call != null)
                    call.onSuccess(result.getETag(), ossFilePath);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Server-side details are only logged. The callback gets the client exception text
                // if there is one, otherwise String.valueOf(serviceException), which is "null"
                // when both are null.
                if (serviceException != null) {
                    LogXhs.e("RequestId", serviceException.getRequestId());
                    LogXhs.e("ErrorCode", serviceException.getErrorCode());
                    LogXhs.e("HostId", serviceException.getHostId());
                    LogXhs.e("RawMessage", serviceException.getRawMessage());
                }
                if (call != null)
                    call.onFailure(clientExcepion != null ? clientExcepion.toString() : String.valueOf(serviceException));
            }
        });
    }
}
