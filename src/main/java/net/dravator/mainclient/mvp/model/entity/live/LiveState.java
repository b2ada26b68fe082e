/*
 * Groups a list of per-report LiveItemState entries with a version number that starts at 0. Both
 * fields are package-private and also reachable through accessors.
 */
package net.dravator.mainclient.mvp.model.entity.live;

import java.util.List;

public class LiveState {
    List<LiveItemState> reportStateList;
    long version = 0;

    public List<LiveItemState> getReportStateList() {
        return reportStateList;
    }

    public void setReportStateList(List<LiveItemState> reportStateList) {
        this.reportStateList = reportStateList;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
