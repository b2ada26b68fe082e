package net.dravator.mainclient.update;

/**
 * One companion APK to download: its file name and size in bytes.
 */
public class DownLoadEntity {

    private String apkName;
    private String apkSize;

    public String getApkName() {
        return apkName;
    }

    public String getApkSize() {
        return apkSize;
    }
}
