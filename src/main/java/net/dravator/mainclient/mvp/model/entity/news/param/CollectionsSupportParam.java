/*
 * Request parameter holder pairing a numeric comment id with a string record id, both set in the
 * constructor and changeable later through setters.
 */
package net.dravator.mainclient.mvp.model.entity.news.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class CollectionsSupportParam extends BaseCommonParam {

    long commentId;
    String recordId;

    /**
     * The Context goes to BaseCommonParam first, as Java requires of a super call, then both ids
     * are stored unchanged.
     */
    public CollectionsSupportParam(Context context, long commentId, String recordId) {
        super(context);
        this.commentId = commentId;
        this.recordId = recordId;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
