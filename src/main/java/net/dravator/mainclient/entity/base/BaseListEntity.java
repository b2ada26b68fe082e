package net.dravator.mainclient.entity.base;

import java.util.ArrayList;

/**
 * Older answer carrying a list page: {"state":"success","hasmore":1,"data":[...]}; hasmore is 1
 * while further pages follow.
 */
public class BaseListEntity<T> extends BaseEntity {

    private ArrayList<T> data;

    private int hasmore;

    public ArrayList<T> getData() {
        return data;
    }

    public void setData(ArrayList<T> data) {
        this.data = data;
    }

    public int getHasmore() {
        return hasmore;
    }

    public void setHasmore(int hasmore) {
        this.hasmore = hasmore;
    }
}
