// Stand-in for the Aliyun live pusher SDK (AlivcLivePusher; not served by any registry): external image format.
package com.alivc.live.pusher;

public enum AlivcImageFormat { IMAGE_FORMAT_RGBA, IMAGE_FORMAT_YUVNV21, IMAGE_FORMAT_YUV420P }
