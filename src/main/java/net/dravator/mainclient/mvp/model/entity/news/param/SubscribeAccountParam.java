package net.dravator.mainclient.mvp.model.entity.news.param;

import android.app.Application;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

/**
 * Request of the accounts recommended for subscription in one category.
 */
public class SubscribeAccountParam extends BaseCommonParam {
    private int caterId;

    public SubscribeAccountParam(Application application, int caterId) {
        super(application);
        this.caterId = caterId;
    }

    public int getCaterId() {
        return caterId;
    }
}
