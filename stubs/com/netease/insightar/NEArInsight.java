// Stand-in for the NetEase Insight AR SDK (not served by any registry; 7 of its files are in the tree): the AR resource service. No AR cloud is reachable
// here, so every request answers onNetworkDataError (ERROR_NO_SERVICE) on the main thread and nothing is
// downloaded.
package com.netease.insightar;

import android.os.Handler;
import android.os.Looper;

import com.netease.insightar.callback.AbsArInsightDataCallback;
import com.netease.insightar.callback.AbsArInsightDownloadAndDecompress;
import com.netease.insightar.callback.OnArInsightNetworkDataObtainCallback;
import com.netease.insightar.entity.ArInsightDynamicModelResult;
import com.netease.insightar.entity.ArInsightEventResult;
import com.netease.insightar.entity.ArInsightRecoResult;

public class NEArInsight {
    public static final int ERROR_NO_SERVICE = -1;
    private static final String NO_SERVICE = "AR resource service not available";
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static void fail(OnArInsightNetworkDataObtainCallback<?> callback) {
        handler.post(() -> callback.onNetworkDataError(ERROR_NO_SERVICE, NO_SERVICE));
    }

    public static void loadCloudRecoResource(AbsArInsightDataCallback<ArInsightRecoResult> callback) {
        fail(callback);
    }

    public static void loadSingleNormalEventResource(String eventId, AbsArInsightDataCallback<ArInsightEventResult> callback) {
        fail(callback);
    }

    public static void getSingleNormalEventResource(String eventId, OnArInsightNetworkDataObtainCallback<ArInsightEventResult> callback) {
        fail(callback);
    }

    public static void loadDynamicModelData(String eventId, String modelMessage, AbsArInsightDataCallback<ArInsightDynamicModelResult> callback) {
        fail(callback);
    }

    public static void downloadAndUnzipNormalEventResource(ArInsightEventResult event, AbsArInsightDownloadAndDecompress callback) {
        final String id = event == null ? null : event.getEventId();
        handler.post(() -> callback.onDownloadError(id, ERROR_NO_SERVICE, NO_SERVICE));
    }
}
