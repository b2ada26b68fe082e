// Stand-in for the Aliyun live pusher SDK (AlivcLivePusher; not served by any registry): a pusher that keeps push state without
// capturing or sending media: start/stop/reconnect move the state and answer the info listener on the
// main thread; camera, flash, beauty and resolution settings are kept.
package com.alivc.live.pusher;

import android.os.Handler;
import android.os.Looper;

public class AlivcLivePusher {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AlivcLivePushInfoListener infoListener;
    /**
     * Stored but never called in this stub, so no system or SDK error callback ever fires.
     */
    private AlivcLivePushErrorListener errorListener;
    private AlivcLivePushNetworkListener networkListener;
    private String pushUrl;
    private boolean pushing;
    private boolean frontCamera = true;
    private boolean flash;
    private int beautyRuddy;
    private int beautyBuffing;
    private int beautyWhite;
    private AlivcResolutionEnum resolution;

    public void setLivePushInfoListener(AlivcLivePushInfoListener listener) {
        infoListener = listener;
    }

    public void setLivePushErrorListener(AlivcLivePushErrorListener listener) {
        errorListener = listener;
    }

    public void setLivePushNetworkListener(AlivcLivePushNetworkListener listener) {
        networkListener = listener;
    }

    public void startPush(String url) {
        if (pushing) {
            throw new IllegalStateException("already pushing");
        }
        if (url == null || url.isEmpty()) {
            throw new IllegalArgumentException("empty push url");
        }
        pushUrl = url;
        pushing = true;
        handler.post(() -> {
            if (pushing && infoListener != null) {
                infoListener.onPushStarted(this);
            }
        });
    }

    public void startPushAysnc(String url) {
        startPush(url);
    }

    public void stopPush() {
        if (!pushing) {
            throw new IllegalStateException("not pushing");
        }
        pushing = false;
        handler.post(() -> {
            if (infoListener != null) {
                infoListener.onPushStoped(this);
            }
        });
    }

    /**
     * Always reports onReconnectStart then onReconnectSucceed, never onReconnectFail, unlike a
     * real reconnect that can fail. A null url keeps the previous address.
     */
    public void reconnectPushAsync(String url) {
        if (!pushing) {
            throw new IllegalStateException("not pushing");
        }
        if (url != null) {
            pushUrl = url;
        }
        handler.post(() -> {
            if (networkListener != null) {
                networkListener.onReconnectStart(this);
                networkListener.onReconnectSucceed(this);
            }
            if (infoListener != null) {
                infoListener.onPushRestarted(this);
            }
        });
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void setFlash(boolean on) {
        flash = on;
    }

    public void setBeautyRuddy(int value) {
        beautyRuddy = value;
    }

    public void setBeautyBuffing(int value) {
        beautyBuffing = value;
    }

    public void setBeautyWhite(int value) {
        beautyWhite = value;
    }

    public void changeResolution(AlivcResolutionEnum resolution) {
        this.resolution = resolution;
    }
}
