/*
 * A pushed notice holding a message, a live state code, a data id and a push type, each with plain
 * accessors. It is Serializable.
 */
package net.dravator.mainclient.entity.live;

import java.io.Serializable;

public class NoticeEntity implements Serializable {
    private String message;
    /**
     * An int here, read as 0 when unset, while LiveItemEntity keeps its livestate as a String.
     */
    private int livestate;
    /**
     * Kept as a String, null until setDataid is called.
     */
    private String dataid;
    private String pushtype;


    public String getPushtype() {
        return pushtype;
    }

    public void setPushtype(String pushtype) {
        this.pushtype = pushtype;
    }

    public String getDataid() {
        return dataid;
    }

    public void setDataid(String dataid) {
        this.dataid = dataid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getLivestate() {
        return livestate;
    }

    public void setLivestate(int livestate) {
        this.livestate = livestate;
    }
}
