/*
 * Carries counters for one zone, identified by id: comments, supports, video plays and collects.
 * The first three are primitive longs that default to 0 when never set. collectQty is a boxed Long
 * that stays null when never set, so a caller unboxing getCollectQty() into a long must check for
 * null first.
 */
package net.dravator.mainclient.mvp.model.entity.video;

public class ZoneStatsEntity {

    private long id;
    private long commentQty;
    private long supportQty;
    private long videoPlayQty;
    private Long collectQty;


    public Long getCollectQty() {
        return collectQty;
    }

    public long getCommentQty() {
        return commentQty;
    }

    public long getId() {
        return id;
    }

    public long getSupportQty() {
        return supportQty;
    }

    public long getVideoPlayQty() {
        return videoPlayQty;
    }

    public void setCollectQty(Long collectQty) {
        this.collectQty = collectQty;
    }

    public void setCommentQty(long commentQty) {
        this.commentQty = commentQty;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSupportQty(long supportQty) {
        this.supportQty = supportQty;
    }

    public void setVideoPlayQty(long videoPlayQty) {
        this.videoPlayQty = videoPlayQty;
    }
}
