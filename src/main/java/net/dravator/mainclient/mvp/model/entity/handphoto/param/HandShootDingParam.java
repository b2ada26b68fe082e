/*
 * Plain mutable holder for three request values: an attentionType int, a cancel int and a newsId
 * long, each filled through setters and read back through getters.
 */
package net.dravator.mainclient.mvp.model.entity.handphoto.param;

public class HandShootDingParam {

    private int attentionType;
    private int cancel;
    /**
     * newsId is a long, so ids beyond the int range fit without loss; unset it reads as 0.
     */
    private long newsId;

    public int getAttentionType() {
        return attentionType;
    }

    public int getCancel() {
        return cancel;
    }

    public long getNewsId() {
        return newsId;
    }

    public void setAttentionType(int attentionType) {
        this.attentionType = attentionType;
    }

    public void setCancel(int cancel) {
        this.cancel = cancel;
    }

    public void setNewsId(long newsId) {
        this.newsId = newsId;
    }
}
