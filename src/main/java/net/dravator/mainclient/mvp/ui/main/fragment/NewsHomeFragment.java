/*
 * Shows one news channel as a list under a channel header that carries top, scroll and square
 * news. loadData passes the refresh state, the recommend mode and the page to the presenter, and
 * the results come back through the contract's handle methods. On page 1, handleHomeNewsList fills
 * the header, inserts fast-news, postcard and hand-shoot cards into the page, and then passes the
 * page to loadListDataForShow. Recommend results get a "read flag" marker row, and tapping that
 * row scrolls to the top and refreshes. Several steps check instanceof NewsImportantFragment to
 * give that subclass its own header behaviour.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import com.luck.picture.lib.tools.DoubleUtils;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import helper.NewsHomeViewHelper;
import report.ChatNavigator;
import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.NewsStatUtils;
import net.dravator.mainclient.di.component.news.DaggerNewsHomeFragmentComponent;
import net.dravator.mainclient.di.module.news.NewsHomeModule;
import net.dravator.mainclient.mvp.contract.news.NewsHomeContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandPhotoScrollNewsListEntity;
import net.dravator.mainclient.mvp.model.entity.news.FastNewsData;
import net.dravator.mainclient.mvp.model.entity.news.FastNewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsTopEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderRecommendList;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.PostcardScrollEntity;
import net.dravator.mainclient.mvp.model.event.NavChildEvent;
import net.dravator.mainclient.mvp.model.event.ToggleEvent;
import net.dravator.mainclient.mvp.model.event.ToggleStateEvent;
import net.dravator.mainclient.mvp.presenter.news.NewsHomePresenter;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.attention.activity.AttentionMoreActivity;
import net.dravator.mainclient.mvp.ui.main.adapter.BaseNewsListAdapter;
import net.dravator.mainclient.mvp.ui.main.adapter.LiveNewsListAdapter;
import net.dravator.mainclient.mvp.ui.news.ErrorCodes;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;
import net.dravator.mainclient.mvp.ui.widget.MySmartRefreshLayout;
import net.dravator.mainclient.mvp.ui.widget.headview.ChannelHeader;
import net.dravator.mainclient.mvp.ui.widget.headview.RecommandReviewLeastView;
import net.dravator.statistic.StatisticTracker;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 频道新闻列表页
 */
