/*
 * Builds the request for adding a comment on a collection record. The parent task id and record id
 * are fixed at construction, and the comment text is set afterwards through setCommentContent.
 */
package net.dravator.mainclient.mvp.model.entity.live.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class CollectionCommentAddParam extends BaseCommonParam {
    long  mainId ;//父任务id
    long  recordId;
    String pcomId;
    String commentContent;

    /**
     * Passes the Context on to BaseCommonParam. pcomId and commentContent stay null until they are
     * set.
     */
    public CollectionCommentAddParam(Context context, long mainId, long recordId) {
        super(context);
        this.mainId = mainId;
        this.recordId = recordId;
    }

    /*父回复id*/
    public CollectionCommentAddParam replyCommentId(String pcomId) {
        // Returns this so the call can be chained onto the constructor. When it is not called,
        // pcomId stays null.
        this.pcomId = pcomId;
        return this;
    }
    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }
}
