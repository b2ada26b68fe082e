// Stand-in for the Aliyun live pusher SDK (AlivcLivePusher; not served by any registry): an error report.
package com.alivc.live.pusher;

public class AlivcLivePushError {
    private final int code;
    private final String msg;

    public AlivcLivePushError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
