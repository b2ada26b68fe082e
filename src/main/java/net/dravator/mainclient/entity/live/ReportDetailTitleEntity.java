package net.dravator.mainclient.entity.live;

/**
 * The title row of a group in the report detail list (e.g. "问记者") with its count.
 */
public class ReportDetailTitleEntity {

    private String title;
    private int num;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
