package net.dravator.mainclient.mvp.model.entity.knowledge;

public class BookDetail {
    private zzmark.M158 author;
    private zzmark.M159 buyStatus;
    private java.util.List<net.dravator.mainclient.mvp.model.entity.knowledge.BookChapter> contentsResponses;
    private zzmark.M160 cover;
    private zzmark.M161 freeUrl;
    private zzmark.M162 id;
    private zzmark.M163 integral;
    private zzmark.M164 keywords;
    private zzmark.M165 readCount;
    private zzmark.M166 shareImage;
    private zzmark.M167 shareUrl;
    private zzmark.M168 summary;
    private zzmark.M169 title;
    private zzmark.M170 type;
    private zzmark.M171 url;

    public zzmark.M158 getAuthor() {
        return author;
    }

    public zzmark.M159 getBuyStatus() {
        return buyStatus;
    }

    public java.util.List<net.dravator.mainclient.mvp.model.entity.knowledge.BookChapter> getContentsResponses() {
        return contentsResponses;
    }

    public zzmark.M160 getCover() {
        return cover;
    }

    public zzmark.M161 getFreeUrl() {
        return freeUrl;
    }

    public zzmark.M162 getId() {
        return id;
    }

    public zzmark.M163 getIntegral() {
        return integral;
    }

    public zzmark.M164 getKeywords() {
        return keywords;
    }

    public zzmark.M165 getReadCount() {
        return readCount;
    }

    public zzmark.M166 getShareImage() {
        return shareImage;
    }

    public zzmark.M167 getShareUrl() {
        return shareUrl;
    }

    public zzmark.M168 getSummary() {
        return summary;
    }

    public zzmark.M169 getTitle() {
        return title;
    }

    public zzmark.M170 getType() {
        return type;
    }

    public zzmark.M171 getUrl() {
        return url;
    }

    public void setContentsResponses(java.util.List<net.dravator.mainclient.mvp.model.entity.knowledge.BookChapter> contentsResponses) {
        this.contentsResponses = contentsResponses;
    }
}
