/*
 * Serializable wrapper around one report id string, given only through the constructor.
 */
package net.dravator.mainclient.mvp.model.entity.live.param;

import java.io.Serializable;

/**
 * Request of one report's info.
 */
public class ReportInfoParam implements Serializable {
    /**
     * No setter reassigns it after construction.
     */
    private String reportId;

    public ReportInfoParam(String reportId) {
        this.reportId = reportId;
    }

    public String getReportId() {
        return reportId;
    }
}
