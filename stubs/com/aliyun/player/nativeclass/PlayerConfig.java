// Stand-in for the Aliyun player SDK (AliPlayer; not served by any registry): player settings.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mPositionTimerIntervalMs = 500;
    private String[] customHeaders = new String[0];

    public void setCustomHeaders(String[] headers) {
        this.customHeaders = headers == null ? new String[0] : headers;
    }
}
