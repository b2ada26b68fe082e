/*
 * Holds the three values describing a created live report, a live cid, a report batch sn and an
 * integer report id, each with a getter and setter. Unset fields stay null or 0.
 */
package net.dravator.mainclient.mvp.model.entity.live;

public class ReportLiveCreateEntity {

    private String cid;//直播cid
    private String reportsn;//发布稿件批次
    private int reportid;//稿件id

    public String getCid() {
        return cid;
    }

    public int getReportid() {
        return reportid;
    }

    public String getReportsn() {
        return reportsn;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setReportid(int reportid) {
        this.reportid = reportid;
    }

    public void setReportsn(String reportsn) {
        this.reportsn = reportsn;
    }
}
