// Stand-in for the NetEase Insight AR SDK (not served by any registry; 7 of its files are in the tree): scene message type 108.
package com.netease.insightar.entity.message;

public class OpenUrl3dEventMessage implements IAr3dEventMessage {
    public static final int TYPE = 108;
    private final String openUrl;

    public OpenUrl3dEventMessage(String openUrl) {
        this.openUrl = openUrl;
    }

    @Override
    public int type() {
        return TYPE;
    }

    public String getOpenUrl() {
        return openUrl;
    }
}
