/*
 * Request parameter holder that adds one mutable city string to the common parameters
 * BaseCommonParam builds from a Context.
 */
package net.dravator.mainclient.mvp.model.entity.news.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class CityServiceParam extends BaseCommonParam {
    public CityServiceParam(Context context) {
        super(context);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    private String city;
}
