/*
 * Request parameter holder carrying a news item's type and id plus an integer operation type, on
 * top of the common parameters BaseCommonParam builds from a Context.
 */
package net.dravator.mainclient.mvp.model.entity.news.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class CollectionParam extends BaseCommonParam {
    public CollectionParam(Context context) {
        super(context);
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public String getNewsid() {
        return newsid;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    private String newsType;
    private String newsid;

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public int getOperateType() {
        return operateType;
    }

    /**
     * Stays 0 unless setOperateType is called; callers give each value its meaning.
     */
    private int operateType = 0;
}
