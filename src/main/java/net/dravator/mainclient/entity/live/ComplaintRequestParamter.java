/*
 * Collects what a comment report sends: the document, the comment, a numeric report type and the
 * free-text reason, on top of the action URL held by BaseRequestParamters. Only setters exist, and
 * an unset type stays 0.
 */
package net.dravator.mainclient.entity.live;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

/**
 * Parameters of reporting a comment (comment/addCommentInform).
 */
public class ComplaintRequestParamter extends BaseRequestParamters {

    public ComplaintRequestParamter(String actionUrl) {
        super(actionUrl);
    }

    private String docId;
    private String commentId;
    private int type;
    private String informContent;

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setInformContent(String informContent) {
        this.informContent = informContent;
    }
}
