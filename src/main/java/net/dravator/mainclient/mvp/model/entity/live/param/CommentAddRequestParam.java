package net.dravator.mainclient.mvp.model.entity.live.param;

public class CommentAddRequestParam {
    private String content;
    private String docId;
    private int docType;
    private String liveId;
    private Long pcomId;

    public CommentAddRequestParam(net.dravator.mainclient.app.MainApplication mainApplication) {
    }

    public CommentAddRequestParam(android.content.Context context) {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setPcomId(Long pcomId) {
        this.pcomId = pcomId;
    }
}
