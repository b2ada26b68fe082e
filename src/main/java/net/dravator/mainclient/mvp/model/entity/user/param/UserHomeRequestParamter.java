/*
 * Holds reporterUserId as a String, unlike the int and long user ids elsewhere in this package,
 * next to the common base fields from the context.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class UserHomeRequestParamter extends BaseCommonParam {

    private String reporterUserId;

    public UserHomeRequestParamter(Context context) {
        super(context);
    }

    public String getReporterUserId() {
        return reporterUserId;
    }

    public void setReporterUserId(String reporterUserId) {
        this.reporterUserId = reporterUserId;
    }
}
