// Stand-in for the NetEase Insight AR SDK (not served by any registry; 7 of its files are in the tree): scene message type 301.
package com.netease.insightar.entity.message;

public class Common3dEventMessage implements IAr3dEventMessage {
    public static final int TYPE = 301;
    private final String commonMessage;

    public Common3dEventMessage(String commonMessage) {
        this.commonMessage = commonMessage;
    }

    @Override
    public int type() {
        return TYPE;
    }

    public String getCommonMessage() {
        return commonMessage;
    }
}
