/*
 * Extends the news home list request with an address code and an integer request type, carrying
 * everything NewsHomeListReqParameter holds plus these two fields.
 */
package net.dravator.mainclient.mvp.model.entity.news.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.news.NewsHomeListReqParameter;

public class LocalInformationParam extends NewsHomeListReqParameter {

    public LocalInformationParam(Context context) {
        super(context);
    }

    private String addressCode;

    /**
     * Stays 0 unless setRequestType is called.
     */
    private int requestType;

    public String getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }
}
