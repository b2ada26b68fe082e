package net.dravator.mainclient.mvp.model.entity.base;

import android.content.Context;

import java.io.Serializable;

/**
 * T is not referenced in this class, and the constructor ignores its context.
 */
public class BaseCommonRequest<T> extends BaseRequest implements Serializable {

    public BaseCommonRequest(Context context) {
    }

}
