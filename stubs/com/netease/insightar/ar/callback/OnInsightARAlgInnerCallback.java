// Stand-in for the NetEase Insight AR SDK (not served by any registry; its InsightARSession is in the tree): session events.
package com.netease.insightar.ar.callback;

import com.netease.insightar.ar.InsightARAnchorData;
import com.netease.insightar.ar.InsightARResult;

public interface OnInsightARAlgInnerCallback {
    void onARError(int code, String message);

    void onTracking(InsightARResult result);

    void onAnchorAdded(InsightARAnchorData anchor);

    void onAnchorUpdated(InsightARAnchorData anchor);

    void onAnchorRemoved(InsightARAnchorData anchor);

    void onArMaskUpdated(long timestamp, int facePx, int facePy, int facePx2, int facePy2);

    void onARRecognized(String id, int type, boolean status);
}
