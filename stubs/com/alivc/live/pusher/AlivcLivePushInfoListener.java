// Stand-in for the Aliyun live pusher SDK (AlivcLivePusher; not served by any registry): state callbacks.
package com.alivc.live.pusher;

/**
 * The stub pusher calls only onPushStarted, onPushStoped and onPushRestarted.
 */
public interface AlivcLivePushInfoListener {
    void onPreviewStarted(AlivcLivePusher pusher);

    void onPreviewStoped(AlivcLivePusher pusher);

    void onPushStarted(AlivcLivePusher pusher);

    void onFirstFramePreviewed(AlivcLivePusher pusher);

    void onPushPauesed(AlivcLivePusher pusher);

    void onPushResumed(AlivcLivePusher pusher);

    void onPushStoped(AlivcLivePusher pusher);

    void onPushRestarted(AlivcLivePusher pusher);

    void onFirstAVFramePushed(AlivcLivePusher pusher);

    void onDropFrame(AlivcLivePusher pusher, int countBefore, int countAfter);

    void onAdjustBitRate(AlivcLivePusher pusher, int currentBR, int targetBR);

    void onAdjustFps(AlivcLivePusher pusher, int currentFPS, int targetFPS);
}
