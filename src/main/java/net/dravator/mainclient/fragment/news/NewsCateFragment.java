/*
 * Shows one channel's news in a list with a hidden header page. onActivityCreated passes the
 * "entity" and "newsTag" arguments to NewsCateAction, sets up the NewsLiveBaseAdapter and starts a
 * refresh. onLoadData runs the load with the inherited isRefresh flag. onPostExecute then clears
 * old content on a refresh, merges each "3021" item with the item after it, and passes the rows to
 * the adapter. The adapter calls back into deleteCall and scroll, and touch scrolling turns its
 * scroll state off through the handler.
 */
package net.dravator.mainclient.fragment.news;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.Local.NewsCateAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.news.FrameActivity;
import net.dravator.mainclient.adapter.news.NewsItemBaseAdapter;
import net.dravator.mainclient.adapter.news.NewsLiveBaseAdapter;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.news.NewsDetailEntity;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.entity.news.NewsMainEntity;
import net.dravator.mainclient.fragment.CommBaseFragment;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.util.business.UmengShareUtil;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.widget.FocusHeadPageLayout;

public class NewsCateFragment extends CommBaseFragment implements
        AbsListView.OnScrollListener, NewsItemBaseAdapter.IDeleteCallBack {
    private NewsMainEntity mainEntity;
    private NewsCateAction newsAction = null;
    /**
     * Channel read from the "entity" argument; it also names the column in getColumnName.
     */
    NavChildEntity _entity;
    /**
     * Header view kept hidden here and cleared and hidden again on every refresh; its row shifts
     * list positions, which onItemClick corrects.
     */
    FocusHeadPageLayout headView;
    private boolean isScroll = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_locationapp, null);

        super.initXListView(view);
        super.initNotDataView(view);

        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);

        return view;
    }

    @Override
    public void onStop() {
        // itemAdapter is null if the fragment stops before onActivityCreated has created it.
        if (itemAdapter != null) {
            itemAdapter.setStop();
        }
        super.onStop();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        headView = new FocusHeadPageLayout(getActivity(), null);
        headView.setVisibility(View.GONE);
        // Added before setAdater at the end of this method, since older ListView versions accept
        // headers only before the adapter is set.
        listView.addHeaderView(headView);
        listView.setDivider(null);
        newsAction = new NewsCateAction(getActivity());
        // Without arguments, newsAction gets no channel or tag.
        if (getArguments() != null) {

            _entity = (NavChildEntity) getArguments().getSerializable("entity");

            String state = getArguments().getString("newsTag");

            newsAction.setParams(_entity, state);
        }

        newsAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {

            }

            @SuppressWarnings("unchecked")
            @Override
            public void onPostExecute() {
                // A null result stops the refresh. The no-data view is shown only on a refresh
                // when hasData(itemAdapter) returns true.
                Object object = newsAction.getData();
                if (object != null) {
                    ResultModelList<NewsEntity> mainEntity = (ResultModelList<NewsEntity>) object;

                    if (mainEntity != null) {
                        // A refresh replaces the content, so the adapter and the header are
                        // emptied before the new rows are added.
                        if (isRefresh) {
                            itemAdapter.clear();
                            headView.cleanData();
                            headView.setViewPagerVisiable(View.GONE);
                            headView.setVisibility(View.GONE);
                        }

                        if (mainEntity.getData() != null) {

                            ArrayList<NewsEntity> newslist = new ArrayList<NewsEntity>();

                            for (int i = 0; i < mainEntity.getData().size(); i++) {
                                NewsEntity newsEntity = mainEntity.getData().get(i);
                                // 对阵类新闻与下一条合并显示
                                if (newsEntity.getShowtype().equals("3021")) {
                                    ArrayList<NewsEntity> vsEntitys = new ArrayList<NewsEntity>();
                                    vsEntitys.add(newsEntity);

                                    // The i++ consumes the partner, so it is not also added as its
                                    // own row. [A(3021),B,C] yields rows A (holding A and B) and
                                    // C. A "3021" item at the end has no partner and is added
                                    // without a vs list.
                                    i++;
                                    if(i< mainEntity.getData().size()){
                                        vsEntitys.add(mainEntity.getData().get(i));
                                        newsEntity.setVsEntitys(vsEntitys);
                                    }
                                }
                                newslist.add(newsEntity);
                            }
                            itemAdapter.setList(newslist, isRefresh);
                        }

                    }
                    uiNotDataView.gone();
                    // Load-more is offered according to the result's hasMoreDatas.
                    showLoadMore(mainEntity.hasMoreDatas());
                    stopRefresh();

                } else {
                    stopRefresh();
                    if (isRefresh && hasData(itemAdapter)) {
                        uiNotDataView.show();
                    }
                }

            }
        });

        itemAdapter = new NewsLiveBaseAdapter((BaseActivity) getActivity());
        ((NewsLiveBaseAdapter) itemAdapter).setDeleteCallbBack(this);
        ((NewsLiveBaseAdapter) itemAdapter).setListViewScroll(this);
        setAdater(itemAdapter);
        startRefresh();
    }

    @Override
    public void startRefresh() {
        super.startRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Header rows shift list positions, so the header count is subtracted: with one header,
        // tapping list row 3 selects adapter item 2. Any exception in this handling is swallowed.
        int count = listView.getHeaderViewsCount();
        try {
            position -= count;
            itemAdapter.setScrollState(false);
            NewsEntity entity = (NewsEntity) itemAdapter.getItem(position);

            if (entity != null) {

                // Show types "3008" and "3013" go to the adapter's videoClick with the row's
                // NewsHolder; every other type goes through NewsSkipUtils.skipNews.
                if (entity.getShowtype().equals("3008")
                        || entity.getShowtype().equals("3013")) {
                    NewsItemBaseAdapter.NewsHolder holder = (NewsItemBaseAdapter.NewsHolder) view.getTag();
                    itemAdapter.videoClick(holder.rlMain, position);
                } else {
                    NewsSkipUtils.skipNews(getActivity(), entity);
                }

            }
        } catch (Exception e) {

        }
    }

    @Override
    protected String getColumnName() {
        // Falls back to the class name when no channel entity was passed.
        return _entity != null ? _entity.getName() : getClass().getName();
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        uiNotDataView.gone();
        newsAction.load(isRefresh);
    }

    Handler handle = new Handler() {
        // super.dispatchMessage runs first; message 0 then turns the adapter's scroll state off.
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            if (msg.what == 0) {
                ((NewsLiveBaseAdapter) itemAdapter).setScrollState(false);
            }

        }
    };

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                // 手指触摸屏幕滑动
                handle.sendEmptyMessage(0);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                break;
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void deleteCall(String tips) {
        // The toast uses the toast_tips_layout view instead of its default text, placed at the top
        // 100 dp down, converted to pixels for the screen density.
        Toast toast = Toast.makeText(getActivity(), "", Toast.LENGTH_LONG);
        View toastRoot = getActivity().getLayoutInflater().inflate(
                R.layout.toast_tips_layout, null);
        toast.setView(toastRoot);
        TextView tvTips = (TextView) toastRoot.findViewById(R.id.tvDeleteTips);

        tvTips.setText(tips);
        int height = DensityUtil.dip2px(getActivity(), 100.0f);
        toast.setGravity(Gravity.TOP, 0, height);
        toast.show();
    }

    public void notiShow(boolean gone) {
        ((NewsLiveBaseAdapter) itemAdapter).setScrollState(gone);
    }

    @Override
    public void scroll(int scrollX, int scrollY, boolean ifscroll) {

        listView.setVerticalScrollBarEnabled(!ifscroll);
        listView.scrollTo(scrollX, scrollY);
        listView.setFocusable(true);
        listView.setScrollable(ifscroll);

    }



    /**
     * Works only when the host is FrameActivity. It shares using the host's title and share URL,
     * with an empty id and image and newstype "index".
     */
    public void shareSub() {

            NewsDetailEntity detailEntity = new NewsDetailEntity();

            detailEntity.setId("");

            LogXhs.i("newsCateFragment", "title=" + ((FrameActivity) getActivity()).getFragmentTitle());

            detailEntity.setTopic(((FrameActivity) getActivity()).getFragmentTitle());

            detailEntity.setShareurl(((FrameActivity) getActivity()).getSubThemeShareUrl());

            detailEntity.setDetailImg("");
            detailEntity.setNewstype("index");
            UmengShareUtil.getStance(getActivity()).shareNews(detailEntity);
        }
}
