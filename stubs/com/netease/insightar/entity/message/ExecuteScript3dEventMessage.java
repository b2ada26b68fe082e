// Stand-in for the NetEase Insight AR SDK (not served by any registry; 7 of its files are in the tree): scene message type 100.
package com.netease.insightar.entity.message;

public class ExecuteScript3dEventMessage implements IAr3dEventMessage {
    public static final int TYPE = 100;
    private final String scriptName;

    public ExecuteScript3dEventMessage(String scriptName) {
        this.scriptName = scriptName;
    }

    @Override
    public int type() {
        return TYPE;
    }

    public String getScriptName() {
        return scriptName;
    }
}
