package net.dravator.mainclient.mvp.model.entity.news;

public class ShareBean {
    private String docId;
    private String shareContent;
    private String shareImageUri;
    private String shareTitle;
    private String shareUri;

    public String getDocId() {
        return docId;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareImageUri() {
        return shareImageUri;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUri() {
        return shareUri;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareImageUri(String shareImageUri) {
        this.shareImageUri = shareImageUri;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUri(String shareUri) {
        this.shareUri = shareUri;
    }
}
