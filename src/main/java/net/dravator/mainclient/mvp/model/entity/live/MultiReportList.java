/*
 * One page of report items plus an int flag, hasmore, that says whether more items follow. The
 * list is null until set, and the flag starts at 0.
 */
package net.dravator.mainclient.mvp.model.entity.live;

import java.util.List;

public class MultiReportList {
    private int hasmore;//是否更多
    private List<LiveItemEntity> reportList;

    public int getHasmore() {
        return hasmore;
    }

    public void setHasmore(int hasmore) {
        this.hasmore = hasmore;
    }

    public List<LiveItemEntity> getReportList() {
        return reportList;
    }

    public void setReportList(List<LiveItemEntity> reportList) {
        this.reportList = reportList;
    }
}
