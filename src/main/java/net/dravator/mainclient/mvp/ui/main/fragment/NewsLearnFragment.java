/*
 * Shows a channel's learning news feed as column sections, with an optional carousel header and a
 * horizontal bar of sub-columns above the rows. The presenter's home-list result goes to
 * handleHomeNewsList, which sets up the carousel and calls groupNewsEntity. That method builds one
 * title entry per column, fills the bar, selects its first entry and asks the presenter for that
 * column's articles. Those articles arrive in handleTradeSubList, which replaces the rows on
 * refresh and appends them otherwise. Load-more and bar clicks request further pages of whichever
 * column is held in columnId, using paging flags such as isRefresh and mPage from the base
 * fragment.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import report.ChatNavigator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.luck.picture.lib.tools.DoubleUtils;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.VerticalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;

import helper.NewsHomeViewHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.di.component.news.DaggerNewsHomeFragmentComponent;
import net.dravator.mainclient.di.module.news.NewsHomeModule;
import net.dravator.mainclient.mvp.contract.news.NewsHomeContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsTopEntity;
import net.dravator.mainclient.mvp.model.event.NavChildEvent;
import net.dravator.mainclient.mvp.model.event.ToggleEvent;
import net.dravator.mainclient.mvp.presenter.news.NewsHomePresenter;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.main.adapter.LiveNewsListAdapter;
import net.dravator.mainclient.mvp.ui.main.adapter.SubChannelAdapter;
import net.dravator.mainclient.mvp.ui.main.adapter.SubjectAdapter;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;
import net.dravator.mainclient.mvp.ui.widget.SpecialSubTitleView;
import net.dravator.mainclient.mvp.ui.widget.headview.BaseHeaderView;
import net.dravator.mainclient.mvp.ui.widget.headview.ChannelHeader;
import net.dravator.mainclient.mvp.ui.widget.headview.CoreLogCarousel;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;
import net.dravator.mainclient.mvp.ui.widget.subjecttitle.CenterLayoutManager;
import net.dravator.statistic.StatisticTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;

public class NewsLearnFragment extends BaseAdvFragment<NewsHomePresenter> implements NewsHomeContract.View
{

    /**
     * Title strip bound by view binding; setNeedClassifyBar(false) in initWidget keeps it hidden,
     * but its data callback still follows the list position.
     */
    @BindView(R.id.specialSubTitleView)
    SpecialSubTitleView subTitleView;

    /**
     * Horizontal bar of sub-columns inside themeGridHeadView; once addSubChannelHeader has run,
     * its adapter positions include spacer headers.
     */
    private RecyclerView subChannelRecycler;
    private LiveNewsListAdapter mAdapter;
    /**
     * Header holding the sub-column bar; it starts INVISIBLE and is shown only once
     * groupNewsEntity finds at least one column.
     */
    private View themeGridHeadView;
    SubChannelAdapter subChannelAdapter;
    CenterLayoutManager centerLayoutManager;
    /**
     * Carousel header, created lazily at index 0 of the list headers and set back to null whenever
     * it is removed, so null means not attached.
     */
    BaseHeaderView channelHeader;
    private int currentSupportPosition;
    private Drawable topDrawable;
    private Drawable downDrawable;
    /**
     * Synthetic title entries, one per column in first-seen order; index i here matches item i of
     * the sub-column bar, which onSubChannelClick relies on.
     */
    private ArrayList<NewsEntity> subTitleNewsEntity = new ArrayList<>();
    /**
     * Sub-column currently selected in the bar; columnId is what onLoadMore and bar clicks send to
     * getLearnSubNewsList, while getColumnId returns the channel id instead.
     */
    private String name = "";
    private String columnId = "";
    /**
     * State shared by both removeDuplicate overloads: the LinkedHashSet keeps first-insertion
     * order and drops repeats under NewsEntity equality, and resultList is the same list object
     * returned on every successful call.
     */
    List<NewsEntity> resultList = new ArrayList<>();
    HashSet uniqueEntities = new LinkedHashSet<>();

    /**
     * Last seen smallestScreenWidthDp; it starts at 0, so the first portrait configuration change
     * with a non-zero width always counts as a change.
     */
    private int mLastSmallestScreenWidthDp;

    private boolean isNeedClassifyBar = false;

    @Override
    public int getContentLayoutId()
    {
        return R.layout.fragment_home_learn;
    }

    @Override
    public void initWidget(Bundle savedInstanceState)
    {
        // mAdapter is used right after this call, so it must already be set by the time the base
        // initWidget returns.
        super.initWidget(savedInstanceState);
        setNeedClassifyBar(false);
        setRecylerMode(RecyclerMode.BOTTOM);
        mAdapter.setHeaderWithEmptyEnable(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        // 本地学习附属标签栏
        themeGridHeadView = LayoutInflater.from(mContext).inflate(R.layout.layout_learn_sub_channel, null);
        // Kept invisible until groupNewsEntity has column titles to show, so an empty bar never
        // appears.
        themeGridHeadView.setVisibility(View.INVISIBLE);
        themeGridHeadView.setFocusableInTouchMode(false);
        themeGridHeadView.requestFocus();

        subChannelRecycler = themeGridHeadView.findViewById(R.id.gvTitle);
        //表示滚动方向
        //默认Vertical表示纵向滚动;Horizontal表示横向滚动;
        centerLayoutManager = new CenterLayoutManager(requireContext());
        centerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        subChannelRecycler.setLayoutManager(centerLayoutManager);
        subChannelAdapter = new SubChannelAdapter();

        // The spacing decoration is added only if none is present, so decorations never stack.
        if(subChannelRecycler.getItemDecorationCount()==0){
            VerticalDividerItemDecoration itemDecoration1 = new VerticalDividerItemDecoration
                    .Builder(requireContext())
                    .colorResId(R.color.transparent)
                    .sizeResId(R.dimen.size_6)
                    .build();
            subChannelRecycler.addItemDecoration(itemDecoration1);
        }

        subChannelRecycler.setAdapter(subChannelAdapter);
        // Selection is updated before the request so the highlighted entry matches the column
        // being loaded.
        subChannelAdapter.setOnItemClickListener((adapter, view, position) -> {
            subChannelAdapter.setSelectedPosition(position);
            onSubChannelClick(position);
        });

        topDrawable = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_double_arrow_top_blue);
        downDrawable = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_double_arrow_down_blue);

        subTitleView.setDataCallback((position) -> {

            // The callback position counts list headers, and subtracting them gives the data
            // index: with the carousel and the sub-column bar attached, position 5 maps to data
            // item 3. Header positions give a negative index and are skipped.
            int finalPosition = position - mAdapter.getHeaderLayoutCount();
            if (finalPosition >= 0 && mAdapter.getData().get(finalPosition) instanceof NewsEntity) {
                NewsEntity newsEntity = (NewsEntity) mAdapter.getData().get(finalPosition);
                subTitleView.setSubTitle(newsEntity);
                subTitleView.setMoreClickData(newsEntity);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        super.initData(savedInstanceState);
        // Parameters are set first so the channel is known to the presenter before the first
        // request.
        if (null != channelNavBean) mPresenter.setParams(channelNavBean);
        mPresenter.requestNewsList(true, mPage);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent)
    {
        DaggerNewsHomeFragmentComponent //如找不到该类,请编译一下项目
                .builder()
                .component(appComponent)
                .newsHomeModule(new NewsHomeModule(this))
                .build()
                .injectNewsLearn(this);
    }

    @Override
    public void showMessage(String message)
    {
        // With nothing on screen, the error replaces the list as a no-network page; otherwise the
        // rows stay and a toast shows the message, or a default text when it is null.
        if (mAdapter.getItemCount() == 0)
        {
            showNoNet(message);
        }
        else
        {
            HToast.show(message == null ? getString(R.string.network_not_geili) : message);
        }
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter()
    {
        // The adapter is also kept in mAdapter, which the rest of the fragment reads.
        mAdapter = new SubjectAdapter(mContext);
        mAdapter.setHomeList(true);
        return mAdapter;
    }

    @Override
    protected void onClickEmptyLayout()
    {
        mPresenter.requestNewsList(true, mPage);
    }

    @Override
    public void handleAdData()
    {
        loadAdData();
    }

    @Override
    public void handleTradeSubList(BaseResponse<NewsMainEntity> baseResponse)
    {
        // Only a non-empty article list changes the rows; an empty one on refresh sets the empty
        // layout's error type, and only when no rows exist.
        if (baseResponse.getData() != null && baseResponse.getData().getData() != null && baseResponse.getData().getData().size() != 0)
        {
            if (isRefresh)
            {
                // The sub-column header is added when there are no headers at all, or when headers
                // exist but none is themeGridHeadView, so it is attached at most once.
                if (mAdapter.getHeaderLayoutCount() == 0) addSubChannelHeader();
                    else if (mAdapter.getHeaderLayoutCount() > 0 && mAdapter.getHeaderLayout().indexOfChild(themeGridHeadView) < 0)
                        addSubChannelHeader();
                // true replaces the rows, then the view jumps to the top so the new column starts
                // at its first item.
                loadListDataForShow(baseResponse.getData().getData(), true);
                if (mAdapter.getItemCount() > 0) mRecyclerView.scrollToPosition(0);
            }
            else loadListDataForShow(baseResponse.getData().getData(), false);
        }
        else
        {
            if (isRefresh)
            {
                if (mAdapter.getItemCount() == 0 ) mEmptyLayout.setErrorType(5);
            }
        }
        // A missing data object counts as no more data, which also turns load-more off below.
        boolean hasMoreData = baseResponse.getData() != null && !baseResponse.getData().noMoreData();
        // At the end of paging, and not on a refresh, a marker entity of type ANDROID_EX_DEDLINE
        // joins the shared dedupe set, and the whole accumulated list is put back into the
        // adapter.
        if (!hasMoreData && !isRefresh)
        {
            NewsEntity ed = new NewsEntity();
            ed.setId(VipEnums.ArticleType.ANDROID_EX_DEDLINE.getCode());
            ed.setShowtype(VipEnums.ArticleType.ANDROID_EX_DEDLINE.getCode());
            mAdapter.replaceData(removeDuplicate(ed, false));
        }
        mRefreshLayout.setEnableLoadMore(hasMoreData);
    }

    @Override
    public void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> mapInfo)
    {
        mAdapter.setInfoMap(mapInfo);
    }

    @Override
    public void handleHomeRecommend(NewsMainEntity newsMainEntity)
    {

    }

    @Override
    public void handleTopNews(NewsTopEntity newsEntities)
    {
        NewsHomeViewHelper.handleTopNews(this, newsEntities);
    }

    @Override
    public void handleSupport(BaseResponse<Boolean> booleanBaseResponse)
    {

    }


    @Override
    public void handleHomeNewsList(NewsMainEntity newsMainEntity, boolean requestSucess)
    {

        ArrayList<NewsEntity> newsEntities = newsMainEntity.getData();
            // Carousel items are the scroll data with ads inserted or, when the core-scroll switch
            // is on, the core scroll data instead.
            ArrayList<NewsEntity> list = insertScrollAdData(newsMainEntity.getDataScroll());
            if (isShowCoreScroll()) list = newsMainEntity.getCoreDataScroll();

            // Only refresh results change the carousel or the grouping; a non-refresh call leaves
            // everything as it is.
            if (newsEntities!=null && !newsEntities.isEmpty()){
                if (isRefresh)
                {
                    if (list !=null && !list.isEmpty())
                    {
                        // The header is created once and placed first, so it sits above the
                        // sub-column bar; later refreshes only swap its items.
                        if (channelHeader == null)
                        {
                            channelHeader = getHeaderView();
                            mAdapter.addHeaderView(channelHeader, 0);
                        }
                        channelHeader.setNewsList(list, true);
                    }
                    else if (channelHeader != null && mAdapter.getHeaderLayout().indexOfChild(channelHeader) != -1)
                    {
                        mAdapter.removeHeaderView(channelHeader);
                        channelHeader = null;
                    }
                    // Builds the column titles, fills the bar and requests the first column's
                    // articles, which arrive in handleTradeSubList.
                    groupNewsEntity(newsEntities);
                }
            }else {
                if (isRefresh)
                {
                    if (list !=null && !list.isEmpty())
                    {
                        if (channelHeader == null)
                        {
                            channelHeader = getHeaderView();
                            mAdapter.addHeaderView(channelHeader, 0);
                        }
                        channelHeader.setNewsList(list, true);
                        // Carousel only: the article rows are cleared so no rows from an earlier
                        // refresh remain.
                        mAdapter.setList(new ArrayList<>());
                    }
                    else
                    {
                        if (channelHeader != null && mAdapter.getHeaderLayout().indexOfChild(channelHeader) != -1)
                        {
                            mAdapter.removeHeaderView(channelHeader);
                            channelHeader = null;
                        }
                        // With neither articles nor carousel items, the header is removed and the
                        // empty state is shown.
                        showNoData();
                    }
                }
            }
    }

    @Override
    public void setData(Object data)
    {

    }

    @Override
    public void hideLoading()
    {
        super.hideLoading();
        // ToggleEvent is posted only after a refresh finishes, not after a load-more.
        if (isRefresh)
        {
            EventBus.getDefault().post(new ToggleEvent());
        }
    }

    @Override
    protected void onChannelPause()
    {
        super.onChannelPause();
        // Only ChannelHeader plays video; a CoreLogCarousel header is left as it is.
        if (channelHeader instanceof ChannelHeader) ((ChannelHeader) channelHeader).stopVideos();
    }

    @Override
    protected void onChannelResume()
    {
        super.onChannelResume();
        if (channelHeader instanceof ChannelHeader) ((ChannelHeader) channelHeader).resumeVideo();
    }


    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onResumeWithViewPager() {
        super.onResumeWithViewPager();
        StatisticTracker.getInstance().trackBrowsePage();
    }

    @Override
    protected void onPauseWithViewPager() {
        super.onPauseWithViewPager();
        // Ends the browse tracking started in onResumeWithViewPager, tagged with this channel's
        // id.
        StatisticTracker.getInstance().trackBrowseEnd("home_page_channel", channelNavBean.getId());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout)
    {
        super.onRefresh(refreshLayout);
        // Reloads the channel's home list, which rebuilds the carousel and the column grouping and
        // then requests the first column again.
        mPresenter.requestNewsList(true, mPage);
        // The channel name is passed, or an empty string when no channel is set.
        ChatNavigator.getInstance().onChannelRefresh(getContext(), channelNavBean == null ? "" : channelNavBean.getName());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        super.onItemClick(adapter, view, position);
        // Fast repeat taps are dropped before any navigation.
        if (DoubleUtils.isFastDoubleClick()) return;
        NewsEntity news = (NewsEntity) mAdapter.getItem(position);
        if (null == news) return;
        // Column title rows open the column's own list page with its name, its column id and the
        // channel's column type. Live appointment banners do nothing here, and any other row opens
        // the article with the channel id from getColumnId.
        if (news.getShowtype().equals(VipEnums.ArticleType.ANDROID_EX_AREA_SUB_TITLE.getCode()) ){
            Bundle bundle = new Bundle();
            bundle.putString("name", news.getColumnname());
            bundle.putString("columnid", String.valueOf(news.getColumnid()));
            bundle.putString("columntype", channelNavBean.getColumnType());
            RouteNavigator.navigateTo(mContext, "/news/local_sub_list", bundle);
        }else if (news.getShowtype().equals(VipEnums.ArticleType.ANDROID_EX_LIVE_APPINT_BANNER.getCode())){

        } else {
            NewsLinkRouter.openNews(mContext, news, "", getColumnId());
        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout)
    {
        super.onLoadMore(refreshLayout);
        // Load-more pages through the currently selected sub-column, not through the channel's
        // home list.
        mPresenter.getLearnSubNewsList(columnId, mPage);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int newSmallestScreenWidthDp = newConfig.smallestScreenWidthDp;
        // Rows are resized only when the smallest width changed and the screen is now portrait;
        // the stored width is updated in every case.
        if (newSmallestScreenWidthDp != mLastSmallestScreenWidthDp
                && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mAdapter != null) {
                mAdapter.reSizeParam();
                mAdapter.notifyDataSetChanged();
            }
        }
        mLastSmallestScreenWidthDp = newSmallestScreenWidthDp;
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NavChildEvent navChildEvent)
    {
        // Only the event for this channel acts: scrolling stops first so the jump to the top is
        // not overridden, then the refresh layout starts a refresh.
        if (navChildEvent.navChild.getId().equals(channelNavBean.getId()))
        {
            mRecyclerView.stopScroll();
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            mRefreshLayout.autoRefresh();//馬上進⼊刷新状态
        }
    }

    private BaseHeaderView getHeaderView()
    {
        // The header type follows the core-scroll switch at creation time; only the ChannelHeader
        // gets the channel bean.
        if (isShowCoreScroll()){ return new CoreLogCarousel(requireActivity(), null);}
        else {ChannelHeader header = new ChannelHeader(requireActivity(), null);
            header.setChannelNavBean(channelNavBean);
            return header;}

    }

    @Override
    protected List<NewsEntity> removeDuplicate(List<NewsEntity> news, boolean removeAll) {
        try
        {
            if (removeAll)
            {
                uniqueEntities.clear();
                resultList.clear();
                uniqueEntities.addAll(news);
                resultList.addAll(uniqueEntities);
            }
            else
            {
                uniqueEntities.addAll(news);
                resultList.clear();
                resultList.addAll(uniqueEntities);
            }
            return resultList;
        }
        catch (Exception e)
        {
        }
        return news;
    }

    /**
     * Single-entity form of the list method; the deadline marker comes through here with false, so
     * it lands after all kept rows unless an equal entity is already held. On an exception a new
     * list holding only news is returned.
     */
    protected List<NewsEntity> removeDuplicate(NewsEntity news, boolean removeAll) {
        try
        {
            if (removeAll)
            {
                uniqueEntities.clear();
                resultList.clear();
                uniqueEntities.add(news);
                resultList.addAll(uniqueEntities);
            }
            else
            {
                uniqueEntities.add(news);
                resultList.clear();
                resultList.addAll(uniqueEntities);
            }
            return resultList;
        }
        catch (Exception e)
        {
            List<NewsEntity> list = new ArrayList<>();
            list.add(news);
            return list;
        }
    }

    /**
     * Stores the flag and shows or removes the title strip; a null strip is skipped.
     */
    private void setNeedClassifyBar(boolean isNeedClassifyBar){
        this.isNeedClassifyBar = isNeedClassifyBar;
        if (isNeedClassifyBar){
            if (subTitleView!=null)subTitleView.setVisibility(View.VISIBLE);
        }else {
            if (subTitleView!=null)subTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * Groups articles by column id in first-seen column order, each group led by a synthetic title
     * entry. For example, columns 5, 5, 7, 5 give [T5, a, b, d] then [T7, c]; the last item joins
     * group 5 because the map already has that column. An entry equal to one already in its group
     * is skipped.
     */
    private ArrayList<NewsEntity> groupNewsEntity(ArrayList<NewsEntity> newsEntities) {
        if (newsEntities == null || newsEntities.isEmpty()) {
            return new ArrayList<>();
        }
        subTitleNewsEntity.clear();
        Map<Integer, List<NewsEntity>> originalMap = new LinkedHashMap<>();

        ArrayList<NewsEntity> resultList = new ArrayList<>();
        // -1 means no group yet, so a deadline item that comes before any column finds no group
        // and is dropped.
        int lastColumnId = -1;
        for (int i = 0; i < newsEntities.size(); i++) {
            NewsEntity currentEntity = newsEntities.get(i);
            if (lastColumnId != currentEntity.getColumnid()){
                // A column seen earlier, but not just before, rejoins its own group; lastColumnId
                // is left unchanged.
                if(originalMap.containsKey(currentEntity.getColumnid())) {
                    List<NewsEntity> resultEntity = originalMap.get(currentEntity.getColumnid());
                    if (resultEntity != null && !resultEntity.contains(currentEntity)) {
                        resultEntity.add(currentEntity);
                    }
                }else{
                    // A deadline marker never starts a group; it is appended to the group of the
                    // most recent column.
                    if (TextUtils.equals(VipEnums.ArticleType.ANDROID_EX_DEDLINE.getCode(), currentEntity.getShowtype())) {
                        List<NewsEntity> resultEntity = originalMap.get(lastColumnId);
                        if (resultEntity != null && !resultEntity.contains(currentEntity)) {
                            resultEntity.add(currentEntity);
                        }
                        continue;
                    }
                    lastColumnId = currentEntity.getColumnid();
                    List<NewsEntity> resultEntity = new ArrayList<>();
                    //先添加标题数据
                    NewsEntity newsEntity = new NewsEntity();
                    // The title reuses the first article's id and column fields; its
                    // ANDROID_EX_AREA_SUB_TITLE showtype is what onItemClick checks to open the
                    // column page.
                    newsEntity.setId(currentEntity.getId());
                    newsEntity.setColumnid(currentEntity.getColumnid());
                    newsEntity.setTopic(currentEntity.getColumnname());
                    newsEntity.setColumnname(currentEntity.getColumnname());
                    newsEntity.setGroupedCategoryId(currentEntity.getGroupedCategoryId());
                    newsEntity.setShowtype(VipEnums.ArticleType.ANDROID_EX_AREA_SUB_TITLE.getCode());
                    subTitleNewsEntity.add(newsEntity);
                    resultEntity.add(newsEntity);
                    //添加内容数据
                    resultEntity.add(currentEntity);
                    originalMap.put(newsEntity.getColumnid(), resultEntity);
                }
            }else {
                List<NewsEntity> resultEntity = originalMap.get(currentEntity.getColumnid());
                if (resultEntity != null && !resultEntity.contains(currentEntity)) {
                    resultEntity.add(currentEntity);
                }
            }
        }

        // When there are any titles, the bar is shown and filled, the first column becomes the
        // selection and its first page is requested.
        if (subTitleNewsEntity !=null && !subTitleNewsEntity.isEmpty()){
            themeGridHeadView.setVisibility(View.VISIBLE);
            subChannelAdapter.setList(subTitleNewsEntity);
            //默认点击第一个
            if (subTitleNewsEntity != null && subTitleNewsEntity.size() > 0) {
                name = subTitleNewsEntity.get(0).getColumnname();
                columnId = subTitleNewsEntity.get(0).getColumnid() + "";
                // Bar scroll and selection go back to the start because the titles were just
                // rebuilt.
                centerLayoutManager.scrollToPositionWithOffset(0, 0);
                subChannelAdapter.setSelectedPosition(0);
                mPresenter.getLearnSubNewsList(columnId, mPage);
            } else {
                name = "";
                columnId = "";
            }
        }

        // The LinkedHashMap returns the groups in first-seen column order; this local resultList
        // shadows the shared field.
        for (List<NewsEntity> value : originalMap.values()) {
            resultList.addAll(value);
        }
        return resultList;
    }

    /**
     * 添加栏目标题栏
     */
    private void addSubChannelHeader() {
        // Appended after the carousel header, so the bar sits between the carousel and the rows.
        // Spacer views go at the start and end of the bar, which shifts its adapter positions by
        // the header count.
        mAdapter.addHeaderView(themeGridHeadView);
        View emtyView2 = LayoutInflater.from(mContext).inflate(R.layout.view_emety_header_sub_channel, null);
        subChannelAdapter.addHeaderView(emtyView2,-1,0);

        View emtyView = LayoutInflater.from(mContext).inflate(R.layout.view_emety_header_sub_channel, null);
        subChannelAdapter.addFooterView(emtyView,-1,0);
    }


    private void onSubChannelClick(int position) {
        if (subTitleNewsEntity == null || subTitleNewsEntity.isEmpty()) {
            return;
        }
        // The bar's positions include the spacer header, so the header count is added, while
        // subTitleNewsEntity itself is indexed by the raw position.
        subChannelRecycler.smoothScrollToPosition(position + subChannelAdapter.getHeaderLayoutCount());

        NewsEntity newsEntity = subTitleNewsEntity.get(position);
        name = newsEntity.getColumnname();
        columnId = newsEntity.getColumnid() + "";
        // Paging state is reset as for a refresh, so the first page of the new column replaces the
        // rows in handleTradeSubList and paging starts again from page 1.
        noMoreData(false);
        isRefresh = true;
        mPage = 1;
        isLoadRequestIng = false;
        beforeLastVisibleItem = 0;
        // Videos keep playing while the small window is floating or active; otherwise they are
        // released only when the current play tag belongs to this fragment.
        if (SmallWinManager.getInstance().isFloating() || SmallWinManager.getInstance().isActive()) {
        } else {
            if (GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
                GSYVideoManager.releaseAllVideos();
            }
        }
        mPresenter.getLearnSubNewsList(columnId, mPage);
    }

    private String getColumnId()
    {
        // Returns the channel id, not the selected sub-column's columnId, and an empty string when
        // there is no channel or its id is empty.
        if (channelNavBean != null && !android.text.TextUtils.isEmpty(channelNavBean.getId()))
        {
            return channelNavBean.getId();
        } else
        {
            return "";
        }
    }

    private boolean isShowCoreScroll(){
        // The switch is read on each call, so a change to the cached value affects the next
        // carousel built.
        return AppCacheUtils.isLearnCoreScrollEnabled();
    }

}
