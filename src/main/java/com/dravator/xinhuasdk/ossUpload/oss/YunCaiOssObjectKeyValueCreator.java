/*
 * Builds an OSS object key for a local file from a root path template and the file's MD5 hash,
 * keeping the file's extension. valueCreate formats the root with projectId and appId, then checks
 * that the file exists and has an extension. getYCObjectKey then hashes the file and nests the
 * hash under two folders named by its first ten hex digits. Any failure yields null, which makes
 * OssSimpleUploader skip the upload.
 */
package com.dravator.xinhuasdk.ossUpload.oss;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class YunCaiOssObjectKeyValueCreator implements ObjectKeyCreator {
    /**
     * A format string taking projectId and appId as int arguments; valueCreate overwrites it with
     * the formatted text.
     */
    private String UploadRoot;
    private int projectId;
    private int appId;

    public YunCaiOssObjectKeyValueCreator(String uploadRoot, int projectId, int appId) {
        UploadRoot = uploadRoot;
        this.projectId = projectId;
        this.appId = appId;
    }

    private String getYCObjectKey(String localPath) {
        // 云采定制的objectKey
        File file = new File(localPath);
        String md5Name = getFileMD5(file);
        if (md5Name == null) {
            return null;
        }

        String strPath = UploadRoot;
        // A single leading slash is dropped, and no separator is added after the root. Example:
        // root /up/ and a hash beginning abcde12345 give up/abcde/12345/ followed by the full
        // hash; a root without a trailing slash joins the first folder name directly.
        if (!TextUtils.isEmpty(UploadRoot) && UploadRoot.startsWith("/")) {
            strPath = UploadRoot.substring(1);
        }
        String replaceString = strPath + md5Name.substring(0, 5) + File.separator + md5Name.substring(5, 10)
                + File.separator
                + md5Name;
        return replaceString;
    }

    @Override
    public String valueCreate(String localPath) {
        // Runs on every call and stores the result, so later calls format the already formatted
        // root again.
        UploadRoot = String.format(UploadRoot, projectId, appId);

        if (TextUtils.isEmpty(localPath) || !(new File(localPath).exists())) {
            return null;
        }
        File file = new File(localPath);
        String fileName = file.getName();

        int index = -1;
        // Needs a dot that is not the last character. Example: photo.jpg gives .jpg; photo and
        // photo. give null; .hidden gives .hidden, because index 0 qualifies.
        if ((index = fileName.lastIndexOf('.')) > -1 && (index < (fileName.length() - 1))) {
            String fileSuffix = fileName.substring(index);
            String objectKey = getYCObjectKey(localPath);
            return objectKey == null ? null : objectKey + fileSuffix;
        }

        return null;
    }

    private String getFileMD5(File file) {
        return Md5Utils.computeFileMd5(file);
    }

    public static class Md5Utils {
        public static String toHexString(byte[] b) {
            StringBuilder sb = new StringBuilder("");
            // Null or empty input gives null, not an empty string.
            if (b == null || b.length <= 0) {
                return null;
            }
            for (int i = 0; i < b.length; i++) {
                int v = b[i] & 0xFF;
                String hv = Integer.toHexString(v);
                // Pads single-digit values, so byte 0x0A becomes 0a and an MD5 always yields 32
                // characters.
                if (hv.length() < 2) {
                    sb.append(0);
                }
                sb.append(hv);
            }
            return sb.toString();
        }

        public static String computeFileMd5(File file) {
            // Directories and missing paths give null. Any read error also gives null after the
            // stack trace is printed, and the stream is closed in every case.
            if (!file.isFile()) {
                return null;
            }
            MessageDigest digest = null;
            byte buffer[] = new byte[1024];
            int len;
            FileInputStream in = null;
            try {
                digest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(file);
                while ((len = in.read(buffer, 0, 1024)) != -1) {
                    digest.update(buffer, 0, len);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return toHexString(digest.digest());
        }

    }
}
