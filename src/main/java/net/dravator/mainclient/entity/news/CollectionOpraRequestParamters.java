/*
 * Builds one collect or un-collect request: the base class takes the action URL, then the news id
 * and the operation code are set. Both are Strings, and nothing here limits the code to the two
 * documented values.
 */
package net.dravator.mainclient.entity.news;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

/**
 * Parameters of collecting (operateType "1") or un-collecting ("0") a news item (user/collectionnews).
 */
public class CollectionOpraRequestParamters extends BaseRequestParamters {

    public CollectionOpraRequestParamters(String actionUrl) {
        super(actionUrl);
    }

    private String newsid;
    private String operateType;

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }
}
