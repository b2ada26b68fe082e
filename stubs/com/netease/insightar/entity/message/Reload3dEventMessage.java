// Stand-in for the NetEase Insight AR SDK (not served by any registry; 7 of its files are in the tree): scene message type 102.
package com.netease.insightar.entity.message;

public class Reload3dEventMessage implements IAr3dEventMessage {
    public static final int TYPE = 102;
    private final String pid;

    public Reload3dEventMessage(String pid) {
        this.pid = pid;
    }

    @Override
    public int type() {
        return TYPE;
    }

    public String getPid() {
        return pid;
    }
}
