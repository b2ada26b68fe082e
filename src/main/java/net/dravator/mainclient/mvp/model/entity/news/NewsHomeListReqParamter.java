/*
 * Request parameters for a paged home news list, built on the common paged parameter base, which
 * receives the Context. Column id and column type are strings defaulting to "0". Count,
 * excludeRecommend, id and groupCategoryId are ints defaulting to 0. Each is set and read through
 * plain accessors with no validation.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BasePageCommonParam;

public class NewsHomeListReqParamter extends BasePageCommonParam {
    private int count = 0;
    /**
     * Column id and type are kept as strings, unlike the int id fields, so their setters accept
     * any text, including null.
     */
    private String columnid = "0";
    private String columntype = "0";
    private int excludeRecommend = 0;
    private int id = 0;
    private int groupCategoryId = 0;

    public NewsHomeListReqParamter(Context ctx) {
        super(ctx);
    }

    public String getColumnid() {
        return columnid;
    }

    public String getColumntype() {
        return columntype;
    }

    public void setColumnid(String columnid) {
        this.columnid = columnid;
    }

    public void setColumntype(String columntype) {
        this.columntype = columntype;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public int getExcludeRecommend() {
        return excludeRecommend;
    }

    public void setExcludeRecommend(int excludeRecommend) {
        this.excludeRecommend = excludeRecommend;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public void setGroupCategoryId(int groupCategoryId) {
        this.groupCategoryId = groupCategoryId;
    }

    public int getGroupCategoryId() {
        return this.groupCategoryId;
    }
}
