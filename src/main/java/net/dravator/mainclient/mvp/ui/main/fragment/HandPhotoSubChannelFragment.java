/*
 * Reuses NewsHomeFragment as the list for one hand-shoot column, with the header suppressed, its
 * own background color and first load disabled in the presenter. Each batch of scroll news is also
 * posted on EventBus and shows or hides the floating ad depending on whether the batch has items.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.os.Bundle;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.event.NewsListEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 手拍栏目内容
 **/
public class HandPhotoSubChannelFragment extends NewsHomeFragment {
    /**
     * Header flag; initWidget sets it to false before calling the base initWidget, so addHeader
     * adds nothing unless a subclass changes it.
     */
    protected boolean needShowHeaderView = false;

    @Override
    protected void addHeader() {
        if(needShowHeaderView){
            super.addHeader();
        }
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // Disables first load in the presenter before the base widget setup runs.
        mPresenter.setFirstLoadData(false);
        needShowHeaderView = false;
        super.initWidget(savedInstanceState);
        mViewContent.setBackgroundColor(getResources().getColor(R.color.list_finance_bg));
    }

    @Override
    protected void showScrollNews(ArrayList<NewsEntity> newsEntities, boolean extra) {
        super.showScrollNews(newsEntities, extra);
        EventBus.getDefault().post(new NewsListEvent(newsEntities, extra));
        // A null or empty list passes false, which hides the floating ad.
        changeHandPhotoFloatAd(newsEntities != null && !newsEntities.isEmpty());
    }
}
