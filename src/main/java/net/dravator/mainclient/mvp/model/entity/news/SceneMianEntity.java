/*
 * Serializable holder for an order number, a list of topic strings and a list of NewsEntity items.
 * Both lists stay null until they are set.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.io.Serializable;
import java.util.ArrayList;

public class SceneMianEntity implements Serializable {

    private int ordernum;
    private ArrayList<String> ordertopiclist;
    private ArrayList<NewsEntity> scenelist;


    public int getOrdernum() {
        return ordernum;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * object.
     */
    public ArrayList<String> getOrdertopiclist() {
        return ordertopiclist;
    }


    public ArrayList<NewsEntity> getScenelist() {
        return scenelist;
    }

    public void setOrdernum(int ordernum) {
        this.ordernum = ordernum;
    }

    public void setOrdertopiclist(ArrayList<String> ordertopiclist) {
        this.ordertopiclist = ordertopiclist;
    }


    public void setScenelist(ArrayList<NewsEntity> scenelist) {
        this.scenelist = scenelist;
    }


}
