/*
 * Request parameters holding a comment id and a document id on top of the common fields
 * BaseCommonParam builds from a Context; the values are only written, never read here.
 */
package net.dravator.mainclient.mvp.model.entity.user;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class LoveAddParam extends BaseCommonParam {
    /**
     * Primitive long, so an unset id stays 0 rather than null.
     */
    private long commentId;
    private String docId;

    public LoveAddParam(Context context) {
        super(context);
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }
}
