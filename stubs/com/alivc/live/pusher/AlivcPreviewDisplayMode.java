// Stand-in for the Aliyun live pusher SDK (AlivcLivePusher; not served by any registry): preview scaling.
package com.alivc.live.pusher;

public enum AlivcPreviewDisplayMode { ALIVC_LIVE_PUSHER_PREVIEW_SCALE_FILL, ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FIT, ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL }
