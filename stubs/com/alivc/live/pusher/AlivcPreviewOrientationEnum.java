// Stand-in for the Aliyun live pusher SDK (AlivcLivePusher; not served by any registry): preview orientation.
package com.alivc.live.pusher;

public enum AlivcPreviewOrientationEnum { ORIENTATION_PORTRAIT, ORIENTATION_LANDSCAPE_HOME_RIGHT, ORIENTATION_LANDSCAPE_HOME_LEFT }
