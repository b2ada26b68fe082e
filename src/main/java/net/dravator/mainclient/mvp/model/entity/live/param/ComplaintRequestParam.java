package net.dravator.mainclient.mvp.model.entity.live.param;

public class ComplaintRequestParam {
    private String commentId;
    private String docId;
    private String informContent;
    private int type;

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
