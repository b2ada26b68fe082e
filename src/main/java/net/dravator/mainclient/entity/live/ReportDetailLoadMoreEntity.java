package net.dravator.mainclient.entity.live;

/**
 * The "load more" row at the end of a group in the report detail list; type names the group.
 */
public class ReportDetailLoadMoreEntity {

    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
