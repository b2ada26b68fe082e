/*
 * Holds a head image string and an isThird string over the common base fields built from the
 * context.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class UpHeadParam extends BaseCommonParam {

    public String headimage;
    public String isThird;

    public UpHeadParam(Context context) {
        super(context);
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getIsThird() {
        return isThird;
    }

    /**
     * headimage can be set this chained way, which returns this, or through setHeadimage; isThird
     * has only the plain setter.
     */
    public UpHeadParam headimage(String headimage) {
        this.headimage = headimage;
        return this;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public void setIsThird(String isThird) {
        this.isThird = isThird;
    }
}
