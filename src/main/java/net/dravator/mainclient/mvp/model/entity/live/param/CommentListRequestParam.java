/*
 * Extends the paged comment-list request with a document id and document type, keeping all
 * inherited paging and loading fields.
 */
package net.dravator.mainclient.mvp.model.entity.live.param;

import android.content.Context;

public class CommentListRequestParam extends MyCommentListRequestParam {

    /**
     * Calls the parent constructor, which does not use the Context. docid stays null and doctype
     * stays 0 until they are set.
     */
    public CommentListRequestParam(Context context) {
        super(context);
    }

    //文档id
    String docid;
    //文档类型   0新华网新闻 9直播间稿件 10相关直播 11精彩互动 3回复留言
    int doctype = 0;

    public String getDocid() {
        return docid;
    }

    public int getDoctype() {
        return doctype;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public void setDoctype(int doctype) {
        this.doctype = doctype;
    }

}
