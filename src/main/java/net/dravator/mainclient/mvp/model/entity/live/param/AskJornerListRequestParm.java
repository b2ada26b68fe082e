package net.dravator.mainclient.mvp.model.entity.live.param;

public class AskJornerListRequestParm {
    private String askcontent;
    private String docId;
    private String answeruid;
    private String docType;

    public AskJornerListRequestParm(net.dravator.mainclient.mvp.ui.live.activity.MapReportDetailActivity mapReportDetailActivity) {
    }

    public AskJornerListRequestParm(net.dravator.mainclient.mvp.ui.news.activity.NewsDetailWapActivity newsDetailWapActivity) {
    }

    public AskJornerListRequestParm(net.dravator.mainclient.mvp.ui.live.activity.LiveVideoDetailActivity liveVideoDetailActivity) {
    }

    public String getAskcontent() {
        return askcontent;
    }

    public String getDocId() {
        return docId;
    }

    public void setAnsweruid(String answeruid) {
        this.answeruid = answeruid;
    }

    public void setAskcontent(String askcontent) {
        this.askcontent = askcontent;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }
}
