/*
 * Request parameters built on BaseCommonParam for a complaint: a comment id, a document id,
 * free-text content and an integer type, all set-only.
 */
package net.dravator.mainclient.mvp.model.entity.live.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class ComplaintRequestParam extends BaseCommonParam {
    private String commentId;
    private String docId;
    private String informContent;
    /**
     * A primitive int, so it is 0 when setType is not called.
     */
    private int type;

    /**
     * The Context goes to the BaseCommonParam constructor.
     */
    public ComplaintRequestParam(Context context) {
        super(context);
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setInformContent(String informContent) {
        this.informContent = informContent;
    }

    public void setType(int type) {
        this.type = type;
    }
}
