/*
 * Paged request for the reports of one live session, adding a news id, a sort type and an operate
 * type to BasePageListParam.
 */
package net.dravator.mainclient.mvp.model.entity.live.param;

import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;

public class ReportListRequestParam extends BasePageListParam {
    private String newsId;//新闻稿Id （直播Id）
    /**
     * The default of -1 matches none of the listed sort values, so an unset sort type is sent as
     * -1.
     */
    private int sorttype = -1;//排序方式	否	1:首页提问箱排序	2:正序排列	3:倒序排列  0删除
    /**
     * Defaults to 1, so unless setOperatetype(0) is called the request covers all reports.
     */
    private int operatetype = 1;//操作类型	否	0:操作某条稿件  1:操作全部稿件操作类型 无:默认为全部操作 自己只处理自己的直播稿件


    public String getNewsId() {
        return newsId;
    }

    public int getOperatetype() {
        return operatetype;
    }

    public int getSorttype() {
        return sorttype;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setOperatetype(int operatetype) {
        this.operatetype = operatetype;
    }

    public void setSorttype(int sorttype) {
        this.sorttype = sorttype;
    }
}
