package download;

/**
 * Progress of one download: bytes written so far and the total size (-1 when the server does not
 * say).
 */
public class ProgressInfo {
    private final long downloadSize;
    private final long totalSize;

    public ProgressInfo(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
