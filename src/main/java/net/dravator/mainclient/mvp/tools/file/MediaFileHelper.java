/*
 * Works out object-storage settings and upload object keys for media files. Credentials, endpoint
 * and bucket names come from the cached AppConfigEntity, and the bucket names are copied into the
 * static imageBucket and videoBucket fields. getMediaType sorts a file extension into image,
 * video, audio or unknown. getBucketForFile uses that type to send images to one bucket and every
 * other type to the other. buildLiveFilePath builds a date-based key under the live directory.
 */
package net.dravator.mainclient.mvp.tools.file;

import android.content.Context;
import android.text.TextUtils;

import java.util.Date;

import net.dravator.mainclient.app.AppConfigCache;
import net.dravator.mainclient.app.utils.MediaPathUtils;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.tools.datetime.SimpleDate;

public class MediaFileHelper {

    public static  final int TYPE_IMAGE = 0;
    public static  final int TYPE_VIDEO = 1;
    public static  final int TYPE_AUDIO = 2;
    public static  final int TYPE_UNKNOWN = -1;

    /**
     * getBucketForFile sets these only when the config gives a non-empty value, so an earlier
     * value survives a later config that lacks one.
     */
    public static String imageBucket ;
    public static String videoBucket ;
    public static final String LIVE_DIR = "Live/";

    /**
     * 获取oss的key id
     */
    public static String getAliyunKeyId(Context context) {
        if (context == null) {
            return null;
        }
        AppConfigEntity config = AppConfigCache.getAppConfig(context);
        // An empty key id is treated like a missing config and reported as null.
        return null == config || TextUtils.isEmpty(config.getAlikeyId()) ? null : config.getAlikeyId();
    }

    /**
     * 获取oss secretName
     */
    public static String getAliyunSecretName(Context context) {
        if (context == null) {
            return null;
        }
        AppConfigEntity config = AppConfigCache.getAppConfig(context);
        return null == config || TextUtils.isEmpty(config.getAlisecretName()) ? null : config.getAlisecretName();
    }

    /**
     * Returns the configured endpoint, or a fixed default one when there is no config or its
     * endpoint is empty; the result is null only for a null context.
     */
    public static String getOssEndpoint(Context context,String bucketName){

        if (context == null) {
            return null;
        }
        AppConfigEntity config = AppConfigCache.getAppConfig(context);
        String endPoint ;
        if (null == config || TextUtils.isEmpty(config.getOssEndpoint())){
            endPoint="https://oss-cn-hangzhou.aliyuncs.com/";
        }else{
            endPoint = config.getOssEndpoint();
        }

        return endPoint;
    }
    public static String getBucketForFile(Context context, String filePath) {
        if (context == null||TextUtils.isEmpty(filePath)) {
            return null;
        }
        AppConfigEntity config = AppConfigCache.getAppConfig(context);
        if (null != config && !TextUtils.isEmpty(config.getImageBucket())){
            imageBucket = config.getImageBucket();
        }
        if (null != config && !TextUtils.isEmpty(config.getVideoBucket())){
            videoBucket = config.getVideoBucket();
        }
        String bucketName=null;
        if (!TextUtils.isEmpty(filePath)) {
            // The extension is the text after the last dot; a path with no dot gets a placeholder
            // suffix that maps to TYPE_UNKNOWN. For example "a/b.JPG" gives "jpg", an image, so
            // imageBucket is chosen, while "clip.mp4" and "note.txt" both get videoBucket.
            int index = filePath.lastIndexOf(".");
            String suffix = "unknown";
            if (index != -1) {
                suffix = filePath.substring(index + 1);
            }
            int type = getMediaType(suffix.toLowerCase());
            if (type == TYPE_IMAGE) {
                bucketName = imageBucket;
            } else {
                bucketName = videoBucket;
            }
        }

        return bucketName;
    }

    /**
     * Looks up an extension without its dot, ignoring case; empty input and unlisted extensions
     * give TYPE_UNKNOWN.
     */
    public static int getMediaType(String suffix){

        if (TextUtils.isEmpty(suffix)){
            return TYPE_UNKNOWN;
        }

        switch (suffix.toLowerCase()){
            case "png":
            case "jpeg":
            case "jpg":
            case "webp":
            case "gif":
            case "bmp":
                return TYPE_IMAGE;
            case "3gp":
            case "3gpp":
            case "avi":
            case "mpeg":
            case "webm":
            case "mp4":
            case "mp2ts":
                return TYPE_VIDEO;
            case "amr":
            case "wav":
            case "aac":
            case "lamr":
            case "mp3":
                return TYPE_AUDIO;
            default:
                return TYPE_UNKNOWN;

        }
    }

    public static String buildLiveFilePath(Context context, String filePath) {
        if (context == null) {
            return null;
        }
        String objectKey = null;
        if (!TextUtils.isEmpty(filePath)) {
            if (!TextUtils.isEmpty(filePath)) {
                // The extension is read from the resolved real path and keeps its leading dot;
                // with no dot in the path the key ends in ".jpeg".
                String path = MediaPathUtils.getRealPath(filePath);
                int suffixIndex = path.lastIndexOf(".");
                String suffix = ".jpeg";
                if (suffixIndex != -1) {
                    suffix = path.substring(suffixIndex);
                }
                // Key layout: the live directory, a year_month folder, then a timestamp to the
                // second plus a random number from 0 to 999, so two uploads in the same second are
                // unlikely to collide; e.g. an .mp4 gets Live/<yy_MM>/<yy_MM_dd_HH_mm_ss>_417.mp4.
                objectKey = LIVE_DIR + SimpleDate.formDate2Str(new Date(), "yy_MM") + "/" + SimpleDate.formDate2Str(new Date(), "yy_MM_dd_HH_mm_ss") + "_" + (int) (Math.random() * 1000) + suffix;
            }
        }

        // Null when filePath is empty.
        return objectKey;
    }
}
