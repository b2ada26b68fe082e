/*
 * Request body with a date string, a String id and a page number. The id is text here, unlike the
 * long ids of the knowledge params.
 */
package net.dravator.mainclient.mvp.model.entity.learn;

import java.io.Serializable;

public class FeaturedVideoNewsListParam implements Serializable {
    private String date;
    private String id;
    private int pageNum;

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
