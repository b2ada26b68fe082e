package net.dravator.mainclient.entity.news;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One subscribed column with its news list, as the column news request returns it: the column's
 * name and description head the list.
 */
public class ColumnNewsListEntity implements Serializable {

    private String memo;
    private String name;
    private ArrayList<NewsEntity> newsList;

    public String getMemo() {
        return memo;
    }

    public String getName() {
        return name;
    }

    public ArrayList<NewsEntity> getNewsList() {
        return newsList;
    }
}
