package net.dravator.mainclient.widget.video;

import java.io.Serializable;

/**
 * One barrage (bullet comment) shown over a video: the comment id and its text.
 */
public class BarrageBean implements Serializable {

    private long id;
    private String barrageText;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBarrageText() {
        return barrageText;
    }

    public void setBarrageText(String barrageText) {
        this.barrageText = barrageText;
    }
}
