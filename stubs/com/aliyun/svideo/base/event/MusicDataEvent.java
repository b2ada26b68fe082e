// Stand-in for the Aliyun short-video demo module svideo-base (not served by any registry): the music picker asks the host app for a page of background music.
package com.aliyun.svideo.base.event;

import com.aliyun.svideo.base.http.HttpCallback;
import com.aliyun.svideo.base.http.MusicFileBean;

import java.util.List;

public class MusicDataEvent {

    private final int pageNum;
    private final int pageSize;
    private final HttpCallback<List<MusicFileBean>> callback;

    public MusicDataEvent(int pageNum, int pageSize, HttpCallback<List<MusicFileBean>> callback) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.callback = callback;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public HttpCallback<List<MusicFileBean>> getCallback() {
        return callback;
    }
}
