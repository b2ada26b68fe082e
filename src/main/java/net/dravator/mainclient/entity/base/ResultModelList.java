package net.dravator.mainclient.entity.base;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of the request layer (HttpDac) carrying a list page:
 * {"state":0,"message":"...","hasmore":1,"data":[...]}; state 0 is success, hasmore 1 means
 * a further page follows.
 */
public class ResultModelList<T> implements Serializable {

    public static final int SUCC_STATE = 0;

    private int state = -1;

    private String message;

    private int hasmore;

    private ArrayList<T> data;

    public boolean isSuccState() {
        return state == SUCC_STATE;
    }

    public boolean hasMoreDatas() {
        return hasmore == 1;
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

    public ArrayList<T> getData() {
        return data;
    }

    public void setData(ArrayList<T> data) {
        this.data = data;
    }
}
