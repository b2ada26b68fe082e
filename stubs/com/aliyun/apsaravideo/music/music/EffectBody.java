// Stand-in for the Aliyun short-video demo module music (com.aliyun.apsaravideo; not served by any registry): a list entry of the music picker and whether it is on the device.
package com.aliyun.apsaravideo.music.music;

public class EffectBody<T> {

    private final T data;
    private boolean local;

    public EffectBody(T data, boolean local) {
        this.data = data;
        this.local = local;
    }

    public T getData() {
        return data;
    }

    public boolean isLocal() {
        return local;
    }
}
