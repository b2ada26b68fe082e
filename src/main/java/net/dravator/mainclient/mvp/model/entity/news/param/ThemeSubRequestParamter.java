/*
 * Request parameters built on BaseCommonParam that add a string cid and a page number, both
 * set-only.
 */
package net.dravator.mainclient.mvp.model.entity.news.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class ThemeSubRequestParamter extends BaseCommonParam {
    private String cid;
    /**
     * Stays 0 unless setPageNum is called.
     */
    private int pageNum;

    /**
     * The Context goes to the BaseCommonParam constructor.
     */
    public ThemeSubRequestParamter(Context context) {
        super(context);
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
