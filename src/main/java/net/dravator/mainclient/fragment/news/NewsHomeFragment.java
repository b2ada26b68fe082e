/*
 * Shows one news channel as a pull-to-refresh list with a focus-image header, fills it from
 * NewsListAction results, and routes taps to detail, video, category or subscription screens.
 * onActivityCreated builds the header, the action's listener and a NewsLiveBaseAdapter. Recommend
 * channels first restore a list cached as JSON in SharedPreferencesBase, and onStop writes that
 * list back on a background thread. Every load ends in onPostExecute. It picks a scene result
 * model for column type "4010" and a news result model otherwise, applies any server clear list,
 * builds the entry list and hands it to the adapter. The handler and isInWindow drive the
 * recommend-count tip, which fades out one second after showTips displays it.
 */
package net.dravator.mainclient.fragment.news;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyraren.listviewrefresh.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.News.NewsListAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.news.DingYueListActivity;
import net.dravator.mainclient.activity.news.FrameActivity;
import net.dravator.mainclient.activity.sysconfig.v4search.SearchActivity;
import net.dravator.mainclient.activity.sysconfig.v4statistics.point.PointStatistics;
import net.dravator.mainclient.adapter.news.NewsItemBaseAdapter;
import net.dravator.mainclient.adapter.news.NewsLiveBaseAdapter;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.entity.news.NewsMainEntity;
import net.dravator.mainclient.entity.news.SceneMianEntity;
import net.dravator.mainclient.entity.sysconfig.FragmentParamEntity;
import net.dravator.mainclient.fragment.CommBaseFragment;
import net.dravator.mainclient.util.business.EventStatistics;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.util.business.NewsUtils;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.util.file.SharedPreferencesBase;
import net.dravator.mainclient.web.GsonTools;
import net.dravator.mainclient.widget.FocusHeadPageLayout;

public class NewsHomeFragment extends CommBaseFragment implements NewsItemBaseAdapter.IDeleteCallBack, XListView.IOnSearchClickListener, NewsItemBaseAdapter.IRefreshCallBack {

    /**
     * Channel passed in the arguments under "entity". Most listener code dereferences it without a
     * null check, so a channel is effectively required.
     */
    NavChildEntity _entity;
    FocusHeadPageLayout headView; //焦点图头部
    private TextView tvRecommendTips;
    private NewsListAction newsAction = null;//新闻列表请求action

    /**
     * True when the channel's getIsRecommand() is 1. It switches on the JSON cache, the clear-list
     * handling and the recommend-count tip.
     */
    private boolean isRecommend = false;

    private HashSet<String> newsIdSet = null;

