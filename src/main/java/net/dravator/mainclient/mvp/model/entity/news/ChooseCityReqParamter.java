/*
 * Carries the request parameters for choosing a city: a parent id, a paging switch and a page
 * number, built on top of BaseCommonParam from a Context.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

/**
 * 选择城市请求参数
 */

public class ChooseCityReqParamter extends BaseCommonParam {

    /**
     * 父城市ID
     */
    private String parentId = "";

    /**
     * Passes the Context to BaseCommonParam. The field initializers run after that super call, so
     * parentId is an empty string, isPage is false and pn is 1 once construction ends.
     */
    public ChooseCityReqParamter(Context context) {
        super(context);
    }

    private boolean isPage = false;
    /**
     * Page numbering starts at 1, not 0.
     */
    private int pn = 1;

    public String getParentId() {
        return parentId;
    }

    public int getPn() {
        return pn;
    }

    public boolean isPage() {
        return isPage;
    }

    public void setPage(boolean page) {
        isPage = page;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPn(int pn) {
        this.pn = pn;
    }
}
