package net.dravator.mainclient.entity.live;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

/**
 * Parameters of asking for a report's video state (live/getreportinfo).
 */
public class ReportVideoStateRequestParamter extends BaseRequestParamters {

    private String reportId;

    public ReportVideoStateRequestParamter(String actionUrl, String reportId) {
        super(actionUrl);
        this.reportId = reportId;
    }
}