public class NewsHomeFragment extends BaseAdvFragment<NewsHomePresenter>
        implements NewsHomeContract.View {
    /**
     * Created only in initWidget when needShowHeaderView is true, so it can be null and every use
     * here checks for that.
     */
    ChannelHeader channelHeader;
    protected BaseNewsListAdapter mAdapter;
    /**
     * Set from the channel's recommend code in initBundle; it picks the request options in
     * loadData and changes behaviour in insertExtendData, handleHomeRecommend and onItemClick.
     */
    protected CommentEnums.RecommendType news_recommend = CommentEnums.RecommendType.NONE;
    /**
     * Starts at 0, so the first configuration change with a non-zero smallest width counts as a
     * change.
     */
    private int mLastSmallestScreenWidthDp;
    /**
     * Sent to the presenter on the next load and then cleared, so only the first load and loads
     * after a tap on the recommend header ask for editor data.
     */
    private boolean mix_channel_req_cms_data = true;
    private TreeMap<String, NewsEntity> firstPageAdInfoMap = new TreeMap<>();
    private TreeMap<String, String> firstPageAdVerMap = new TreeMap<>();

    /**
     * Read once in initWidget; if it is false there, channelHeader stays null and the
     * header-related steps do nothing.
     */
    protected boolean needShowHeaderView = true;

    private int currentSupportPosition;

    /**
     * Acts only for the important-news subclass; other channels keep their header margin
     * unchanged.
     */
    private void showBottomLine(boolean show) {
        if (channelHeader != null && this instanceof NewsImportantFragment) {
            channelHeader.updateMargin(show);
        }
    }

    protected void addHeader() {
        // Removes every header first, including the recommend header, so repeated refreshes never
        // stack header views.
        mAdapter.removeAllHeaderView();
        if (channelHeader != null)
            mAdapter.addHeaderView(channelHeader);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_newshome_recycler_view;
    }

    /**
     * 混合栏目的推荐头部，点击后重新请求编辑推荐数据
     */
    protected View getRecommendHeaderView() {
        // Shown above mixed-channel recommend results; tapping it puts the channel header back,
        // which also removes this view.
        View headerView = new RecommandReviewLeastView(mContext, null);
        headerView.setOnClickListener(v -> {
            addHeader();
            // Set before autoRefresh so that the loadData triggered by the refresh asks for editor
            // data once.
            mix_channel_req_cms_data = true;
            mRefreshLayout.autoRefresh();
            // Records the click with the page name and button label for statistics.
            ParamsBuilder.getInstance()
                    .addParam("page_name", channelNavBean.getName())
                    .addParam("btn_name", "查看编辑推荐")
                    .addFlag("click_btn");
        });
        return headerView;
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // The adapter is always a LiveNewsListAdapter, and it takes news_recommend's value at the
        // time of this call.
        mAdapter = new LiveNewsListAdapter(mContext);
        mAdapter.setColumnName(channelNavBean != null ? channelNavBean.getName() : "");
        mAdapter.setIsRecommend(news_recommend);
        mAdapter.setFromTiype("tab-home");
        if (channelNavBean != null) {
            // A theme channel, looked up by channel id, makes the adapter render items in topic
            // style.
            boolean isTopic = AppCacheUtils.isThemeChannel(channelNavBean.getId());
            mAdapter.setTopic(isTopic);
        }
        return mAdapter;
    }

    @Override
    public void handleAdData() {
        loadAdData();
    }

    @Override
    public void handleHomeNewsList(NewsMainEntity mainNewsResult, boolean scrollFlag) {
        // A null result clears the list to the no-data view only on refresh; on load more the
        // items already shown stay.
        if (mainNewsResult == null) {
            if (isRefresh) {
                showNoData();
            }
            return;
        }
        ArrayList<NewsEntity> topList = mainNewsResult.getDataTop();
        // Scroll news passes through insertScrollAdData before any use, so ad entries are already
        // mixed in.
        ArrayList<NewsEntity> scrollList = insertScrollAdData(mainNewsResult.getDataScroll());
        // The header is refilled only for the first page.
        if (mPage == 1) {
            showTopNews(topList == null ? new ArrayList<>() : topList);

            ArrayList<NewsEntity> indexSquareNews = mainNewsResult.getIndexSquareNews();
            //要闻
            if (this instanceof NewsImportantFragment) {
                // For important news, square news replaces the scroll news. The bottom line shows
                // only when there is no square news and the scroll list is empty.
                boolean showSquareNews = (indexSquareNews != null && indexSquareNews.size() > 0);
                boolean bottomLine = false;
                if (showSquareNews) {
                    showSquareScrollNews(indexSquareNews);
                } else {
                    //如果没有广场区的滚动新闻，显示轮播图，则视为没数据，显示滚动新闻底部分割线
                    bottomLine = scrollList.size() == 0;
                    showScrollNews(scrollList, scrollFlag);
                }
                showBottomLine(bottomLine);
            } else {
                // A null scroll list becomes an empty one, so the header is still updated and
                // cleared.
                showScrollNews(scrollList == null ? new ArrayList<>() : scrollList, scrollFlag);
            }
        }
        List<NewsEntity> newsList = mainNewsResult.getData();
        // Extended cards are inserted into the page in place before the empty check, so a page
        // that holds only such cards still counts as data.
        insertExtendData(mainNewsResult, newsList);
        //处理普通的list数据 multiItem type merge
        if (newsList == null || newsList.isEmpty()) {
            if (isRefresh) {
                showNoData();
            }
        } else {
            // A refresh re-adds the header and passes true to loadListDataForShow; load more
            // passes false.
            if (isRefresh) {
                addHeader();
                loadListDataForShow(newsList, true);
            } else {
                loadListDataForShow(newsList, false);
            }
            // Statistics cover the page as shown, including the inserted cards.
            NewsStatUtils.reportNewsListByType(newsList, "list", channelNavBean != null ? channelNavBean.getId() : null);
        }
    }

    /**
     * Each card gets a fixed id from ErrorCodes and a newstype/showtype pair for the adapter to
     * render. Positions are 1-based and clamped: with 10 items, position 3 gives index 2, position
     * 0 or 1 gives index 0, and position 15 gives index 10 (appended). Cards are inserted in the
     * order fast news, postcard, hand-shoot, so a later insert can shift an earlier card down.
     */
    protected void insertExtendData(NewsMainEntity entity, List<NewsEntity> newsList) {
        if (entity == null)
            return;
        //快讯栏目
        FastNewsEntity data_fastnews = entity.getData_fastnews();
        FastNewsData fastNewsData = entity.getFastNewsData();
        if (fastNewsData != null && data_fastnews != null && newsList != null) {
            // Fast news is added only when its list is non-empty, the channel is not a recommend
            // channel, and the server allows it with the value 1.
            if (data_fastnews.getData_fastnews() != null && !data_fastnews.getData_fastnews().isEmpty()
                    && news_recommend == CommentEnums.RecommendType.NONE && fastNewsData.getAllowFastNews() == 1) {
                NewsEntity fastNewsEntity = new NewsEntity();
                fastNewsEntity.setId(ErrorCodes.ERROR_CODE_3 + "");
                fastNewsEntity.setNewstype(ArticleEnums.ArticleType.FAST_NEWS_CUSTOM.getCode());
                fastNewsEntity.setShowtype(VipEnums.ArticleType.FAST_CUSTOM.getCode());
                fastNewsEntity.setExtendData(data_fastnews);
                int insertPos = fastNewsData.getFastNewsPosition();
                insertPos = insertPos > newsList.size() ? newsList.size() : (insertPos - 1 <= 0 ? 0 : insertPos - 1);
                newsList.add(insertPos, fastNewsEntity);
            }
        }
        //卫星明信片
        PostcardScrollEntity satellitePostcardData = entity.getSatellitePostcardData();
        if (satellitePostcardData != null && satellitePostcardData.getAllowSatellite() == 1) {
            NewsEntity statorPostCardEntity = new NewsEntity();
            statorPostCardEntity.setId(ErrorCodes.ERROR_CODE_2 + "");
            statorPostCardEntity.setNewstype(ArticleEnums.ArticleType.POST_CARD.getCode());
            statorPostCardEntity.setShowtype(VipEnums.ArticleType.ADV.getCode());
            statorPostCardEntity.setExtendData(satellitePostcardData);
            // The image list holds the postcard image only when one is given; otherwise it stays
            // empty.
            ArrayList<String> ls = new ArrayList<>();
            if (!TextUtils.isEmpty(satellitePostcardData.getImage()))
                ls.add(satellitePostcardData.getImage());
            statorPostCardEntity.setImglist(ls);
            // The postcard entity is built even without a page, but it is inserted only when
            // newsList exists.
            if (newsList != null) {
                int insertPos = satellitePostcardData.getSatellitePosition();
                insertPos = insertPos > newsList.size() ? newsList.size() : (insertPos - 1 <= 0 ? 0 : insertPos - 1);
                newsList.add(insertPos, statorPostCardEntity);
            }
        }
        //如果有手拍入口，需要初始化数据
        HandPhotoScrollNewsListEntity handShootScrollNews = entity.getHandShootScrollNews();
        if (handShootScrollNews != null) {
            if (handShootScrollNews.getAllowHandShoot() == 1) {
                // This return ends the method; the hand-shoot block is last, so no other card is
                // skipped.
                if (handShootScrollNews.getScrollEntities() == null || handShootScrollNews.getScrollEntities().isEmpty()) {
                    return;
                }
                NewsEntity handPhotoEntity = new NewsEntity();
                handPhotoEntity.setId(ErrorCodes.ERROR_CODE_1 + "");
                handPhotoEntity.setNewstype(ArticleEnums.ArticleType.HAND_SHOOT_SCROLL.getCode());
                handPhotoEntity.setShowtype(VipEnums.ArticleType.HAND_SHOOT_SCROLL.getCode());
                handPhotoEntity.setExtendData(handShootScrollNews);
                if (newsList != null) {
                    int insertPos = handShootScrollNews.getHandShootPosition();
                    insertPos = insertPos > newsList.size() ? newsList.size() : (insertPos - 1 <= 0 ? 0 : insertPos - 1);
                    newsList.add(insertPos, handPhotoEntity);
                }
            }
        }
    }

    @Override
    public void handleHomeRecommend(NewsMainEntity dataCommon) {
        // A null response becomes an empty list and goes to the empty branch below.
        ArrayList<NewsEntity> recommentList = dataCommon == null ? new ArrayList<>() : dataCommon.getData();
        if (recommentList != null && !recommentList.isEmpty()) {
            // The recommend header is added only in MIX mode and only when no header is present,
            // so it does not appear while the channel header is attached.
            if (news_recommend == CommentEnums.RecommendType.MIX && mAdapter.getHeaderLayoutCount() == 0) {
                mAdapter.addHeaderView(getRecommendHeaderView());
            }
            // Clears every old read-flag row. The index advances only when nothing was removed,
            // because removeAt shifts the later items down one place.
            int i = 0;
            while (i < mAdapter.getData().size()) {
                // Assumes every adapter item is a NewsEntity.
                NewsEntity item = (NewsEntity) mAdapter.getData().get(i);
                if (TextUtils.equals(item.getShowtype(), VipEnums.ArticleType.ANDROID_EX_RECOMMEND_DATA_READ_FLAG.getCode())) {
                    mAdapter.removeAt(i);
                }else {
                    i++;
                }
            }
            MySmartRefreshLayout smartRefreshLayout = (MySmartRefreshLayout) mRefreshLayout;
            // The refresh tip shows how many recommended items arrived.
            String tips = recommentList.size() + "";
            smartRefreshLayout.setTips(tips);
            if (isRefresh) {
                ArrayList<NewsEntity> topList = dataCommon.getData_top();
                // The counts are taken before the duplicate removal, so the marker position
                // follows the server's counts.
                int newsCount = recommentList.size();
                int topCount = topList == null ? 0 : topList.size();
                removeRecommendDuplicate(recommentList);
                removeTopNewsOld();
                if (topList != null && !topList.isEmpty()) {
                    removeRecommendDuplicate(topList);
                }
                // The adapter list is replaced with resultList after the two removal calls above.
                mAdapter.setList(resultList);
                // Clamped to the last index: with 8 recommended and 2 top items, a 15-item list
                // puts the flag at index 10, and a 6-item list puts it at index 5. An empty list
                // gives -1, which returns without a flag or the spinner animation.
                int insertPos = newsCount + topCount;
                insertPos = insertPos >= mAdapter.getData().size() ? mAdapter.getData().size() - 1 : insertPos;
                if (insertPos == -1)
                    return;
                NewsEntity readFlag = new NewsEntity();
                readFlag.setShowtype(VipEnums.ArticleType.ANDROID_EX_RECOMMEND_DATA_READ_FLAG.getCode());
                mAdapter.addData(insertPos, readFlag);
                // Closes the refresh header with the tip animation, using a 300 ms decelerating
                // interpolator.
                smartRefreshLayout.animateSpinnerWithTip(0, 0, new SmartUtil(SmartUtil.INTERPOLATOR_DECELERATE), 300);
            } else {
                // On load more, the flag is appended before the new items, marking where the
                // earlier results end.
                NewsEntity readFlag = new NewsEntity();
                readFlag.setShowtype(VipEnums.ArticleType.ANDROID_EX_RECOMMEND_DATA_READ_FLAG.getCode());
                mAdapter.addData(readFlag);
                loadListDataForShow(recommentList, false);
            }
        } else {
            if (isRefresh) {
                // An empty refresh clears the list before showing the no-data view.
                mAdapter.setList(new ArrayList());
                showNoData();
            }
        }
    }

    @Override
    public void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> map) {
        // Hands the per-news static info map to the adapter for rendering.
        mAdapter.setInfoMap(map);
    }

    @Override
    public void handleSupport(BaseResponse base) {
        // These handlers delegate to NewsHomeViewHelper and pass this fragment to it.
        NewsHomeViewHelper.handleSupport(this, base);
    }

    @Override
    public void handleTopNews(NewsTopEntity topNewsEntity) {
        NewsHomeViewHelper.handleTopNews(this, topNewsEntity);
    }

    @Override
    public void handleTradeSubList(BaseResponse base) {
        NewsHomeViewHelper.handleTradeSubList(this, base);
    }

    /**
     * 刷新请求完成后，发送ToggleEvent
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        // Load-more completions post no ToggleEvent.
        if (isRefresh) {
            EventBus.getDefault().post(new ToggleEvent());
        }
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        if (channelNavBean != null) {
            // Any code other than THRID or MIX maps to NONE; if channelNavBean is null, the field
            // keeps its initial NONE.
            if (channelNavBean.getIsRecommand() == CommentEnums.RecommendType.THRID.getCode()) {
                news_recommend = CommentEnums.RecommendType.THRID;
            } else if (channelNavBean.getIsRecommand() == CommentEnums.RecommendType.MIX.getCode()) {
                news_recommend = CommentEnums.RecommendType.MIX;
            } else {
                news_recommend = CommentEnums.RecommendType.NONE;
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (channelNavBean != null) {
            // The presenter gets the channel before the first load, which starts at once through a
            // direct onRefresh call.
            mPresenter.setParams(channelNavBean);
        }
        onRefresh(mRefreshLayout);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Sets the list to bottom mode and hides the divider view.
        setRecylerMode(RecyclerMode.BOTTOM);
        mViewDivider.setVisibility(View.GONE);

        if (needShowHeaderView) {
            // requireActivity throws if the fragment is not attached when initWidget runs.
            channelHeader = new ChannelHeader(requireActivity(), null);
            channelHeader.setChannelNavBean(channelNavBean);
        }
    }

    /**
     * Only a refresh in THRID or MIX mode sends the stored log id and asks for top news; every
     * other load sends NO. The CMS flag is cleared after each call.
     */
    protected void loadData() {
        if (isRefresh) {
            if (news_recommend == CommentEnums.RecommendType.THRID || news_recommend == CommentEnums.RecommendType.MIX) {
                // The value is stored by onItemClick when a THRID channel item is tapped.
                mPresenter.setLogId(SpUtils.getString(mContext, "recommendLogId"));
                mPresenter.setRecommendHasTop(CommentEnums.RequestOption.YES.getCode());
            } else {
                mPresenter.setRecommendHasTop(CommentEnums.RequestOption.NO.getCode());
            }
        } else {
            mPresenter.setRecommendHasTop(CommentEnums.RequestOption.NO.getCode());
        }
        mPresenter.load(isRefresh, news_recommend, mix_channel_req_cms_data, mPage);
        mix_channel_req_cms_data = false;
    }

    @Override
    protected void onChannelPause() {
        super.onChannelPause();
        if (channelHeader != null) {
            // The header is cleared on channel pause and refreshed on channel resume.
            channelHeader.clear();
        }
    }

    @Override
    protected void onChannelResume() {
        super.onChannelResume();
        if (channelHeader != null) {
            channelHeader.refresh();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The adapter is resized only when the smallest width changed and the device is in
        // portrait. The width is recorded either way, so a change first seen in landscape is not
        // applied when the device returns to portrait.
        if (newConfig.smallestScreenWidthDp != mLastSmallestScreenWidthDp) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (mAdapter != null) {
                    mAdapter.reSizeParam();
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
        mLastSmallestScreenWidthDp = newConfig.smallestScreenWidthDp;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NavChildEvent navChildEvent) {
        NavChildEntity navChild = navChildEvent.navChild;
        // Only the matching channel reacts, by stopping the fling, jumping to the top and
        // refreshing.
        if (channelNavBean != null && navChild.getId().equals(channelNavBean.getId())) {
            mRecyclerView.stopScroll();
            LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (manager != null) {
                manager.scrollToPositionWithOffset(0, 0);
            }
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The base click handling runs first; quick repeat taps stop here.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        NavChildEntity navChildEntity = getChannelNavBean();
        MultiItemEntity multiItemEntity = mAdapter.getItem(position);
        if (multiItemEntity instanceof NewsEntity) {
            NewsEntity entity = (NewsEntity) multiItemEntity;
            if (navChildEntity != null) {
                // The item is stamped with the current channel id before it is routed.
                entity.setChannelId(navChildEntity.getId());
            }
            if (news_recommend == CommentEnums.RecommendType.THRID) {
                // In THRID mode the tapped item's id becomes the log id sent with the next
                // refresh.
                SpUtils.putString(mContext, "recommendLogId", entity.getId());
            }
            // A tap on the read flag scrolls to the top and refreshes after 300 ms, so the scroll
            // finishes before the reload.
            if (entity.getShowtype().equals(VipEnums.ArticleType.ANDROID_EX_RECOMMEND_DATA_READ_FLAG.getCode())) {
                mPresenter.setRecommendHasTop(CommentEnums.RequestOption.YES.getCode());
                LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (manager != null) {
                    manager.scrollToPositionWithOffset(0, 0);
                }
                new Handler().postDelayed(() -> onRefresh(mRefreshLayout), 300);
                ParamsBuilder.getInstance()
                        .addParam("page_name", channelNavBean != null ? channelNavBean.getName() : "")
                        .addParam("btn_name", "上次看到这里")
                        .addFlag("click_btn");
            } else if (entity.getShowtype().equals(VipEnums.ArticleType.ANDROID_EX_LIVE_APPINT_BANNER.getCode())
                    || entity.getShowtype().equals(VipEnums.ArticleType.TOPIC_ROLLING.getCode())) {
                //直播预告横幅与专题滚动不作处理
            } else if (entity.getShowtype()
                    .equals(VipEnums.ArticleType.TOPIC_PERIODICAL_SCAN.getCode())) {//期刊入口
                NewsLinkRouter.openNews(mContext, entity, "", channelNavBean.getId());
            } else {
                if (entity.getNewstype().equals(ArticleEnums.ArticleType.HAND_SHOOT_SCROLL.getCode())) {
                    //点击了手拍item入口，不作处理
                } else {
                    //判断是否是短视频型
                    if (NewsLinkRouter.isVideoColumnNews(entity)) {
                        // Short-video items open the video route with the entity and return,
                        // skipping openNews.
                        ARouter.getInstance()
                                .build("/video/shortVideoRecyclerActivity")
                                .withSerializable("KEY_NEWS_ENTITY", entity)
                                .navigation();
                        return;
                    }
                    NewsLinkRouter.openNews(mContext, entity, "", channelNavBean.getId());
                }
            }

        } else if (multiItemEntity instanceof OrderRecommendList) {
            // A recommended-subscription row opens the attention list instead of a news item.
            AttentionMoreActivity.launchSelf(mContext);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Loads the next data after the base load-more handling.
        loadData();
    }

    @Override
    protected void onPauseWithViewPager() {
        super.onPauseWithViewPager();
        if (channelNavBean != null) {
            // Logs the channel id as a channel event when the page is left.
            StatisticTracker.getInstance().logEventWithValue("home_page_channel", channelNavBean.getId());
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        loadData();
        // After the reload starts, ChatNavigator is told of the refresh with the channel name, or
        // an empty name.
        ChatNavigator.getInstance()
                .onChannelRefresh(getContext(),
                        channelNavBean != null ? channelNavBean.getName() : "");
    }

    @Override
    protected void onResumeWithViewPager() {
        super.onResumeWithViewPager();
        StatisticTracker.getInstance().trackBrowsePage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSkinSubscribe(ToggleStateEvent toggleStateEvent) {
        // Sticky, so the latest skin state is delivered at registration; only the important-news
        // header changes its top image.
        if (toggleStateEvent != null) {
            if (channelHeader != null && this instanceof NewsImportantFragment) {
                channelHeader.updateTopImage(toggleStateEvent.isEnabled());
            }
        }

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Dagger builds the component with this fragment as the view and injects the presenter.
        DaggerNewsHomeFragmentComponent
                .builder()
                .component(appComponent)
                .newsHomeModule(new NewsHomeModule(this))
                .build()
                .injectNewsHome(this);
    }

    @Override
    public void showMessage(String message) {
        // With an empty list, the full no-network view is shown; otherwise a toast shows the
        // message, or a default string when it is null.
        if (mAdapter.getItemCount() == 0) {
            showNoNet(message);
        } else {
            HToast.show((message == null) ? getString(R.string.network_not_geili) : message);
        }
    }

    protected void showScrollNews(ArrayList<NewsEntity> scrolls, boolean scrollFlag) {
        // Each show method saves the news details through the presenter before the header update,
        // even when there is no header.
        mPresenter.executeSaveNewsDetailData(scrolls);
        if (channelHeader != null) {
            channelHeader.setNewsList(scrolls, scrollFlag);
        }
    }

    protected void showSquareScrollNews(ArrayList<NewsEntity> indexSquareNews) {
        mPresenter.executeSaveNewsDetailData(indexSquareNews);
        if (channelHeader != null)
            channelHeader.setSquareNews(indexSquareNews);
    }

    protected void showTopNews(ArrayList<NewsEntity> entitys) {
        mPresenter.executeSaveNewsDetailData(entitys);

        if (channelHeader != null) {
            //要闻
            if (this instanceof NewsImportantFragment) {
                channelHeader.setTopNews(entitys);
            } else {
                // Other channels get no top news in the header, only a top line height of 16.
                channelHeader.setScrollTopLineHeight(16);
            }
        }
    }
}
