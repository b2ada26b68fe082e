// Stand-in for update_app (UpdateAppUtils fork, not served by any registry): what the app
// supplies to check the version and download the APK.
package com.vector.update_app;

import java.io.File;

public interface HttpManager {

    void checkVersion(String versionCode, Callback callback);

    void download(String url, String path, String fileName, FileCallback callback);

    interface Callback {
        void onResponse(UpdateAppBean updateAppBean);

        void onError(String error);
    }

    interface FileCallback {
        void onBefore();

        void onProgress(float progress, long totalSize);

        void onResponse(File file);

        void onError(String error);

        /** A download was asked for while one is still running. */
        void onDownloadInProgress();
    }
}
