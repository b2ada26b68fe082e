package net.dravator.mainclient.mvp.ui.baiduAr.download;

import com.baidu.ar.content.ContentCloud;
import com.baidu.ar.content.IARCaseInfo;

/**
 * Fetches the AR case of an AR key through the AR content service, off the main thread, and
 * reports progress and the result to its {@link DownloadCallback} (on the worker thread).
 * The content service here can look up no case, so a download starts (progress 0) and ends
 * without a case.
 */
public class CaseDownloader {
    private DownloadCallback downloadCallback;
    private volatile boolean released;
    private Thread worker;

    public interface DownloadCallback {
        void onProgress(String arKey, int progress);

        void onDownloaded(IARCaseInfo caseInfo, boolean isSuccess);
    }

    public void setDownloadCallback(DownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
    }

    public void download(ContentCloud contentCloud, String arKey) {
        if (released) {
            return;
        }
        worker = new Thread(() -> {
            DownloadCallback callback = downloadCallback;
            if (callback == null || released) {
                return;
            }
            callback.onProgress(arKey, 0);
            IARCaseInfo caseInfo = query(contentCloud, arKey);
            if (released) {
                return;
            }
            if (caseInfo != null) {
                callback.onProgress(arKey, 100);
            }
            callback.onDownloaded(caseInfo, caseInfo != null);
        }, "ArCaseDownloader");
        worker.start();
    }

    /**
     * The content service offers no case lookup, so no case is found.
     */
    private IARCaseInfo query(ContentCloud contentCloud, String arKey) {
        return null;
    }

    public void release() {
        released = true;
        downloadCallback = null;
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
    }
}
