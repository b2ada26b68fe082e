/*
 * Shows one news channel's list, taking the channel entity from the fragment arguments and asking
 * the presenter for the first page on init and on every pull-to-refresh. The presenter reports
 * back through handleHomeNewsList, which puts the scroll list into a ChannelHeader header. It then
 * regroups the articles by column id, placing a synthetic sub-title row before each group and
 * filling a grid header with those sub-titles. subTitleNewsEntity links the grid to the list, so
 * tapping a grid cell scrolls to its row. Adapter positions everywhere are shifted by
 * getHeaderLayoutCount because up to two headers sit above the data. A NavChildEvent for this same
 * channel scrolls to the top and triggers a refresh.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import net.dravator.mainclient.R;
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
import net.dravator.mainclient.mvp.ui.main.adapter.SubjectAdapter;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;
import net.dravator.mainclient.mvp.ui.widget.SpecialSubTitleView;
import net.dravator.mainclient.mvp.ui.widget.divider.newsdivider.NewsDividerDecoration;
import net.dravator.mainclient.mvp.ui.widget.headview.ChannelHeader;
import net.dravator.mainclient.mvp.ui.widget.subjecttitle.SubjectGridTitleAdapter;
import net.dravator.mainclient.mvp.ui.widget.subjecttitle.SubjectTitleRecycleView;
import net.dravator.statistic.StatisticTracker;
import report.ChatNavigator;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;
import helper.NewsHomeViewHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and as the click listener for the sub-title grid, so grid taps
 * arrive in subItemClick.
 */
