// Stand-in for the NetEase Insight AR SDK (not served by any registry; 7 of its files are in the tree): results and scene messages of a running AR view.
package com.netease.insightar.callback;

import com.netease.insightar.entity.ArInsightAlgResult;
import com.netease.insightar.entity.ArInsightRenderResult;
import com.netease.insightar.entity.message.IAr3dEventMessage;

public interface OnArInsightResultListener {
    void onArEngineResult(ArInsightAlgResult result);

    void onArRenderResult(ArInsightRenderResult result);

    void on3dEventMessage(IAr3dEventMessage message);
}
