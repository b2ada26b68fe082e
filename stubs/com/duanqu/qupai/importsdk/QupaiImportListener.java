// Stand-in for the Qupai (duanqu) short-video SDK (not served by any registry): import (transcode) callbacks.
package com.duanqu.qupai.importsdk;

public interface QupaiImportListener {
    void onCompletion();

    void onProgress(int progress);

    void onError(QupaiImportTask.ReturnCode returnCode);
}
