// Stand-in for the NetEase Insight AR SDK (not served by any registry; 7 of its files are in the tree): scene message type 111.
package com.netease.insightar.entity.message;

public class Share3dEventMessage implements IAr3dEventMessage {
    public static final int TYPE = 111;
    private final String logoBitmapPath;

    public Share3dEventMessage(String logoBitmapPath) {
        this.logoBitmapPath = logoBitmapPath;
    }

    @Override
    public int type() {
        return TYPE;
    }

    public String getLogoBitmapPath() {
        return logoBitmapPath;
    }
}
