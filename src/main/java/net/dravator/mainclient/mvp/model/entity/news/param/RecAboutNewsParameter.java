/*
 * Common request parameter built from a Context, carrying a news id, a column id, a count and
 * excludeRecommend, each set after construction.
 */
package net.dravator.mainclient.mvp.model.entity.news.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class RecAboutNewsParameter extends BaseCommonParam {

    private String id;

    private String columnid;

    private int count;

    /**
     * An int rather than a boolean; like count it reads 0 until its setter runs, and callers
     * decide what its values mean.
     */
    private int excludeRecommend;

    public RecAboutNewsParameter(Context context) {
        super(context);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getColumnid() {
        return columnid;
    }

    public void setColumnid(String columnid) {
        this.columnid = columnid;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getExcludeRecommend() {
        return excludeRecommend;
    }

    public void setExcludeRecommend(int excludeRecommend) {
        this.excludeRecommend = excludeRecommend;
    }
}
