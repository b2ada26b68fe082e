/*
 * Callers test isSuccState before trying data; the other members are plain accessors for the
 * answer's parts.
 */
package net.dravator.mainclient.entity.base;

import java.io.Serializable;

/**
 * Answer of the request layer (HttpDac) carrying one element:
 * {"state":0,"message":"...","hasmore":1,"data":...}; state 0 is success.
 */
public class ResultModel<T> implements Serializable {

    public static final int SUCC_STATE = 0;

    /**
     * Starts at -1 so that an object whose state was never set, for example from JSON without
     * "state", reads as a failure rather than a success.
     */
    private int state = -1;

    private String message;

    private int hasmore;

    private T data;

    public boolean isSuccState() {
        return state == SUCC_STATE;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getHasmore() {
        return hasmore;
    }

    public void setHasmore(int hasmore) {
        this.hasmore = hasmore;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
