/*
 * Shows a paged list of news items for the user whose id comes in the fragment arguments under
 * "id", and opens an item when it is tapped. BaseListFragment drives the cycle.
 * onActivityCreatedCallBack sets up the adapter and list. doInbackgroundCallBack fetches the
 * current page through UserResponse and passes it to baseAction. doHandelData casts that data back
 * to a list.
 */
package net.dravator.mainclient.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.adapter.news.NewsLiveBaseAdapter;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.entity.user.UserNewsListRequestParamter;
import net.dravator.mainclient.fragment.BaseListFragment;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.web.User.UserResponse;

public class JiZheCenterFragment extends BaseListFragment<NewsEntity> {

    @Override
    public void onActivityCreatedCallBack() {
        appAdapter = new NewsLiveBaseAdapter((BaseActivity) getActivity());
        listView.setPullRefreshEnable(false);
        listView.setNestedScrollingEnabled(true);
        // A height of 0 keeps the empty-data view from taking space when the list has no rows.
        uiNotDataView.getLayoutParams().height = 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void doInbackgroundCallBack() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String id = bundle.getString("id");
            UserNewsListRequestParamter paramter = new UserNewsListRequestParamter("user/getNewsList");
            paramter.setPage(true);
            // A missing "id" becomes user 0, while a non-numeric one makes Integer.valueOf throw
            // NumberFormatException.
            paramter.setReportUserId(Integer.valueOf(id == null ? "0" : id));
            // The page number comes from baseAction, so each load asks for the page the base class
            // is tracking.
            paramter.setPn(baseAction.getCurrentPage());

            UserResponse checkResponse = new UserResponse();
            ResultModelList<NewsEntity> entity = checkResponse.requestUserNewList(paramter);
            if (entity != null) {
                setHasMore(entity.hasMoreDatas());
                baseAction.update(entity.getData());
            } else {
                // A failed request still calls update(null), so the action finishes with no data.
                baseAction.update(null);
            }
        }
    }

    protected void setHasMore(boolean more) {
        hasMore = more;
    }


    @Override
    public void onPreExecuteCallBack() {
    }


    @Override
    public void onItemClickCallBack(AdapterView parent, View view, int position, long id) {
        try {
            // The position is shifted down by one, so list position 1 reads adapter item 0.
            // Position 0 gives index -1, and any exception from getItem is caught and ignored, so
            // the tap does nothing.
            NewsEntity entity = (NewsEntity) appAdapter.getItem(position - 1);
            if (entity != null) {
                NewsSkipUtils.skipNews(getActivity(), entity);
            }
        } catch (Exception e) {
        }
    }


    @SuppressWarnings("unchecked")
    @Override
    public ArrayList<NewsEntity> doHandelData(Object data) {
        if (data != null) {
            return (ArrayList<NewsEntity>) data;
        }
        return null;
    }

    @Override
    public View getHeadview() {
        return null;
    }

    @Override
    protected String getColumnName() {
        return getClass().getName();
    }


}
