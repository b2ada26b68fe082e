/*
 * A paged list request with one int reportUserId. It has no constructor, so the default one runs
 * and the id starts at 0.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;

public class UserNewsListRequestParamter extends BasePageListParam {

    private int reportUserId;

    public int getReportUserId() {
        return reportUserId;
    }

    public void setReportUserId(int reportUserId) {
        this.reportUserId = reportUserId;
    }

}
