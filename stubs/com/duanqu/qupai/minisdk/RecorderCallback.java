// Stand-in for the Qupai (duanqu) short-video SDK (not served by any registry): recorder callbacks.
package com.duanqu.qupai.minisdk;

public interface RecorderCallback {
    void OnCompletion();

    void onError(Throwable error);

    void onProgress(long overallDurationMs);

    void onPartCompletion(long partDurationMs);

    void poorCpu();
}