public class SubFieldFragment extends BaseAdvFragment<NewsHomePresenter>
        implements NewsHomeContract.View, SubjectGridTitleAdapter.OnSubItemClickListener {

    private ChannelHeader channelHeader;
    private SubjectAdapter mAdapter;
    @BindView(R.id.specialSubTitleView)
    SpecialSubTitleView subTitleView;
    /**
     * Synthetic sub-title entries built by groupNewsEntity, one per column group in list order;
     * subItemClick indexes it by grid position, and it is cleared only when non-empty data is
     * regrouped.
     */
    private ArrayList<NewsEntity> subTitleNewsEntity = new ArrayList<>();
    private SubjectTitleRecycleView themeGridList;
    private RelativeLayout themeGridFolder;
    private ImageView themeGridBtnFold;
    private View themeGridHeadView;
    /**
     * Arrow shown while the grid is expanded; downDrawable is shown while it is collapsed.
     */
    private Drawable topDrawable;
    private Drawable downDrawable;
    private int mLastSmallestScreenWidthDp;
    private boolean isNeedClassifyBar = false;
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component with this fragment as the module's view and injects into this
        // fragment.
        DaggerNewsHomeFragmentComponent //如找不到该类,请编译一下项目
                .builder()
                .component(appComponent)
                .newsHomeModule(new NewsHomeModule(this))
                .build()
                .injectSubField(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home_sub_field;
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        // Hides the top sub-title bar for this fragment; setNeedClassifyBar tolerates subTitleView
        // still being null.
        setNeedClassifyBar(false);
        // Requires arguments to be set, since getArguments() is dereferenced directly; a missing
        // "entity" only leaves channelNavBean null.
        channelNavBean = getArguments().getParcelable("entity");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (channelNavBean != null) {
            // Params are passed only when a channel exists, but the first-page request with the
            // refresh flag is made either way.
            mPresenter.setParams(channelNavBean);
        }
        mPresenter.requestNewsList(true, mPage);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setRecylerMode(RecyclerMode.NONE);
        // Created up front but attached as a header only when a response carries a non-empty
        // scroll list.
        channelHeader = new ChannelHeader(requireActivity(), null);
        channelHeader.setChannelNavBean(channelNavBean);
        // 子标题内容
        themeGridHeadView = LayoutInflater.from(mContext).inflate(R.layout.sub_item_title_grid_layout, null);
        themeGridHeadView.setVisibility(View.INVISIBLE);
        themeGridHeadView.setFocusableInTouchMode(false);
        themeGridHeadView.requestFocus();
        themeGridList = (SubjectTitleRecycleView) themeGridHeadView.findViewById(R.id.gvTitle);
        themeGridList.setFocusableInTouchMode(false);
        themeGridList.requestFocus();
        themeGridList.setTitleClickListener(this);
        themeGridFolder = (RelativeLayout) themeGridHeadView.findViewById(R.id.rl_folder);
        themeGridFolder.setOnClickListener(null);
        themeGridFolder.setFocusableInTouchMode(false);
        themeGridFolder.requestFocus();
        themeGridBtnFold = (ImageView) themeGridHeadView.findViewById(R.id.btnFoldClick);
        // Tag 0 means collapsed and 1 means expanded; the click handler below and groupNewsEntity
        // both read or reset it.
        themeGridBtnFold.setTag(0);
        topDrawable = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_double_arrow_top_blue);
        downDrawable = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_double_arrow_down_blue);

        // Toggles on the tag: from 0 it expands the grid, adds 35dp bottom padding and shows the
        // up arrow; from 1 it collapses, clears the padding and shows the down arrow.
        themeGridBtnFold.setOnClickListener(view -> {
            if ((int) view.getTag() == 0) {
                if (themeGridList != null) {
                    themeGridList.setExpanded(true);
                    themeGridList.setPadding(0, 0, 0, ToastUtils2.dp2px(mContext, 35.0F));
                }
                view.setTag(1);
                themeGridBtnFold.setImageDrawable(topDrawable);
            } else {
                if (themeGridList != null) {
                    themeGridList.setExpanded(false);
                    themeGridList.setPadding(0, 0, 0, 0);
                }
                view.setTag(0);
                themeGridBtnFold.setImageDrawable(downDrawable);
            }
        });

        subTitleView.setDataCallback(position -> {
            // The callback gets an adapter position that includes headers; for example, with 2
            // headers position 5 becomes data index 3, and negative results (a header) are
            // ignored.
            position -= mAdapter.getHeaderLayoutCount();
            if (position >= 0) {
                NewsEntity entity = (NewsEntity) mAdapter.getData().get(position);
                subTitleView.setSubTitle(entity);
                subTitleView.setMoreClickData(entity);
            }
        });
        // A 1dp divider in divider_color; the decoration is handed mAdapter, so the adapter must
        // already exist from getRecyclerAdapter by this point.
        int height = SizeUtils.dp2px(1.0F);
        int dividerColor = getContext().getResources().getColor(R.color.divider_color);
        NewsDividerDecoration decoration = new NewsDividerDecoration(mAdapter, DividerItemDecoration.VERTICAL, height, dividerColor);
        mRecyclerView.addItemDecoration(decoration);
    }


    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        mAdapter = new SubjectAdapter(mContext);
        mAdapter.setHomeList(true);
        return mAdapter;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Only a refresh load posts ToggleEvent when loading ends; load-more completions post
        // nothing.
        if (isRefresh) {
            EventBus.getDefault().post(new ToggleEvent());
        }
    }

    @Override
    public void showMessage(String message) {
        // With nothing in the list, the full no-network view is shown; otherwise a toast shows the
        // message, or a default string when it is null.
        if (mAdapter.getItemCount() == 0) {
            showNoNet(message);
        } else {
            HToast.show(message == null ? getString(R.string.network_not_geili) : message);
        }
    }

    @Override
    public void launchActivity(Intent intent) {

    }


    @Override
    public void killMyself() {

    }

    @Override
    protected void onChannelResume() {
        super.onChannelResume();
        // Header videos resume and stop with the channel's visibility; the null check covers calls
        // before initWidget has run.
        if (channelHeader != null) {
            channelHeader.resumeVideo();
        }
    }

    @Override
    protected void onChannelPause() {
        super.onChannelPause();
        if (channelHeader != null) {
            channelHeader.stopVideos();
        }
    }

    @Override
    protected void onPauseWithViewPager() {
        super.onPauseWithViewPager();
        // Logs the channel id when the page leaves view in the pager; nothing is logged without a
        // channel.
        if (channelNavBean != null) {
            StatisticTracker.getInstance().logEventWithValue("home_page_channel", channelNavBean.getId());
        }
    }

    @Override
    protected void onResumeWithViewPager() {
        super.onResumeWithViewPager();
        StatisticTracker.getInstance().trackBrowsePage();
    }


    @Override
    public void handleTopNews(NewsTopEntity entity) {
        NewsHomeViewHelper.handleTopNews(this, entity);
    }

    @Override
    public void handleAdData() {
        loadAdData();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mLastSmallestScreenWidthDp = newConfig.smallestScreenWidthDp;
    }


    // 设置是否需要顶部分类栏。
    private void setNeedClassifyBar(boolean isNeedBar) {
        isNeedClassifyBar = isNeedBar;
        if (isNeedClassifyBar) {
            if (subTitleView != null) {
                subTitleView.setVisibility(View.VISIBLE);
            }
        } else {
            if (subTitleView != null) {
                subTitleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the channel id, or an empty string when there is no channel or its id is empty.
     */
    private String getColumnId() {
        if (channelNavBean != null && !TextUtils.isEmpty(channelNavBean.getId()))
            return channelNavBean.getId();
        return "";
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Drops the second tap of a fast double click so the target is not opened twice.
        if (com.luck.picture.lib.tools.DoubleUtils.isFastDoubleClick()) {
            return;
        }
        NewsEntity entity = (NewsEntity) mAdapter.getItem(position);
        if (entity != null) {
            // Synthetic sub-title rows open the local sub-list route with the column name, id and
            // this channel's column type; banner rows of the appointment type do nothing here; all
            // other rows open through NewsLinkRouter tagged with this channel's column id.
            if (entity.getShowtype().equals(VipEnums.ArticleType.ANDROID_EX_AREA_SUB_TITLE.getCode())) {
                Bundle bundle = new Bundle();
                bundle.putString("name", entity.getColumnname());
                bundle.putString("columnid", String.valueOf(entity.getColumnid()));
                bundle.putString("columntype", channelNavBean != null ? channelNavBean.getColumnType() : null);
                RouteNavigator.navigateTo(mContext, "/news/local_sub_list", bundle);
            } else if (entity.getShowtype().equals(VipEnums.ArticleType.ANDROID_EX_LIVE_APPINT_BANNER.getCode())) {
            } else {
                NewsLinkRouter.openNews(mContext, entity, "", getColumnId());
            }
        }
    }

    // 每次刷新子标题列表
    private ArrayList<NewsEntity> groupNewsEntity(ArrayList<NewsEntity> data) {
        // Null or empty input returns a new empty list and leaves subTitleNewsEntity and the grid
        // header untouched.
        if (data != null && !data.isEmpty()) {
            subTitleNewsEntity.clear();
            LinkedHashMap<Integer, ArrayList<NewsEntity>> groupedData = new LinkedHashMap<>();
            ArrayList<NewsEntity> disOrderedData = new ArrayList<>();
            // preColumnId tracks the current group's column. It changes only when a new group
            // starts, not when an item joins a column already seen.
            int preColumnId = -1;
            for (int i = 0; i < data.size(); i++) {
                NewsEntity entity = data.get(i);
                if (preColumnId != entity.getColumnid()) {
                    // A column seen earlier gets the item appended to its first group, so
                    // scattered items merge. For example, columns A,B,A,C give
                    // [subA,a1,a2,subB,b1,subC,c1].
                    if (groupedData.containsKey(entity.getColumnid())) {
                        ArrayList<NewsEntity> tmpList = groupedData.get(entity.getColumnid());
                        if (tmpList != null && !tmpList.contains(entity)) {
                            tmpList.add(entity);
                        }
                    } else {
                        // A deadline-type item with an unseen column joins the current group
                        // instead of starting one; before any group exists, get(-1) is null and
                        // the item is dropped.
                        if (TextUtils.equals(VipEnums.ArticleType.ANDROID_EX_DEDLINE.getCode(), entity.getShowtype())) {
                            ArrayList<NewsEntity> tmpList = groupedData.get(preColumnId);
                            if (tmpList != null && !tmpList.contains(entity)) {
                                tmpList.add(entity);
                            }
                        } else {
                            preColumnId = entity.getColumnid();
                            ArrayList<NewsEntity> newNewsList = new ArrayList<>();

                            NewsEntity newsEntity = new NewsEntity();
                            // The index prefix keeps synthetic ids distinct even when two columns'
                            // first items share an id; subItemClick matches rows on this id plus
                            // the topic.
                            newsEntity.setId(i + "group_" + entity.getId());
                            newsEntity.setColumnid(entity.getColumnid());
                            newsEntity.setTopic(entity.getColumnname());
                            newsEntity.setColumnname(entity.getColumnname());
                            newsEntity.setGroupedCategoryId(entity.getGroupedCategoryId());
                            newsEntity.setShowtype(VipEnums.ArticleType.ANDROID_EX_AREA_SUB_TITLE.getCode());
                            subTitleNewsEntity.add(newsEntity);

                            newNewsList.add(newsEntity);
                            newNewsList.add(entity);
                            groupedData.put(newsEntity.getColumnid(), newNewsList);
                        }
                    }
                } else {
                    ArrayList<NewsEntity> tmpList = groupedData.get(entity.getColumnid());
                    if (tmpList != null && !tmpList.contains(entity)) {
                        tmpList.add(entity);
                    }
                }
            }
            if (this.subTitleNewsEntity != null && !this.subTitleNewsEntity.isEmpty()) {
                // Detaches the grid header if it is already attached, then re-adds it, so repeated
                // refreshes never stack duplicate headers.
                if (themeGridHeadView.getParent() instanceof ViewGroup && mAdapter.getHeaderLayoutCount() > 0) {
                    mAdapter.removeHeaderView(themeGridHeadView);
                }
                mAdapter.addHeaderView(themeGridHeadView);
                themeGridHeadView.setVisibility(View.VISIBLE);
                themeGridList.setData(this.subTitleNewsEntity);
                if (themeGridList!=null){
                    themeGridList.setPadding(0, 0, 0, 0);
                }

                // The fold bar appears only for more than 8 sub-titles, and each regroup resets it
                // to the collapsed state (tag 0, down arrow).
                if (this.subTitleNewsEntity.size() > 8) {
                    themeGridFolder.setVisibility(View.VISIBLE);
                    if (themeGridBtnFold != null) {
                        themeGridBtnFold.setTag(0);
                        themeGridBtnFold.setImageDrawable(downDrawable);
                    }
                } else {
                    themeGridFolder.setVisibility(View.GONE);
                }
            }
            // LinkedHashMap keeps groups in order of their column's first appearance; each group
            // starts with its sub-title row.
            for (ArrayList<NewsEntity> tmp : groupedData.values()) {
                disOrderedData.addAll(tmp);
            }
            return disOrderedData;
        }
        return new ArrayList<>();
    }

    @Override
    public void subItemClick(int position) {
        // position is a grid index into subTitleNewsEntity, not an adapter position.
        if (subTitleNewsEntity != null && !subTitleNewsEntity.isEmpty()) {
            NewsEntity entity = subTitleNewsEntity.get(position);

            // If no row matches, index stays 0 and the list scrolls to the first data row.
            int index = 0;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i) instanceof NewsEntity) {
                    NewsEntity item = (NewsEntity) mAdapter.getData().get(i);
                    if (item != null && entity.getId() != null && entity.getTopic() != null) {
                        if (TextUtils.equals(entity.getId(), item.getId()) &&
                                TextUtils.equals(entity.getTopic(), item.getTopic())) {
                            index = i;
                            break;
                        }
                    }
                }
            }

            // Converts the data index to an adapter position; for example, a match at data index 4
            // with 2 headers scrolls to position 6, placed at the top with zero offset.
            index += mAdapter.getHeaderLayoutCount();
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(index, 0);
        }
    }

    @Override
    public void handleHomeNewsList(NewsMainEntity entity, boolean loadMore) {
        ArrayList<NewsEntity> data = null;
        if (entity != null) {
            data = entity.getData();
        }
        ArrayList<NewsEntity> scrollList = null;
        if (entity != null) {
            scrollList = entity.getDataScroll();
        }
        // The scroll list passes through insertScrollAdData before it is used to decide whether
        // the channel header is shown.
        scrollList = insertScrollAdData(scrollList);

        if (data != null && !data.isEmpty()) {
            // The list changes only when isRefresh is set; other responses leave it as it is.
            if (isRefresh) {
                // The channel header is removed before it is conditionally re-added, so it
                // disappears when a refresh brings no scroll items.
                if (channelHeader.getParent() instanceof ViewGroup && mAdapter.getHeaderLayoutCount() > 0) {
                    mAdapter.removeHeaderView(channelHeader);
                }

                if (scrollList != null && !scrollList.isEmpty()) {
                    mAdapter.addHeaderView(channelHeader);
                    channelHeader.setNewsList(scrollList, loadMore);
                }

                // groupNewsEntity runs after the channel header is added, so the grid header lands
                // below it.
                mAdapter.setList(groupNewsEntity(data));
            }
        } else {
            // 刷新时返回空数据显示暂无数据
            if (isRefresh) {
                if (channelHeader.getParent() instanceof ViewGroup && mAdapter.getHeaderLayoutCount() > 0) {
                    mAdapter.removeHeaderView(channelHeader);
                }
                // With no articles but a scroll list, the header stays above an empty list; with
                // neither, the no-data view is shown.
                if (scrollList != null && !scrollList.isEmpty()) {
                    mAdapter.addHeaderView(channelHeader);
                    channelHeader.setNewsList(scrollList, loadMore);
                    mAdapter.setList(new ArrayList<>());
                } else {
                    showNoData();
                }
            }
        }
    }

    @Override
    public void handleHomeRecommend(NewsMainEntity entity) {

    }

    @Override
    public void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> data) {
        // Passes the per-article info map to the adapter as it is.
        mAdapter.setInfoMap(data);
    }

    @Override
    public void handleSupport(BaseResponse response) {
        NewsHomeViewHelper.handleSupport(this, response);
    }

    @Override
    public void handleTradeSubList(BaseResponse response) {
        NewsHomeViewHelper.handleTradeSubList(this, response);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Re-requests the list with the refresh flag and reports the refresh to ChatNavigator with
        // the channel name, or an empty string without a channel.
        mPresenter.requestNewsList(true, mPage);
        ChatNavigator.getInstance().onChannelRefresh(getContext(), channelNavBean != null ? channelNavBean.getName() : "");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Only defers to the base class; no page request is made here.
        super.onLoadMore(refreshLayout);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NavChildEvent navChildEvent) {
        // Reacts only to events for this channel's id; the event's navChild and its id are
        // dereferenced without null checks.
        if (channelNavBean != null && navChildEvent.navChild.getId().equals(channelNavBean.getId())) {
            // Stops any fling first so it cannot move the list after the jump to the top, then
            // starts an automatic refresh.
            mRecyclerView.stopScroll();
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(0, 0);
            mRefreshLayout.autoRefresh();
        }
    }
}
