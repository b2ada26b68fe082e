/*
 * Gives parameter classes a Serializable base whose constructors ignore the context and whose
 * public-params string is always empty.
 */
package net.dravator.mainclient.mvp.model.entity.base;

import android.content.Context;

import java.io.Serializable;

public class BaseCommonParam extends BaseParam implements Serializable {

    public BaseCommonParam(Context context) {
    }

    public BaseCommonParam() {
    }

    public String getPublicParams() {
        return "";
    }
}
