// Stand-in for the Tencent ThumbPlayer SDK (not served by any registry; one file of it is in the tree): the identity of a video.
package com.tencent.thumbplayer.api;

import com.tencent.thumbplayer.api.proxy.TPDownloadParamData;

public class TPVideoInfo {
    private final String fileId;
    private final TPDownloadParamData downloadParam;

    private TPVideoInfo(String fileId, TPDownloadParamData downloadParam) {
        this.fileId = fileId;
        this.downloadParam = downloadParam;
    }

    public String getFileId() {
        return fileId;
    }

    public static class Builder {
        private String fileId;
        private TPDownloadParamData downloadParam;

        public Builder fileId(String fileId) {
            this.fileId = fileId;
            return this;
        }

        public Builder downloadParam(TPDownloadParamData param) {
            this.downloadParam = param;
            return this;
        }

        public TPVideoInfo build() {
            return new TPVideoInfo(fileId, downloadParam);
        }
    }
}
