// Stand-in for the Aliyun short-video SDK (svideosdk; not served by any registry): crop callbacks.
package com.aliyun.svideosdk.crop;

public interface CropCallback {
    void onProgress(int percent);

    void onError(int code);

    void onComplete(long duration);

    void onCancelComplete();
}
