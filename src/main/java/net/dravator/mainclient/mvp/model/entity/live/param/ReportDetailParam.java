/*
 * Serializable wrapper around one report id string, given only through the constructor.
 */
package net.dravator.mainclient.mvp.model.entity.live.param;

import java.io.Serializable;

/**
 * Request of one report's detail.
 */
public class ReportDetailParam implements Serializable {
    /**
     * No setter reassigns it after construction.
     */
    private String reportId;

    public ReportDetailParam(String reportId) {
        this.reportId = reportId;
    }

    public String getReportId() {
        return reportId;
    }
}
