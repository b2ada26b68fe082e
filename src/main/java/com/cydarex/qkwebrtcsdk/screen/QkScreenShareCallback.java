package com.cydarex.qkwebrtcsdk.screen;

import android.content.Intent;

/**
 * Receives the outcome of one screen-capture permission prompt.
 */
public interface QkScreenShareCallback {

    /**
     * 屏幕分享管理回调
     *
     * @param granted 是否允许
     * @param data    屏幕录制授权返回的数据
     */
    void onResult(boolean granted, Intent data);
}
