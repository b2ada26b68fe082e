package net.dravator.mainclient.mvp.model.entity.base;

import android.content.Context;

import java.io.Serializable;

/**
 * A request wrapping business parameters of type T; the constructor ignores its context.
 */
public class BaseCommonRequest<T> extends BaseRequest implements Serializable {

    /**
     * The business parameters of the request (what the service takes as its body).
     */
    private T bizParam;

    public BaseCommonRequest(Context context) {
    }

    public T getBizParam() {
        return bizParam;
    }

    public void setBizParam(T bizParam) {
        this.bizParam = bizParam;
    }

}
