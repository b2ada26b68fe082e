/*
 * Request parameter whose clientMarket is filled at construction from the channel id that
 * AppCacheUtils returns for the given context, and can be replaced afterwards through its setter.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class XhsConfigParam extends BaseCommonParam {
    public String clientMarket;

    public XhsConfigParam(Context context) {
        super(context);
        // Runs after super(context), so the base class setup is done before the channel id is
        // read.
        clientMarket = AppCacheUtils.getChannelId(context);
    }

    public String getClientMarket() {
        return clientMarket;
    }

    public void setClientMarket(String clientMarket) {
        this.clientMarket = clientMarket;
    }
}
