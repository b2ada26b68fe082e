package net.dravator.mainclient.mvp.model.entity.user;

public class LoveAddParam {
    private long commentId;
    private String docId;

    public LoveAddParam(android.app.Application application) {
    }

    public LoveAddParam(android.content.Context context) {
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }
}
