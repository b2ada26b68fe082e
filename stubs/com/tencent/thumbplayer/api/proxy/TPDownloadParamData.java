// Stand-in for the Tencent ThumbPlayer SDK (not served by any registry; one file of it is in the tree): download settings of a video.
package com.tencent.thumbplayer.api.proxy;

public class TPDownloadParamData {
    private final int dlType;

    public TPDownloadParamData(int dlType) {
        this.dlType = dlType;
    }
}