    /**
     * Number of entries in the last recommend response. showTips reads it and shows no tip while
     * it is 0.
     */
    int recommendSize = 0;
    /**
     * Start index passed to the adapter with each list. It is read from preferences before a load
     * and, for recommend channels, replaced by the size of the received list.
     */
    int logRefreshIndex = 0;
    private boolean isScroll = false;
    /**
     * Message 1 ends the pull-refresh animation and message 2 fades out the recommend tip. Both
     * are posted with a one second delay elsewhere in this class.
     */
    Handler handle = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == 0) {
                itemAdapter.setScrollState(false);
            } else if (msg.what == 1) {
                listView.stopRefresh();
            } else if (msg.what == 2) {
                // The visibility and context checks are repeated here because the fragment may
                // have left the screen or been detached during the one second delay.
                if (isInWindow && getContext() != null) {
                    Animation an = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_title_tran);
                    an.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        // The tip is hidden only after the alpha animation ends, so the fade is
                        // visible before the view goes GONE.
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            tvRecommendTips.clearAnimation();
                            tvRecommendTips.setVisibility(View.GONE);

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    tvRecommendTips.startAnimation(an);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_locationapp, null);
        super.initXListView(view);
        // Arguments are read without a null check here, so the fragment must be created with an
        // arguments bundle. "showSearch" defaults to true.
        final boolean showSearch = getArguments().getBoolean("showSearch", true);
        tvRecommendTips = (TextView) view.findViewById(R.id.tvRecommendTips);
        listView.setShowSearch(showSearch, this);
        super.initNotDataView(view);
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        return view;
    }

    /**
     * Last clear timestamp read from preferences, compared with the server's value to decide
     * whether a clear list must be applied.
     */
    private String clearTime;

    @Override
    public void onStop() {
        // Nothing is cached if the adapter was never created.
        if (itemAdapter != null) {
            itemAdapter.setStop();
            // The list is serialised on a worker thread so the JSON work stays off the main thread
            // while the fragment stops.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // Only recommend channels that are in the refresh state cache their list. Top
                    // entries are left out via getNoTopObjects.
                    if (isRecommend && isRefresh) {
                        List<Object> listDatas = itemAdapter.getNoTopObjects();
                        Gson gson = new Gson();
                        String json = gson.toJson(listDatas);
                        // The key is "cashList" plus the channel id, the same key
                        // onActivityCreated reads to restore the list on the next start.
                        SharedPreferencesBase.getInstance(getContext()).saveParams("cashList" + _entity.getId(), json);
                    }

                }
            }).start();
        }
        super.onStop();

    }


    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    private NewsMainEntity mainEntity;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The header is created here and added before the adapter is set. Its GONE state is kept
        // until a refresh delivers scroll data.
        headView = new FocusHeadPageLayout(getActivity(), null);
        headView.setVisibility(View.GONE);
        listView.addHeaderView(headView);
        listView.setDivider(null);
        newsIdSet = new HashSet<String>();
        newsAction = new NewsListAction(getActivity());
        if (getArguments() != null) {
            _entity = (NavChildEntity) getArguments().getSerializable("entity");
            // Parameters are set even when the entity is null, before the null check below.
            newsAction.setParams(_entity);
            if (_entity != null) {
                isRecommend = _entity.getIsRecommand() == 1;
                listView.setReCommend(isRecommend);
                if (isRecommend) {
                    getContext();
                }
            }
        }
        newsAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {
                // Restores the value that onPostExecute saved under the channel id from
                // getRecommendCount on the previous load.
                logRefreshIndex = SharedPreferencesBase.getInstance(getContext()).getIntParams(_entity.getId(), 0);
            }

            @Override
            public void onPostExecute() {
                Object object = newsAction.getData();
                // The refresh animation is stopped first, so it ends whether or not data arrived.
                stopRefresh();
                if (object != null) {
                    // Column type "4010" means the action returned a scene result model. Every
                    // other type returns a news result model, so the cast must match this check.
                    if (_entity.getColumntype().equals("4010")) {
                        ResultModel<SceneMianEntity> mainEntity = (ResultModel<SceneMianEntity>) object;
                        showLoadMore(mainEntity.getHasmore() == 1);
                        if (mainEntity.getData() != null) {
                            ArrayList<NewsEntity> scensList = new ArrayList<>();
                            // Recommend channels keep their old entries on refresh and only
                            // non-recommend lists are cleared. The news branch below follows the
                            // same rule.
                            if (isRefresh && !isRecommend) {
                                itemAdapter.clear();
                            }
                            try {
                                if ((mainEntity.getData().getOrdertopiclist() != null) && (mainEntity.getData().getOrdertopiclist().size() > 0)) {
                                    // On refresh a placeholder entry with show type "-1001" is put
                                    // first in the list, and the ordered topic list is handed to
                                    // the adapter to render it.
                                    if (isRefresh) {
                                        NewsEntity news = new NewsEntity();
                                        news.setShowtype("-1001");
                                        scensList.add(news);
                                        ((NewsLiveBaseAdapter) itemAdapter).setSceneTopicList(mainEntity.getData().getOrdertopiclist());
                                    }
                                }
                                headView.setViewPagerVisiable(View.GONE);
                                scensList.addAll(mainEntity.getData().getScenelist());
                                itemAdapter.setList(scensList, true, listView.isReCommend(), isRefresh);
                            } catch (Exception e) {
                                // Any failure while building the scene list is printed and the
                                // adapter keeps its previous content.
                                System.out.println(e.toString());
                            }
                        } else {
                            uiNotDataView.gone();
                            stopRefresh();
                        }
                    } else {
                        ResultModel<NewsMainEntity> mainEntity = (ResultModel<NewsMainEntity>) object;
                        showLoadMore(mainEntity.getHasmore() == 1);
                        if (mainEntity.getData() != null) {
                            NewsMainEntity newsMainEntity = mainEntity.getData();
                            if (isRecommend) {
                                clearTime = SharedPreferencesBase.getInstance(getContext()).getStrParams(_entity.getId() + "clearTime");
                                // Nothing is cleared when no timestamp is stored yet or the stored
                                // one matches the server. The timestamp is saved in both cases, so
                                // a clear list is applied once per new timestamp.
                                if (TextUtils.isEmpty(clearTime) || clearTime.equals("" + newsMainEntity.getLastClearTimeStamp())) {
                                    SharedPreferencesBase.getInstance(getContext()).saveParams(_entity.getId() + "clearTime", newsMainEntity.getLastClearTimeStamp());
                                }else {
                                    SharedPreferencesBase.getInstance(getContext()).saveParams(_entity.getId() + "clearTime", newsMainEntity.getLastClearTimeStamp());
                                    // A clear list of "-1" empties the whole adapter. Otherwise it
                                    // holds comma-separated ids, for example "12,34" removes
                                    // entries 12 and 34 one by one before a single
                                    // notifyDataSetChanged.
                                    if (!TextUtils.isEmpty(newsMainEntity.getClearList()) && newsMainEntity.getClearList().equals("-1")) //清除当页所有数据
                                    {
                                        itemAdapter.clear();
                                    } else if(!TextUtils.isEmpty(newsMainEntity.getClearList())){
                                        String [] clearId = newsMainEntity.getClearList().split(",");
                                        for (int i = 0;i <clearId.length; i++){
                                            itemAdapter.clearNewsId(clearId[i]);
                                        }
                                        itemAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                            // Header content is rebuilt only on refresh. A load-more keeps the
                            // focus pager and emergency item already shown.
                            if (isRefresh) {
                                if (!listView.isReCommend()) {
                                    itemAdapter.clear();
                                }
                                headView.cleanData();
                                System.gc();
                                // The pager and the header are shown only when scroll data is
                                // non-empty. Otherwise the pager is hidden while the header view
                                // keeps its current visibility.
                                if ((mainEntity.getData().getData_scroll() != null) && (mainEntity.getData().getData_scroll().size() > 0)) {
                                    headView.setVisibility(View.VISIBLE);
                                    headView.setViewPagerVisiable(View.VISIBLE);
                                    headView.setViewPagerData(mainEntity.getData().getData_scroll());
                                } else {
                                    headView.setViewPagerVisiable(View.GONE);
                                }
                                if ((mainEntity.getData().getData_topic() != null) && (mainEntity.getData().getData_topic().size() > 0)) {
                                    // Only the first topic entry is used for the emergency slot.
                                    headView.setFocusEmergency((NewsEntity) mainEntity.getData().getData_topic().get(0));
                                }
                            }
                            if (mainEntity.getData() != null && mainEntity.getData().getData() != null) {
                                if (isRefresh) {
                                    itemAdapter.setStop();
                                    if (listView.isReCommend()) {
                                        // A second clear check with its own key
                                        // "recommend_clear_time", default "0". It runs only on
                                        // refresh of a recommend list and passes all listed ids to
                                        // clearData in one call.
                                        String logTime = SharedPreferencesBase.getInstance(getContext()).getStrParams("recommend_clear_time", "0");
                                        if (!logTime.equals(mainEntity.getData().getLastClearTimeStamp() + "")) {
                                            String ss = mainEntity.getData().getClearList();
                                            if (!TextUtils.isEmpty(ss)) {
                                                String[] ids = ss.split(",");
                                                ArrayList<String> lll = new ArrayList<String>();
                                                for (int i = 0; i < ids.length; i++) {
                                                    lll.add(ids[i]);
                                                }
                                                itemAdapter.clearData(lll);
                                            }

                                            // Saving the timestamp after clearing makes the same
                                            // clear list apply only once.
                                            SharedPreferencesBase.getInstance(getContext()).saveParams("recommend_clear_time", mainEntity.getData().getLastClearTimeStamp());
                                        }
                                    } else {
                                        newsIdSet.clear();
                                    }
                                }
                                ArrayList<NewsEntity> newslist = new ArrayList<>();
                                try {
                                    // The loop index is advanced inside the body when pairing, so
                                    // i is not a one-to-one count of added entries.
                                    for (int i = 0; i < mainEntity.getData().getData().size(); i++) {
                                        NewsEntity newsEntity = mainEntity.getData().getData().get(i);
                                        // a VS item is paired with the entry that follows it
                                        if (newsEntity.getShowtype().equals("3021")) {
                                            ArrayList<NewsEntity> vsEntitys = new ArrayList<>();
                                            vsEntitys.add(newsEntity);
                                            // The paired entry is consumed here and is not added
                                            // to newslist on its own. If a "3021" entry is the
                                            // last one, get throws, and the catch below keeps only
                                            // the entries added before it.
                                            i++;
                                            vsEntitys.add(mainEntity.getData().getData().get(i));
                                            newsEntity.setVsEntitys(vsEntitys);
                                        }
                                        newslist.add(newsEntity);
                                        if (newsEntity != null) {
                                            // A view statistic is sent for every entry added,
                                            // including "3021" entries but not their consumed
                                            // partners.
                                            MainApplication.getInstance().getStatis().onNewsViewed(getActivity(), newsEntity);
                                        }
                                    }
                                } catch (Exception e) {
                                    System.out.println(e.toString());
                                }
                                try {
                                    // For recommend channels the start index and the tip count
                                    // both become the raw response size. For example, 8 received
                                    // entries give logRefreshIndex 8 and a tip saying 8 items were
                                    // recommended.
                                    if (isRecommend) {
                                        if (mainEntity == null
                                                || mainEntity.getData() == null
                                                || mainEntity.getData().getData() == null) {
                                            logRefreshIndex = 0;
                                        } else {
                                            logRefreshIndex = mainEntity.getData().getData().size();
                                            recommendSize = logRefreshIndex;
                                        }
                                    }
                                } catch (Exception e) {
                                    System.out.println(e.toString());
                                }
                                if (mainEntity.getData().getData_service() != null && mainEntity.getData().getData_service().size() > 0) { //直播
                                    // On refresh a placeholder entry with show type "3014" is
                                    // inserted at index 0, and the service data is handed to the
                                    // adapter to render it.
                                    if (isRefresh) {
                                        ((NewsLiveBaseAdapter) itemAdapter).setServiceData(mainEntity.getData().getData_service());
                                        NewsEntity newsEntity = new NewsEntity();
                                        newsEntity.setShowtype("3014");
                                        newslist.add(0, newsEntity);
                                        ((NewsLiveBaseAdapter) itemAdapter).setServiceData(mainEntity.getData().getData_service());
                                    }
                                }
                                // Saved under the bare channel id, which onPreExecute reads back
                                // into logRefreshIndex before the next load.
                                SharedPreferencesBase.getInstance(getContext()).saveParams(_entity.getId(), mainEntity.getData().getRecommendCount());

                                try {
                                    // The same isRefresh value is passed twice, together with the
                                    // top list and the start index. Errors from the adapter are
                                    // only logged.
                                    itemAdapter.setList(newslist, isRefresh, listView.isReCommend(), mainEntity.getData().getData_top(), isRefresh, logRefreshIndex);
                                } catch (Exception e) {
                                    Log.e("homeFragmentEec:", e.toString());
                                }
                            } else {
                                // Data present but without an entry list means no further pages,
                                // so load-more is disabled.
                                showLoadMore(false);
                            }
                        } else {
                            uiNotDataView.gone();
                            stopRefresh();
                        }
                    }

                } else {
                    // With no result at all, only a refresh can bring up the no-data view, and
                    // only when hasData reports true for the adapter.
                    if (isRefresh) {
                        if (hasData(itemAdapter)) {
                            uiNotDataView.show();
                        }
                    }

                }

            }
        });
        // The adapter is cast to NewsLiveBaseAdapter in the listener above, so it must stay this
        // type.
        itemAdapter = new NewsLiveBaseAdapter((BaseActivity) getActivity());
        // An empty string is used when there is no channel.
        itemAdapter.setIndex_columnType(_entity != null ? _entity.getColumntype() : "");
        itemAdapter.setListView(listView);
        itemAdapter.setDeleteCallbBack(this);
        itemAdapter.setListViewScroll(this);
        itemAdapter.setRecommend(isRecommend);
        itemAdapter.setIRefreshCallBack(this);
        setAdater(itemAdapter);

        // Recommend channels with a cached list show it immediately, start the pull animation and
        // stop it after one second through handler message 1. Without a cache they start the
        // animation and load from the network directly.
        if (isRecommend) {
            String json = SharedPreferencesBase.getInstance(getContext()).getStrParams("cashList" + _entity.getId());
            String topJson = SharedPreferencesBase.getInstance(getContext()).getStrParams("cashListTop" + _entity.getId());
            if (!TextUtils.isEmpty(json)) {
                ArrayList<NewsEntity> topList = new ArrayList<NewsEntity>();
                if (!TextUtils.isEmpty(topJson)) {
                    // The top list cached under "cashListTop" plus the id is used only when the
                    // main cached list exists.
                    topList.addAll(GsonTools.getList(topJson, NewsEntity.class));
                }
                headView.setViewPagerVisiable(View.GONE);
                List<NewsEntity> result = GsonTools.getList(json, NewsEntity.class);
                itemAdapter.setList(result, isRefresh, listView.isReCommend(), topList, isRefresh, 0);
                listView.startPullRefresh();
                handle.sendEmptyMessageDelayed(1, 1000);
            } else {
                listView.startPullRefresh();
                newsAction.load(isRefresh, isRecommend);
            }
        } else {
            // Non-recommend channels go through startRefresh, which also records a channel-refresh
            // statistic.
            startRefresh();
        }
    }

    @Override
    public void startRefresh() {
        super.startRefresh();
        if (_entity != null) {
            MainApplication.getInstance().getStatis().onChannelRefresh(getActivity(), _entity.getName());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        try {
            itemAdapter.setScrollState(false);
            // List positions include the header views, so they are subtracted to index the
            // adapter. With 2 headers, position 5 maps to adapter item 3.
            int adapterIndex = position - listView.getHeaderViewsCount();
            NewsEntity entity = (NewsEntity) itemAdapter.getItem(adapterIndex);
            if (entity != null) {
                MainApplication.getInstance().getStatis().onNewsClick(getActivity(), entity);
            }
            PointStatistics.getInstance().sendAction(getActivity(), 1002);
            // A null entity would throw here. The outer catch prints it, so a tap on a header does
            // nothing further.
            if (entity.getShowtype().equals("3008") || entity.getShowtype().equals("3013")) {
                NewsItemBaseAdapter.NewsHolder holder = (NewsItemBaseAdapter.NewsHolder) view.getTag();
                // Show types "3008" and "3013" play in place using the tapped row's holder instead
                // of opening a new screen.
                itemAdapter.videoClick(holder.rlMain, adapterIndex);
            } else if (entity.getShowtype().equals("3010")) {
                // Column type "0" makes the tap do nothing. Other column types map to fragment
                // types: "4004" gives 6, "4007" gives 13 keyed by the news tag, and any other
                // gives 12.
                if (!entity.getColumntype().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", entity.getCatename());
                    FragmentParamEntity value = new FragmentParamEntity();
                    if (entity.getColumntype().equals("4004")) {
                        value.setType(6);
                    } else if (entity.getColumntype().equals("4006")) {
                        Bundle subscriptionBundle = new Bundle();
                        subscriptionBundle.putBoolean("isHide", true);
                        subscriptionBundle.putBoolean("isOrder", false);
                        value.setId(entity.getGroupedCategoryId());
                        value.setType(7);
                        subscriptionBundle.putSerializable("entity", value);
                        // Column "4006" opens the subscription list with type 7 and returns, so
                        // the FrameActivity launch below is skipped.
                        DingYueListActivity.launcher(getActivity(), subscriptionBundle);
                        return;
                    } else if (entity.getColumntype().equals("4007")) {
                        value.setType(13);
                        value.setId(entity.getNewstag());
                    } else {
                        value.setType(12);
                    }
                    NavChildEntity childEntity = new NavChildEntity();
                    childEntity.setColumntype(entity.getColumntype());
                    childEntity.setId(entity.getGroupedCategoryId());
                    value.setEntity(childEntity);
                    bundle.putSerializable("entity", value);
                    FrameActivity.launcher(getActivity(), bundle);
                }
            } else {
                if (entity != null) {
                    NewsSkipUtils.skipNews(getActivity(), entity);
                    if (NewsUtils.isAdv(entity)) {
                        // Advertisement taps are reported with their adapter index as the
                        // position.
                        EventStatistics.advClick(entity.getId(), adapterIndex + "", "page_middle_list");
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }

    @Override
    protected String getColumnName() {
        return (_entity != null) ? _entity.getName() : getClass().getName();
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        uiNotDataView.gone();
        // Only a recommend load-more asks for top entries (flag 1). Refreshes and ordinary
        // channels send 0.
        if (isRecommend && !isRefresh) {
            newsAction.setRecommendHasTop(1);
        } else {
            newsAction.setRecommendHasTop(0);
        }
        newsAction.load(isRefresh, isRecommend);
    }

    @Override
    public void deleteCall(String tips) {
        // The empty text is replaced by a custom view. The toast shows the tips at the top of the
        // screen, offset 100dp down.
        Toast toast = Toast.makeText(getActivity(), "", Toast.LENGTH_LONG);
        View toastRoot = getActivity().getLayoutInflater().inflate(R.layout.toast_tips_layout, null);
        toast.setView(toastRoot);
        TextView tvTips = (TextView) toastRoot.findViewById(R.id.tvDeleteTips);
        tvTips.setText(tips);
        int margin = DensityUtil.dip2px(getActivity(), 100.0F);
        toast.setGravity(Gravity.TOP, 0, margin);
        toast.show();
    }

    /**
     * Forwards the flag to the adapter's scroll state. It does nothing before the adapter exists.
     */
    public void notiShow(boolean gone) {
        if (itemAdapter != null) {
            itemAdapter.setScrollState(gone);
        }
    }

    @Override
    public void onSearchClick() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        this.startActivity(intent);
    }

    boolean isInWindow = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isInWindow mirrors the paging visibility hint. showTips and handler message 2 both
        // require it.
        if (isVisibleToUser) {
            isInWindow = true;
        }
        else
            isInWindow = false;
    }

    @Override
    public void showTips() {
        try {
            // The tip appears only on a visible recommend channel that received at least one
            // entry. It fades out via message 2 one second later.
            Log.e("showTips","isInWindow:"+isInWindow+"   isRecommend:"+isRecommend);
            if (isRecommend) {
                if (recommendSize > 0) {
                    if (isInWindow) {
                        tvRecommendTips.setVisibility(View.VISIBLE);
                        tvRecommendTips.setText("成功为您推荐了" + recommendSize + "条新内容");
                        handle.sendEmptyMessageDelayed(2, 1000);
                    }
                }
            }

        } catch (Exception ex) {
            System.out.print(ex.toString());
        }
    }

    @Override
    public void callRefresh() {
        // Scrolls to the top and forces refresh mode before loading, so the response takes the
        // refresh branches in onPostExecute.
        listView.smoothScrollToPosition(0);
        isRefresh = true;
        newsAction.load(isRefresh, isRecommend);
    }
}
