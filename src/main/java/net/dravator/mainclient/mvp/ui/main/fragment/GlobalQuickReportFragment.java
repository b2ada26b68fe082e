/*
 * Shows a paged news list for one column, whose id and type come from cached settings with fixed
 * fallbacks, under a collapsing app bar that fades its background image and swaps in a toolbar as
 * it collapses. A day and year-month header follows the release date of the first loaded or first
 * visible item. Tapping the header opens a date picker that routes to a separate screen for the
 * chosen day. The play-all button turns the loaded items that carry audio into AudioItem objects,
 * binds the music service and hands the queue, with a paging descriptor, to the player. The shared
 * state is selectedDate: the header, the scroll listener and page loads write it, and the picker
 * and play-all read it.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import com.luck.picture.lib.tools.DoubleUtils;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.ViewUtils;
import net.dravator.mainclient.mvp.model.entity.news.GlobalQuickReportInfo;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;
import net.dravator.mainclient.mvp.tools.DatePickerUtils;
import net.dravator.mainclient.mvp.tools.music.entity.Constants;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.main.adapter.GlobalQuickReportAdapter;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.mainclient.mvp.ui.voice.activity.AiAudioActivity;
import net.dravator.mainclient.mvp.ui.widget.ListRefreshHeader;
import net.dravator.mainclient.mvp.ui.widget.headview.ChannelHeader;

import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;

/**
 * 全球速递
 */
