/*
 * Adds a phone number and a city to the common parameters that BaseCommonParam builds from a
 * Context. Both start as empty strings, and the fluent setters return this so calls can chain.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class OrderCityServiceParam extends BaseCommonParam {



    public String tel = "";
    public String city = "";


    public OrderCityServiceParam(Context context) {
        super(context);
    }



    public OrderCityServiceParam tel(String param){
        this.tel = param;
        return this;
    }
    public OrderCityServiceParam city(String param){
        this.city = param;
        return this;
    }
}
