/*
 * Carries a list of ReportCommentEntity items plus a hasMore flag, with only the list given to the
 * constructor.
 */
package net.dravator.mainclient.mvp.model.event;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;

public class CommentListEvent {
    List<ReportCommentEntity> comments;

    /**
     * The constructor leaves this false, so setHasMore must be called to report further items.
     */
    boolean hasMore = false;

    public CommentListEvent(List<ReportCommentEntity> comments) {
        this.comments = comments;
    }

    public List<ReportCommentEntity> getComments() {
        return comments;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setComments(List<ReportCommentEntity> comments) {
        this.comments = comments;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
