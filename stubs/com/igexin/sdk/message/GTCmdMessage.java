// Stand-in for the Getui push SDK (not served by any registry): a command result; action tells which kind.
package com.igexin.sdk.message;

public class GTCmdMessage extends GTPushMessage {
    public static final int SET_TAG_RESULT = 10009;
    public static final int FEEDBACK_RESULT = 10006;
    private int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
