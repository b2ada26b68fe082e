/*
 * Request body naming one news id plus an isMy flag kept as an int; both start at 0 until set.
 */
package net.dravator.mainclient.mvp.model.entity.handphoto.param;

import java.io.Serializable;

public class HandShootNewsDetailParam implements Serializable {
    private int isMy;
    private long newsId;

    public void setIsMy(int isMy) {
        this.isMy = isMy;
    }

    public void setNewsId(long newsId) {
        this.newsId = newsId;
    }
}
