package net.dravator.mainclient.entity.video;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

/**
 * Parameters of liking a comment (comment/addSupport): the document and the comment.
 */
public class AddSupportRequestParameters extends BaseRequestParamters {

    public AddSupportRequestParameters(String actionUrl) {
        super(actionUrl);
    }

    private int docId;
    private int commentId;

    public void setDocId(int docId) {
        this.docId = docId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }
}
