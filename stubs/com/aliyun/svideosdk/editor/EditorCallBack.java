// Stand-in for the Aliyun short-video SDK (svideosdk; not served by any registry): editor callbacks.
package com.aliyun.svideosdk.editor;

public abstract class EditorCallBack {
    public int mNeedRenderCallback;

    public abstract void onEnd(int ret);

    public abstract void onError(int errorCode);

    public abstract int onCustomRender(int srcTextureID, int width, int height);

    public abstract int onTextureRender(int srcTextureID, int width, int height);

    public abstract void onPlayProgress(long currentPlayTime, long currentStreamPlayTime);

    public abstract void onDataReady();
}
