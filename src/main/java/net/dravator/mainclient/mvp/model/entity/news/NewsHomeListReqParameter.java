/*
 * Request parameters for a paged home news list, on top of the paging fields BasePageListParam
 * supplies. Column id and column type default to the string "0", and excludeRecommend and id
 * default to 0. newsDate stays null, and needMore and newsTimestamp stay 0, until set. The methods
 * are plain getters and setters.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;

public class NewsHomeListReqParameter extends BasePageListParam{

    /**
     * columnId is a String while id is an int, so "0" here and 0 below are defaults of different
     * types.
     */
    private String columnId = "0";
    private String columnType = "0";
    private int excludeRecommend = 0;
    private int id =0;
    /**
     * newsDate and newsTimestamp are stored independently; setting one leaves the other as it was.
     */
    private String newsDate;
    private int needMore;
    private long newsTimestamp;
    public NewsHomeListReqParameter(Context mContext) {

    }
    public String getColumnId() {
        return columnId;
    }

    public String getColumnType() {
        return columnType;
    }

    public int getExcludeRecommend() {
        return excludeRecommend;
    }

    public int getId() {
        return id;
    }

    public int getNeedMore() {
        return needMore;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public long getNewsTimestamp() {
        return newsTimestamp;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    public void setExcludeRecommend(int excludeRecommend) {
        this.excludeRecommend = excludeRecommend;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNeedMore(int needMore) {
        this.needMore = needMore;
    }

    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }

    public void setNewsTimestamp(long newsTimestamp) {
        this.newsTimestamp = newsTimestamp;
    }
}
