/*
 * Request parameter holding one head image string behind a plain getter and setter; the context
 * goes to BaseCommonParam.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class UserUpheaderParam extends BaseCommonParam {
    private String headimage;

    public UserUpheaderParam(Context context) {
        super(context);
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }
}
