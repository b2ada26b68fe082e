// Stand-in for the NetEase Insight AR SDK (not served by any registry; 7 of its files are in the tree): download and unzip progress; every step is optional.
package com.netease.insightar.callback;

public abstract class AbsArInsightDownloadAndDecompress {
    public void onDownloadStart(String srcUuid) {
    }

    public void onDownloadProgress(String srcUuid, int progress) {
    }

    public void onDownloadPause(String srcUuid) {
    }

    public void onDownloadResume(String srcUuid) {
    }

    public void onDownloadSucc(String srcUuid) {
    }

    public void onDownloadError(String srcUuid, int code, String message) {
    }

    public void unZipStart(String srcUuid) {
    }

    public void unZipEnd(String srcUuid, String path) {
    }
}
