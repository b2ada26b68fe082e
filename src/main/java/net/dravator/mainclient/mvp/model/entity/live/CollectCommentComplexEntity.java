/*
 * Groups two comment lists, allComment and hotComment, each holding CollectCommentRealEntity
 * items. It only stores the list references it is given, so either list is null if never set.
 */
package net.dravator.mainclient.mvp.model.entity.live;

import java.util.List;

public class CollectCommentComplexEntity {

    private List<CollectCommentRealEntity> allComment;
    private List<CollectCommentRealEntity> hotComment;

    public List<CollectCommentRealEntity> getAllComment() {
        return allComment;
    }

    public List<CollectCommentRealEntity> getHotComment() {
        return hotComment;
    }

    public void setAllComment(List<CollectCommentRealEntity> allComment) {
        this.allComment = allComment;
    }

    public void setHotComment(List<CollectCommentRealEntity> hotComment) {
        this.hotComment = hotComment;
    }
}
