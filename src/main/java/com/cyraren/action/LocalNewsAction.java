/*
 * Loads local news for a province one page at a time. initInfo sets the province, and loadList
 * then calls execute, whose background step passes the fetched list to update.
 */
package com.cyraren.action;

import android.content.Context;

import com.cyraren.data.HttpRequestHelper;
import com.cyraren.entity.NewsEntity;

import java.util.List;

public class LocalNewsAction extends BaseListAction {

    /**
     * Stays null until initInfo runs, and is then sent to the request as it is.
     */
    private String province;

    public void initInfo(String province) {
        this.province = province;
    }

    public LocalNewsAction(Context context) {
        super(context);
    }

    @Override
    public void doInbackground() {
        List<NewsEntity> newsList = HttpRequestHelper.getLocalNews(province,
                getCurrentPage());
        update(newsList);
    }

    @Override
    public void loadList(boolean isRefresh) {
        execute(isRefresh);
    }
}
