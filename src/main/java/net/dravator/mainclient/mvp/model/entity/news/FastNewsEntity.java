/*
 * Pairs a fast-news category id with the list of NewsEntity items in it. The getter hands back the
 * stored ArrayList itself, so a caller that changes it changes this entity's list, and the list is
 * null until set.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.io.Serializable;
import java.util.ArrayList;

public class FastNewsEntity implements Serializable {
    private int fastnewsCategoryId;
    private ArrayList<NewsEntity> data_fastnews;

    public ArrayList<NewsEntity> getData_fastnews() {
        return data_fastnews;
    }

    public void setData_fastnews(ArrayList<NewsEntity> data_fastnews) {
        this.data_fastnews = data_fastnews;
    }

    public int getFastnewsCategoryId() {
        return fastnewsCategoryId;
    }

    public void setFastnewsCategoryId(int fastnewsCategoryId) {
        this.fastnewsCategoryId = fastnewsCategoryId;
    }
}
