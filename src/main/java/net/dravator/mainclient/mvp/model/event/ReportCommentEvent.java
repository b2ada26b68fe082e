package net.dravator.mainclient.mvp.model.event;

public class ReportCommentEvent {
    private zzmark.M364 data;
    private net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity comment;

    public zzmark.M364 getData() {
        return data;
    }

    public void setComment(net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity comment) {
        this.comment = comment;
    }
}
