// Stand-in for the Aliyun live pusher SDK (AlivcLivePusher; not served by any registry): frame rate.
package com.alivc.live.pusher;

public enum AlivcFpsEnum { FPS_8, FPS_10, FPS_12, FPS_15, FPS_20, FPS_25, FPS_30 }
