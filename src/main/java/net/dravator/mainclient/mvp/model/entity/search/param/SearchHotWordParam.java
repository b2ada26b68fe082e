/*
 * Request parameters for fetching hot words: the common fields that BaseCommonParam builds from a
 * Context, plus an int requestType that defaults to 0.
 */
package net.dravator.mainclient.mvp.model.entity.search.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class SearchHotWordParam extends BaseCommonParam {
    public SearchHotWordParam(Context mContext) {
        super(mContext);
    }

    private int requestType;


    public int getRequestType() {
        return requestType;
    }





    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }
}
