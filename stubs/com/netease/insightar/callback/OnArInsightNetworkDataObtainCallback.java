// Stand-in for the NetEase Insight AR SDK (not served by any registry; 7 of its files are in the tree): answer of a data request.
package com.netease.insightar.callback;

public interface OnArInsightNetworkDataObtainCallback<T> {
    void onNetworkDataSucc(T result);

    void onNetworkDataError(int code, String message);
}
