// Stand-in for the Aliyun short-video SDK (svideosdk; not served by any registry): crops a video to a range and size.
package com.aliyun.svideosdk.crop;

public interface AliyunICrop {
    void setCropCallback(CropCallback callback);

    void setCropParam(CropParam param);

    /** 0 when started, a negative code when it cannot start. */
    int startCrop();

    void cancel();

    /** Releases the instance; a crop still running reports nothing. */
    void dispose();
}
