/*
 * Holds one barrage message: its text, a numeric id that BarrageManager.removeMatching looks up,
 * and a send time.
 */
package net.dravator.liveplayer.barrange;

/**
 * 渐显弹幕定制
 *
 */

public class BarrageItem {


    // 弹幕内容
    private String text;
    /**
     * 0 is the default, and removeMatching skips it, so items built without an id cannot be
     * removed by id.
     */
    private long id = 0;
    // 发送时间
    private long sendTime = 0;

    public BarrageItem(int id, String text) {
        this.text = text;
        this.id = id;

    }

    public BarrageItem() {
    }

    public String getText() {
        return text;
    }

    public long getId() {
        return id;
    }



    public long getSendTime() {
        return sendTime;
    }


    public void setText(String text) {
        this.text = text;
    }

    public void setId(long id) {
        this.id = id;
    }



    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

}
