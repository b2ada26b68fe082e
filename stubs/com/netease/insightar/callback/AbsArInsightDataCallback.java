// Stand-in for the NetEase Insight AR SDK (not served by any registry; 7 of its files are in the tree): data request followed by download and unzip.
package com.netease.insightar.callback;

public abstract class AbsArInsightDataCallback<T> extends AbsArInsightDownloadAndDecompress
        implements OnArInsightNetworkDataObtainCallback<T> {
    @Override
    public void onNetworkDataSucc(T result) {
    }

    @Override
    public void onNetworkDataError(int code, String message) {
    }
}
