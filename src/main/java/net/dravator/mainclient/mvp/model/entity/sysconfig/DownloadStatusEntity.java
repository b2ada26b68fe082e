/*
 * Turns two byte counts, downloaded and total, into a percentage string.
 */
package net.dravator.mainclient.mvp.model.entity.sysconfig;

/**
 * 下载监听的状态对象
 */
public class DownloadStatusEntity {
    private long downloadSize;
    private long totalSize;

    public boolean isChunked = false;

    public long getDownloadSize() {
        return downloadSize;
    }

    public String getFormatStatusString() {
        return "";
    }

    /**
     * 512 of 2048 bytes gives "25.00%"; a zero total returns "0%" instead of a float Infinity or
     * NaN.
     */
    public String getPercent() {
        if (totalSize == 0) {
            return "0%";
        } else {
            return String.format("%.2f", downloadSize * 100f / totalSize) + "%";

        }
    }

    public long getTotalSize() {
        return totalSize;
    }
}
