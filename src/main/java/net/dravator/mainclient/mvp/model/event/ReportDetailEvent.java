/*
 * Wraps one ReportDetailEntity with no constructor argument, so it is null until setReportDetail
 * is called.
 */
package net.dravator.mainclient.mvp.model.event;

import net.dravator.mainclient.mvp.model.entity.live.ReportDetailEntity;

public class ReportDetailEvent {
    ReportDetailEntity reportDetail;

    public ReportDetailEntity getReportDetail() {
        return reportDetail;
    }

    public void setReportDetail(ReportDetailEntity reportDetail) {
        this.reportDetail = reportDetail;
    }
}