public class GlobalQuickReportFragment extends NewsHomeFragment implements ServiceConnection {
    /**
     * Bundle key under which a Parcelable GlobalQuickReportInfo travels to the single-day screen,
     * from both skipToSingleDate and nothing else in this class.
     */
    public static final String EXTRA_KEY_GLOBAL_QUICK_REPORT_INFO = "EXTRA_KEY_GLOBAL_QUICK_REPORT_INFO";
    @BindView(R.id.layout_header)
    View layout_header;
    @BindView(R.id.iv_head_bg)
    ImageView iv_head_bg;
    @BindView(R.id.iv_live_cloud_header)
    ImageView iv_live_cloud_header;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.toolbar_live)
    View toolbar_live;
    @BindView(R.id.appbar_user_home_page)
    AppBarLayout appbarUserHomePage;
    @BindView(R.id.layout_date)
    View layout_date;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_year_month)
    TextView tv_year_month;
    @BindView(R.id.banner)
    ChannelHeader globalQuickReportBanner;
    @BindView(R.id.iv_play_all)
    View iv_play_all;

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return null;
    }

    /**
     * Set to today's "yyyy-MM-dd" in initWidget and not reassigned elsewhere in this class, so
     * every loadData request uses that day while selectedDate follows the header.
     */
    String currentDate = "";
    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        needShowHeaderView = false;
        removeFloatAd = true;

        // Builds channelNavBean, which getRecyclerAdapter, skipToSingleDate and playAll read
        // later; each of them tolerates it being null.
        initNavData();
    }
    /**
     * A cached id of 0 counts as unset: a cached 0 returns 288269, while any other value, such as
     * 1234, is returned unchanged.
     */
    public static long getEffectiveColumnId() {
        long columnId = AppCacheUtils.getSubaoColumnId();
        return columnId == 0 ? 288269L : columnId;
    }

    /**
     * Same rule for the column type: a cached 0 becomes 4002, anything else passes through.
     */
    public static long getEffectiveColumnType() {
        long columnType = AppCacheUtils.getSubaoColumnType();
        return columnType == 0 ? 4002L : columnType;
    }

    /**
     * The effective id and type are stored as strings, the channel is marked neither fixed nor
     * recommended, and news_recommend is set to NONE so the adapter gets no recommendation mode.
     */
    protected void initNavData() {
        long columnId = getEffectiveColumnId();
        long columnType = getEffectiveColumnType();
        channelNavBean = new NavChildEntity(columnId + "", 0);
        channelNavBean.setColumnType(columnType + "");
        channelNavBean.setIsFixed(0);
        channelNavBean.setIsRecommand(0);
        news_recommend = CommentEnums.RecommendType.NONE;
    }
    @Override
    protected void loadData() {
        String dateToUse = currentDate;
        // The paging state isRefresh and mPage comes from the base class; the date is always
        // currentDate, not the date shown in the header.
        mPresenter.requestNewsList(isRefresh, mPage, dateToUse, 1);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        toolbar_live.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        ListRefreshHeader refreshHeader = new ListRefreshHeader(mContext);
        mRefreshLayout.setRefreshHeader(refreshHeader);
        setRecylerMode(RecyclerMode.BOTH);
        initCoordinateListener();

        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.openLiveSearch(mContext);
            }
        });

        layout_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSelectedDate();
            }
        });

        iv_play_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps in quick succession are dropped so one burst does not bind the service and
                // queue playback twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                playAll();
            }
        });

        currentDate = TimeUtils.date2String(TimeUtils.getNowDate(),"yyyy-MM-dd");

        // Only fills the header text and selectedDate, without the scroll and refresh that
        // onSelectedDate adds.
        initDate(currentDate);

        // The listener casts the layout manager to LinearLayoutManager, so the list must use one.
        setupScrollListener(mRecyclerView);
    }
    private void initCoordinateListener() {
        appbarUserHomePage.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Both values live in the listener and persist across offset callbacks.
            int totalScrollRange = 0;
            int mCollapseDistance = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int distance = appBarLayout.getTotalScrollRange();
                if (totalScrollRange != distance) {
                    totalScrollRange = distance;
                }
                // Recomputed on every callback while it is still 0, so it settles once the
                // measured header image and toolbar heights differ.
                if (mCollapseDistance == 0) {
                    mCollapseDistance = iv_head_bg.getMeasuredHeight() - toolbar_live.getMeasuredHeight();
                }
                // Example: an offset of -150 with a scroll range of 300 gives alpha 0.5, so the
                // background image is drawn at opacity 0.5.
                float alpha = Math.abs(verticalOffset * 1f) / totalScrollRange;
                //背景占比
                ViewUtils.setViewAlpha(iv_head_bg, 1 - alpha);
                // With banner items, the toolbar shows once the bar has collapsed past
                // mCollapseDistance; without them it shows only above half collapse, so at exactly
                // 0.5 it stays invisible.
                if (globalQuickReportBanner.getScrollNewsSize() > 0) {
                    if (Math.abs(verticalOffset) > mCollapseDistance) {
                        toolbar_live.setVisibility(View.VISIBLE);
                    } else {
                        toolbar_live.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (alpha > 0.5) {
                        toolbar_live.setVisibility(View.VISIBLE);
                    } else {
                        toolbar_live.setVisibility(View.INVISIBLE);
                    }
                }

            }
        });
    }

    /**
     * Header date in "yyyy-MM-dd"; an empty value makes the picker open at today.
     */
    String selectedDate = "";
    /**
     * With an empty list it calls onClickNoData; otherwise it expands the bar, scrolls to the top
     * after 100 ms and calls autoRefresh 100 ms after that, so the refresh starts from an expanded
     * list at its top.
     */
    private void onSelectedDate(String date) {
        String[] dateParts = DatePickerUtils.splitDateParts(date);
        // When splitDateParts returns null the header text stays as it was, but selectedDate is
        // still updated.
        if (dateParts != null) {
            String yearMonth = dateParts[0];
            String day = dateParts[1];
            tv_day.setText(day);
            tv_year_month.setText(yearMonth);
        }
        selectedDate = date;
        setRecylerMode(RecyclerMode.BOTH);
        appbarUserHomePage.setExpanded(true);
        if (mAdapter.getData().isEmpty()) {
            onClickNoData();
        } else {
            appbarUserHomePage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.scrollToPosition(0);
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRefreshLayout.autoRefresh();
                        }
                    }, 100);
                }
            }, 100);
        }



    }
    private void initDate(String date) {
        String[] dateParts = DatePickerUtils.splitDateParts(date);
        if (dateParts != null) {
            String yearMonth = dateParts[0];
            String day = dateParts[1];
            tv_day.setText(day);
            tv_year_month.setText(yearMonth);
        }
        selectedDate = date;
    }

    private void onClickSelectedDate() {
        // The picker opens at the header's date, parsed as "yyyy-MM-dd", or at today when nothing
        // is set.
        Date currentSelectedDate = TextUtils.isEmpty(selectedDate) ? TimeUtils.getNowDate() :
                TimeUtils.string2Date(selectedDate, "yyyy-MM-dd");
        DatePickerUtils.showDatePickerWithDate(requireContext(), currentSelectedDate,
                new DatePickerUtils.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String selectedDate) {
                        // The picked date does not change this list; it opens a separate screen
                        // for that day.
                        skipToSingleDate(selectedDate);
                    }
                });
    }

    private void skipToSingleDate(String date) {
        // Nothing opens while channelNavBean is null; the timestamp is parsed only for a non-empty
        // date, otherwise only the date string is sent.
        if (channelNavBean != null) {
            GlobalQuickReportInfo reportInfo = new GlobalQuickReportInfo();
            reportInfo.setColumnId(channelNavBean.getId());
            reportInfo.setColumnType(channelNavBean.getColumnType());
            reportInfo.setNewsDate(date);
            if (!TextUtils.isEmpty(date)) {
                long newsTimestamp = TimeUtils.string2Millis(date, "yyyy-MM-dd");
                reportInfo.setNewsTimestamp(newsTimestamp);
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable(EXTRA_KEY_GLOBAL_QUICK_REPORT_INFO, reportInfo);
            RouteNavigator.navigateTo(requireContext(), "/news/GlobalQuickReportActivity", bundle);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_global_quick_report;
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // The adapter is also kept in mAdapter, which the scroll listener, showMessage and playAll
        // read.
        mAdapter = new GlobalQuickReportAdapter(requireContext());
        ((GlobalQuickReportAdapter)mAdapter).setShowInGlobalQuickReport(true);
        mAdapter.setColumnName(channelNavBean != null ? channelNavBean.getName() : "");
        mAdapter.setIsRecommend(news_recommend);
        mAdapter.setFromTiype("GlobalQuickReport");
        // The theme flag is set only when a channel exists; otherwise the adapter keeps its own
        // default.
        if(channelNavBean!=null){
            boolean isThemeChannel = AppCacheUtils.isThemeChannel(channelNavBean.getId());
            mAdapter.setTopic(isThemeChannel);
        }
        return mAdapter;
    }

    @Override
    protected void showEmptyLoading() {
        // The loading view is inflated once and reused on later calls.
        if (emptyLoading == null) {
            emptyLoading = getLayoutInflater().inflate(R.layout.layout_empty_loading, null, false);
        }
        // detach from a previous parent before handing it to the adapter
        ViewGroup parent = (ViewGroup) emptyLoading.getParent();
        if (parent != null) {
            parent.removeView(emptyLoading);
        }
        mAdapter.setEmptyView(emptyLoading);
    }

    @Override
    protected void showNoData() {
        super.showNoData();
    }

    public void setupScrollListener(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Starts empty for each listener, so the first date seen is only recorded. Example:
            // with day A items followed by day B items, the first callback records A, and
            // scrolling until a B item is first visible sets the header to B.
            private String lastDate = "";

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 获取第一个可见项的位置
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

                // 检查位置是否有效
                if (firstVisiblePosition >= 0 && firstVisiblePosition < mAdapter.getData().size()) {
                    // 获取第一个可见项的实体
                    MultiItemEntity multiItemEntity = (MultiItemEntity) mAdapter.getData().get(firstVisiblePosition);

                    // Rows that are not NewsEntity leave lastDate unchanged.
                    if (multiItemEntity instanceof NewsEntity) {
                        // 获取实体对应的日期
                        String currentDateString = TimeUtils.millis2String(((NewsEntity) multiItemEntity).getRelaseDateTimeStamp(), "yyyy-MM-dd");

                        // 检查日期是否改变
                        if (!currentDateString.equals(lastDate)) {

                            // 更新日期
                            if (!TextUtils.isEmpty(lastDate)) {
                                updateDateUi(currentDateString);
                            }
                            lastDate = currentDateString;
                        }
                    }
                }
            }
        });
    }
    /**
     * Also writes selectedDate, so the picker and play-all use the scrolled-to day; the views are
     * null-checked because unbind clears them.
     */
    private void updateDateUi(String newsDate) {
        this.selectedDate = newsDate;
        String[] dateParts = DatePickerUtils.splitDateParts(newsDate);
        // Needs both a year-month part and a day part; otherwise neither text changes.
        if (dateParts != null && dateParts.length >= 2) {
            String yearMonth = dateParts[0];
            String day = dateParts[1];
            if(tv_day!=null) {
                tv_day.setText(day);
            }
            if(tv_year_month!=null) {
                tv_year_month.setText(yearMonth);
            }
        }
    }
    @Override
    public void showMessage(String s) {

        // An empty list shows the no-data page instead of a toast; a null message falls back to
        // the network_not_geili string.
        if (mAdapter.getData().isEmpty()) {
            showNoData();
        } else {
            HToast.show(s == null ? getString(R.string.network_not_geili) : s);
        }
    }

    @Override
    protected void showScrollNews(ArrayList<NewsEntity> scrollNews, boolean isRefresh) {
        if(globalQuickReportBanner!=null) {
            globalQuickReportBanner.setNewsList(scrollNews, isRefresh);
        }

    }



    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Both modes are restored before the base refresh, so load-more works again after a
        // refresh.
        setRecylerMode(RecyclerMode.BOTH);
        super.onRefresh(refreshLayout);
    }

    @Override
    public void handleHomeNewsList(NewsMainEntity newsList, boolean refresh) {

        super.handleHomeNewsList(newsList, refresh);

        // After the base class has applied the page, the first page syncs the header with the
        // release date of its first item, when that item is a NewsEntity.
        if(mPage==1&&!mAdapter.getData().isEmpty()){
            MultiItemEntity multiItemEntity = (MultiItemEntity) mAdapter.getData().get(0);
            if(multiItemEntity instanceof NewsEntity){
                String newsDate = TimeUtils.millis2String(((NewsEntity) multiItemEntity).getRelaseDateTimeStamp(),"yyyy-MM-dd");
                updateDateUi(newsDate);
            }
        }


    }


    /**
     * Clearing on pause and refreshing on resume also happens for channel switches below.
     */
    public void onActivityPause() {
        if (globalQuickReportBanner != null) {
            globalQuickReportBanner.clear();
        }
    }

    public void onActivityResume() {
        if (globalQuickReportBanner != null) {
            globalQuickReportBanner.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases any binding that playAll made.
        unBindMusicService();
    }

    @Override
    protected void onChannelPause() {
        super.onChannelPause();
        if (globalQuickReportBanner != null) {
            globalQuickReportBanner.clear();
        }
    }

    @Override
    protected void onChannelResume() {
        super.onChannelResume();
        if (globalQuickReportBanner != null) {
            globalQuickReportBanner.refresh();
        }
    }

    private void playAll() {
        // Returns before binding when there is no adapter or no playable item, so the service is
        // bound only when there is something to play.
        if (mAdapter == null) {
            return;
        }
        List<AudioItem> audioItems = transformModel(mAdapter.getData());
        if (audioItems == null || audioItems.size() == 0) {
            return;
        }
        bindMusicService();
        // Playback starts 500 ms after the bind request; channelNavBean, selectedDate and mPage
        // are read when the task runs, and play starts at index 0 with needMore set to 1.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (channelNavBean != null) {
                    GlobalQuickReportInfo reportInfo = new GlobalQuickReportInfo();
                    reportInfo.setColumnId(channelNavBean.getId());
                    reportInfo.setColumnType(channelNavBean.getColumnType());
                    reportInfo.setNewsDate(selectedDate);
                    reportInfo.setNeedMore(1);
                    if (!TextUtils.isEmpty(selectedDate)) {
                        long newsTimestamp = TimeUtils.string2Millis(selectedDate, "yyyy-MM-dd");
                        reportInfo.setNewsTimestamp(newsTimestamp);
                    }
                    reportInfo.setPageNum(mPage);
                    MusicPlayerController.playAudioList(audioItems, getPlayQueueId(),
                            0, false, false, false, true, reportInfo);
                }
            }
        }, 500);
    }
    private List<AudioItem> transformModel(List<MultiItemEntity> list) {
        // A null list gives an empty result, which playAll treats as nothing to play.
        if (list == null) {
            return new ArrayList<>();
        }
        List<AudioItem> audioItems = new ArrayList<>();
        for (MultiItemEntity multiItemEntity : list) {
            if (multiItemEntity instanceof NewsEntity) {
                NewsEntity newsEntity = (NewsEntity) multiItemEntity;
                // Items of type 882 are skipped, and so are items with neither an audio URL nor a
                // summary URI; an item with only one of the two is kept.
                if (multiItemEntity.getItemType() == 882||TextUtils.isEmpty(newsEntity.getAudioUrl())&&TextUtils.isEmpty(newsEntity.getIntelligentSummaryUri())) {
                    continue;
                }
                AudioItem audioItem = new AudioItem();
                // Every item gets special id 1001, the same value that getPlayQueueId uses.
                audioItem.setSpecialID(1001L);
                audioItem.setAudioUrl(newsEntity.getAudioUrl());
                audioItem.setSummaryMusicUrl(newsEntity.getIntelligentSummaryUri());
                long longID = getLongID(newsEntity);
                audioItem.setId(longID);
                audioItem.setAudioId(longID);
                audioItem.setAudioTitle(newsEntity.getTopic());
                audioItem.setTitle(newsEntity.getLongTitle());
                audioItem.setShortTitle(newsEntity.getTopicShort());
                audioItem.setTTSContentNewsFull(newsEntity.getContent());
                audioItem.setTTSContentNewsSummary(newsEntity.getSummary());
                audioItem.setShareUrl(newsEntity.getShareurl());
                audioItem.setShareImg(newsEntity.getShareImage());
                audioItem.setTTSMode(false);
                audioItem.setGlobalReport(true);
                audioItem.setListImgs(newsEntity.getImglist());
                audioItems.add(audioItem);
            }
        }
        return audioItems;
    }

    /**
     * A non-numeric id logs a stack trace and yields 0, which is then used as both the item id and
     * the audio id.
     */
    private long getLongID(NewsEntity newsEntity) {
        long longID = 0;
        try {
            longID = Long.parseLong(newsEntity.getId());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return longID;
    }
    /**
     * The queue id comes from AiAudioActivity's simple name and 1001, so every play-all call uses
     * the same queue id.
     */
    private String getPlayQueueId() {
        return Constants.generatePlayQueueId(true, AiAudioActivity.class.getSimpleName(), 1001L);
    }
    private MusicPlayerController.ServiceBinding mToken;
    /**
     * The token is kept so onDestroy can unbind; an earlier binding is released first.
     */
    private void bindMusicService() {
        unBindMusicService();
        mToken = MusicPlayerController.bindToService(requireContext(), this);
    }
    /**
     * Clearing the token makes repeat calls do nothing.
     */
    private void unBindMusicService() {
        if (mToken != null) {
            MusicPlayerController.unbindFromService(mToken);
            mToken = null;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        initServiceData();
    }
    private void initServiceData() {

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
