/*
 * Shows paged news search results for one search text. onActivityCreatedCallBack reads the text
 * back from the arguments and sets up the adapter. doInbackgroundCallBack then fetches the current
 * page with that text and hands the list to baseAction. A tap either plays a video row in place or
 * opens the item. When the user starts a touch scroll, a Handler message clears the adapter's
 * scroll state, and the adapter is told to stop when the fragment stops.
 */
package net.dravator.mainclient.fragment.news;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.util.ArrayList;

import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.adapter.news.NewsItemBaseAdapter;
import net.dravator.mainclient.adapter.news.NewsLiveBaseAdapter;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.entity.user.JizheCenterEntity;
import net.dravator.mainclient.fragment.BaseListFragment;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.web.News.CommNewsResponse;

/**
 * Search-results list for one search text given through the constructor. The text is also kept in
 * the arguments, so a fragment the system re-creates through the no-argument constructor searches
 * the same text.
 */
@SuppressLint("ValidFragment")
public class SearchContentFragment extends BaseListFragment<NewsEntity>
        implements AbsListView.OnScrollListener {
    @SuppressLint("ValidFragment")
    public SearchContentFragment(String _searchContent) {
        searchContent = _searchContent;
        Bundle args = new Bundle();
        args.putString("searchContent", _searchContent);
        setArguments(args);
        // Entry time in whole seconds since the epoch, set by both constructors.
        in_time = System.currentTimeMillis() / 1000;
    }

    public SearchContentFragment() {
        in_time = System.currentTimeMillis() / 1000;
    }

    String searchContent = "";
    private boolean isScroll = false;

    /**
     * Message 0 clears the adapter's scroll flag. Because it goes through the handler, the reset
     * runs on the handler's looper after the current scroll callback has returned, not inside it.
     */
    Handler handle = new Handler() {
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == 0) {
                itemAdapter.setScrollState(false);
            }
        };
    };
    private long in_time;

    @Override
    public void onActivityCreatedCallBack() {
        // Reads the text from the arguments so a re-created fragment keeps its search. A fragment
        // built with the no-argument constructor and never given arguments has null arguments, and
        // this call would throw.
        searchContent = getArguments().getString("searchContent");
        // The host activity must be a BaseActivity, or this cast throws.
        itemAdapter = new NewsLiveBaseAdapter((BaseActivity) getActivity());
        setBaseListAdapter(itemAdapter);
        itemAdapter.setListViewScroll(this);
        uiNotDataView.setNodataTxt("暂无相关内容");
    }

    @Override
    public void doInbackgroundCallBack() {
        // Builds the page request, e.g. search text abc on page 2 gives keyword=abc&pn=2. The
        // search text is appended exactly as it is.
        String param = "keyword=" + searchContent + "&pn=" + baseAction.getCurrentPage();
        JizheCenterEntity entity = new CommNewsResponse()
                .getSearchListEntity(param);

        // A null response still calls update(null), so the base action gets a result for this page
        // either way. The has-more value is turned into text by string concatenation before it is
        // passed on.
        if (entity != null) {
            setHasMore(entity.getHasmore() + "");
            baseAction.update(entity.getData());
        } else {
            baseAction.update(null);
        }
    }

    @Override
    public void onPreExecuteCallBack() {

    }

    @Override
    public void onItemClickCallBack(AdapterView parent, View view, int position, long id) {
        // ListView positions count header rows, so subtracting them maps a tap to an adapter
        // index, e.g. a tap at 3 with 1 header reads item 2.
        int hvc = listView.getHeaderViewsCount();
        // Any exception in this block, such as a null show type or a view tag that is not a
        // NewsHolder, is swallowed and the tap does nothing.
        try {
            int p = position - hvc;
            NewsEntity entity = (NewsEntity) itemAdapter
                    .getItem(p);
            if (entity != null) {// 视频点击
                // Show types 3008 and 3013 play in place through the row's holder. Any other type
                // opens the item and passes the search text along.
                if (entity.getShowtype().equals("3008") || entity.getShowtype().equals("3013")) {
                    NewsItemBaseAdapter.NewsHolder holder = (NewsItemBaseAdapter.NewsHolder) view.getTag();
                    itemAdapter.videoClick(holder.rlMain, p);
                } else {
                    NewsSkipUtils.skipNews(getActivity(), entity, searchContent);
                }
            }
        } catch (Exception e) {

        }

    }

    @Override
    public ArrayList<NewsEntity> doHandelData(Object object) {
        // Unchecked cast: the object handed in must be an ArrayList of NewsEntity, and that same
        // list is returned.
        ArrayList<NewsEntity> newsEntities = (ArrayList<NewsEntity>) object;

        return newsEntities;
    }

    @Override
    public View getHeadview() {
        // This list has no header view.
        return null;
    }

    @Override
    public void onStop() {
        // The null check covers a stop that comes before the adapter was created.
        if (itemAdapter != null) {
            itemAdapter.setStop();
        }
        super.onStop();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only a touch scroll acts here; fling and idle leave the adapter's scroll state as it is.
        switch (scrollState) {
            case SCROLL_STATE_FLING:
                break;

            case SCROLL_STATE_IDLE:
                // 列表停止滚动
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                // 触摸滚动时重置适配器的滚动状态
                handle.sendEmptyMessage(0);
                break;

        }
    }

    @Override
    protected String getColumnName() {

        // The search text serves as the column name.
        return searchContent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
