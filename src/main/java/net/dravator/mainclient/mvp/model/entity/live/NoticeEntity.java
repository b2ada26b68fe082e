/*
 * Serializable payload of a push notice. It holds a data id, an int live state, the push message
 * text and a push type string. The strings are null and livestate is 0 until set.
 */
package net.dravator.mainclient.mvp.model.entity.live;

import java.io.Serializable;

public class NoticeEntity implements Serializable {

    /**
     * Id of the data this notice refers to, read and written only through its accessors.
     */
    private String dataid;
    private int livestate; //直播状态
    private String message;//push消息
    private String pushtype;//push类型

    public String getDataid() {
        return dataid;
    }

    public void setDataid(String dataid) {
        this.dataid = dataid;
    }

    public int getLivestate() {
        return livestate;
    }

    public void setLivestate(int livestate) {
        this.livestate = livestate;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPushtype() {
        return pushtype;
    }

    public void setPushtype(String pushtype) {
        this.pushtype = pushtype;
    }
}
