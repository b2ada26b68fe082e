/*
 * Paged comment-list request holding the cursor and load-mode fields shared by comment lists.
 * CommentListRequestParam extends it to add document fields.
 */
package net.dravator.mainclient.mvp.model.entity.live.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;

public class MyCommentListRequestParam extends BasePageListParam {
    long lastcommid = 0;//是			最后一条记录的评论id
    int loadtype = 0;//加载类型	否	1:加载一万楼2：加载十同楼 3：加载最新一百楼4：自动上拉加载  5:加载上一页  0 下拉刷新  初始为0 自动为4
    long pcomId = 0;//父评论id	否	获取某楼评论的评论内容，放的楼id，默认为0
    /**
     * Stored as an int flag with a default of 0. No values are checked here.
     */
    int isVideo;
    /**
     * The Context argument is not used, and the base class is built without it. Every field starts
     * at 0, so a fresh instance asks for a pull-down refresh of top-level comments.
     */
    public MyCommentListRequestParam(Context context) {

    }

    public long getLastcommid() {
        return lastcommid;
    }

    public int getLoadtype() {
        return loadtype;
    }

    public long getPcomId() {
        return pcomId;
    }

    public void setLastcommid(long lastcommid) {
        this.lastcommid = lastcommid;
    }

    public void setLoadtype(int loadtype) {
        this.loadtype = loadtype;
    }

    public void setPcomId(long pcomId) {
        this.pcomId = pcomId;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }
}
