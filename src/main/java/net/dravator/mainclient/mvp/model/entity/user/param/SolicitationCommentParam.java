/*
 * Gathers a comment's text with docId, recordId, mainId and pcomId, each set by a chained method
 * that returns this so the calls can be strung together.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class SolicitationCommentParam extends BaseCommonParam {

    public String docId;
    public int recordId;
    public String mainId;
    public String pcomId;
    public String commentContent;

    public SolicitationCommentParam(Context context) {
        super(context);
    }

    public SolicitationCommentParam commentContent(String commentContent) {
        this.commentContent = commentContent;
        return this;
    }

    /**
     * The method is named docid in lowercase but sets docId. recordId is the only int among these
     * values and starts at 0, while the strings start as null.
     */
    public SolicitationCommentParam docid(String docId) {
        this.docId = docId;
        return this;
    }

    public SolicitationCommentParam mainId(String mainId) {
        this.mainId = mainId;
        return this;
    }

    public SolicitationCommentParam pcomId(String pcomId) {
        this.pcomId = pcomId;
        return this;
    }

    public SolicitationCommentParam recordId(int recordId) {
        this.recordId = recordId;
        return this;
    }
}
