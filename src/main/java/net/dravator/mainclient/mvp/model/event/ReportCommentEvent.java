/*
 * Holds a ReportCommentEntity, supplied through setComment, alongside a data string read through
 * getData.
 */
package net.dravator.mainclient.mvp.model.event;

import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;

public class ReportCommentEvent {
    private String data;
    private ReportCommentEntity comment;

    public String getData() {
        return data;
    }

    public void setComment(ReportCommentEntity comment) {
        this.comment = comment;
    }
}
