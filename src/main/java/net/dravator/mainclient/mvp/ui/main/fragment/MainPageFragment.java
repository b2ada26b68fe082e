/*
 * Hosts the home screen: a tab strip over a ViewPager of news channels, with a pull-to-refresh
 * header, a panel for picking and ordering channels, skin and grayscale theming, and a header for
 * local-area channels. The presenter's channel index arrives in handleGetIndexChannels. There,
 * local-area names are rewritten and special-line channels may be dropped before the lists feed
 * the adapter, the tab strip and the picker. mNavIndexChannels and currentIndex are shared by the
 * tab decorator, the picker callbacks, the page-change listener and the EventBus handlers.
 * initWidget must build the refresh header and the adapter before notifySkin and setData2SmartView
 * use them.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.dravator.carousel.OnItemClickListener;
import com.dravator.xinhuasdk.base.fragment.HBaseTitleFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.SpUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import page.RefreshablePage;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.ChannelCache;
import net.dravator.mainclient.di.component.main.MainPageComponent2;
import net.dravator.mainclient.di.module.main.MainPageModule;
import net.dravator.mainclient.mvp.MainActivity;
import net.dravator.mainclient.mvp.contract.main.MainPageContract;
import net.dravator.mainclient.mvp.model.data.main.NameHolder;
import net.dravator.mainclient.mvp.model.entity.news.LocalShareInfo;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavIndexEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsTopEntity;
import net.dravator.mainclient.mvp.model.entity.news.WeatherBean;
import net.dravator.mainclient.mvp.model.entity.search.SearchHotEntity;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.model.event.ChannelsUrlErrorEvent;
import net.dravator.mainclient.mvp.model.event.DelayEvent;
import net.dravator.mainclient.mvp.model.event.EmptyEvent;
import net.dravator.mainclient.mvp.model.event.FirstLocationEvent;
import net.dravator.mainclient.mvp.model.event.HandPhotoMoreClickEvent;
import net.dravator.mainclient.mvp.model.event.HandPhotoScrollEvent;
import net.dravator.mainclient.mvp.model.event.LocationModel;
import net.dravator.mainclient.mvp.model.event.NavChildEvent;
import net.dravator.mainclient.mvp.model.event.PlaybackEvent;
import net.dravator.mainclient.mvp.model.event.SelectionEvent;
import net.dravator.mainclient.mvp.model.event.ShareInfoEvent;
import net.dravator.mainclient.mvp.model.event.SubscribeEvent;
import net.dravator.mainclient.mvp.model.event.ToggleEvent;
import net.dravator.mainclient.mvp.model.event.ToggleStateEvent;
import net.dravator.mainclient.mvp.model.event.TitleEvent;
import net.dravator.mainclient.mvp.model.event.WeatherEvent;
import net.dravator.mainclient.mvp.presenter.main.MainPagePresenter;
import net.dravator.mainclient.mvp.tools.DrawableUtils;
import net.dravator.mainclient.mvp.tools.GrayUtils;
import net.dravator.mainclient.mvp.tools.SkinUtils;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;
import net.dravator.mainclient.mvp.ui.main.adapter.ChannelPagerAdapter;
import net.dravator.mainclient.mvp.ui.vip_enum.ChannelEnums;
import net.dravator.mainclient.mvp.ui.widget.ListRefreshHeader;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;
import net.dravator.mainclient.mvp.ui.widget.tabpick.TabPickerView;
import net.dravator.statistic.StatisticTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tabdecor.TabDecorate;

/**
 * Serves as the MVP view for MainPagePresenter, the refresh listener for the pull header and a
 * carousel item-click listener. Many EventBus subscriber methods below take events from other
 * screens.
 */
public class MainPageFragment extends HBaseTitleFragment<MainPagePresenter> implements MainPageContract.View, OnRefreshListener, OnItemClickListener {

    @BindView(R.id.ic_home_xhs)
    ImageView ic_home_xhs;

    @BindView(R.id.tabTVNavigation)
    SlidingTabLayout10 mTabTVNavigation;

    @BindView(R.id.viewPager)
    UITabViewPager viewPager;

    @BindView(R.id.llMgrAdd)
    LinearLayout llBtnColumns;
    @BindView(R.id.searchMain)
    RelativeLayout llSearchMain;
    @BindView(R.id.ibtnCloumns)
    ImageView iBtnColumns;


    /**
     * 头部
     */
    @BindView(R.id.iv_home_search)
    ImageView iv_home_search;

    @BindView(R.id.iv_speech_mode)
    ImageView iv_speech_mode;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.iv_local_header_bg)
    ImageView iv_local_header_bg;
    @BindView(R.id.iv_top_bg)
    ImageView iv_top_bg;
    @BindView(R.id.tv_weather_desc)
    TextView tv_weather_desc;
    @BindView(R.id.tv_weather_icon)
    ImageView tv_weather_icon;
    @BindView(R.id.view_tab_picker)
    TabPickerView mViewTabPicker;
    @BindView(R.id.mCollapsingToolbarLayout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.appbar_layout_main)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_local_header_change_province)
    TextView tv_local_header_change_province;
    @BindView(R.id.layout_tab_bg)
    RelativeLayout layout_tab_bg;
    @BindView(R.id.layout_local_header)
    RelativeLayout layout_local_header;
    @BindView(R.id.layout_local_header_main)
    LinearLayout layout_local_header_main;
    @BindView(R.id.layout_local_tab)
    LinearLayout layout_local_tab;
    @BindView(R.id.view_local_header_mask)
    View view_local_header_mask;
    @BindView(R.id.layout_weather)
    ConstraintLayout layout_weather;
    @BindView(R.id.main_page_top_bg)
    View main_page_top_bg;


    /**
     * The current channel index, with an ordered list and a full list. It stays null until the
     * presenter delivers one, and the picker may replace it later. The tab decorator, the picker
     * and the location handlers all read it.
     */
    private NavIndexEntity mNavIndexChannels;

    /**
     * Created in initViewPager during initWidget. Some callers check it for null;
     * onPageChangeCall, checkIsLocal and checkIsHandPhoto assume it exists and that getChannel
     * returns a non-null entry.
     */
    protected ChannelPagerAdapter mainNavAdapter;


    /**
     * Loaded in initColumnOpenAnim. Its end callback, not the click itself, opens the channel
     * picker.
     */
    private Animation mAddRotateAnim;

    ListRefreshHeader refreshHeader;
    AppConfigEntity appConfigEntity;

    /**
     * Gates the local-header behaviour. checkIsLocal on page change, stretching of the header
     * image while pulling, and fading of the local tab on collapse all run only while this is
     * true.
     */
    boolean useNewLocalUI = false;
    /**
     * Starts at 1, the same value as IMPORTANT_NEWS_POS, so the first setCurrentTab in
     * setData2SmartView selects the second tab. onPageSelected stops the page at this index before
     * overwriting it.
     */
    private int currentIndex = 1;
    /**
     * The first setUserVisibleHint call only sets this flag. Every later call posts a
     * PlaybackEvent.
     */
    private boolean isFirstVisible = false;
    boolean isUseSkin = false;//是否使用皮肤功能
    public static final int IMPORTANT_NEWS_POS = 1;
    /**
     * Stretch factor for the local header image while the refresh header is pulled. It is never
     * below 1, and it is reused when a new background image finishes loading.
     */
    float scalePercent = 1f;
    /**
     * Base height of the local header image: half the app screen width, computed once when the
     * fragment is constructed. On a 1080 px wide screen it is 540 px.
     */
    int local_header_bg_height = ScreenUtils.getAppScreenWidth() / 2;
    boolean isPaused;

    @OnClick({R.id.llMgrAdd, R.id.iv_speech_mode, R.id.iv_home_search, R.id.tv_local_header_change_province})
    public void onClick(View view) {
        // The column button only starts the rotate animation; the picker opens when the animation
        // ends. The province button broadcasts an EmptyEvent for another screen to handle. The
        // speech button routes to the audio screen with no extras.
        switch (view.getId()) {
            case R.id.tv_local_header_change_province:
                EventBus.getDefault().post(new EmptyEvent());
                break;
            case R.id.iv_home_search:
                skipSearch();
                break;
            case R.id.llMgrAdd:
                iBtnColumns.startAnimation(mAddRotateAnim);
                break;
            case R.id.iv_speech_mode:
                RouteNavigator.navigateTo(mContext, "/voice/AudioFMActivity", null);
                break;
        }
    }

    /**
     * A plain constructor call, with no arguments in a Bundle.
     */
    public static MainPageFragment newInstance() {
        return new MainPageFragment();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component with a module holding this view, then injects into this fragment.
        MainPageComponent2.builder()
                .appComponent(appComponent)
                .mainPageModule(new MainPageModule(this))
                .build()
                .inject(this);
    }

    /**
     * Required by the base contract; data reaches this fragment through the presenter callbacks
     * and events instead.
     */
    @Override
    public void setData(Object data) {

    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_main_page;
    }


    /**
     * 确认channelName是否为当前所在地
     *
     * @param channelName
     */
    private boolean checkCurrentLocation(String channelName) {
        // The match is loose. A channel matches when its name equals the cached location name, or
        // when either name contains the other: a channel named "Guangdong" matches a location
        // named "Guangdong Province". An empty channel name, a missing location, or an empty
        // location name all give false.
        if (TextUtils.isEmpty(channelName)) {
            return false;
        }
        LocationModel model = AppCacheUtils.getLocation(mContext);
        if (model != null) {
            String locationName = model.getName();
            if (!TextUtils.isEmpty(locationName)) {
                if (!TextUtils.equals(channelName, locationName)) {
                    return channelName.contains(locationName) || locationName.contains(channelName);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void handleTopNews(NewsTopEntity topEntity) {

    }

    @Override
    public void handleRollHotWord(ArrayList<SearchHotEntity> hotWordList) {

    }

    @Override
    public void handleChannelsUrlError() {
        // Posts the error only while nothing has loaded. A failure after a successful load keeps
        // the existing tabs.
        if (mNavIndexChannels == null) {
            EventBus.getDefault().post(new ChannelsUrlErrorEvent());
        }
    }

    @Override
    public void showMessage(String message) {
        // These overrides forward to the contract interface's default methods and add no behaviour
        // of their own.
        MainPageContract.View.super.showMessage(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        MainPageContract.View.super.launchActivity(intent);
    }

    @Override
    public void killMyself() {
        MainPageContract.View.super.killMyself();
    }

    @Override
    public void showLoading() {
        MainPageContract.View.super.showLoading();
    }

    @Override
    public void hideLoading() {
        MainPageContract.View.super.hideLoading();
    }

    private void initViewPager() {
        // The adapter uses the child fragment manager, so channel pages belong to this fragment
        // rather than to the activity.
        mainNavAdapter = new ChannelPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mainNavAdapter);
        // Tab positions come from the adapter and may still fall outside order_data. That case is
        // caught and the tab gets no decoration. Only a local-area tab whose name matches the cached location
        // gets the location icon; every other tab gets null.
        mTabTVNavigation.setTabDecorateProvider(position -> {
            // Positions are read from mNavIndexChannels order_data, not from the adapter. After a
            // picker edit the two are updated together in onPickingFinished.
            if (mNavIndexChannels != null && mNavIndexChannels.getOrder_data() != null && !mNavIndexChannels.getOrder_data().isEmpty()) {
                List<NavChildEntity> entities = mNavIndexChannels.getOrder_data();
                try {
                    NavChildEntity entity = entities.get(position);
                    if (entity == null) {
                        return null;
                    }
                    if (!TextUtils.equals(entity.getColumnType(), ChannelEnums.ChannelCategory.LOCAL_AREA.getChannelId())) {
                        return null;
                    }
                    String channelName = entity.getName();
                    boolean result = checkCurrentLocation(channelName);
                    if (result) {
                        TabDecorate tabDecorate = new TabDecorate();
                        tabDecorate.setShowIcon(true);
                        tabDecorate.setIconPosition(1);
                        tabDecorate.setIconRes(R.mipmap.ic_location_tag_black);
                        return tabDecorate;
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
            return null;
        });

        // The decorate provider is set before setViewPager so that the tabs built from the pager
        // can already use it.
        mTabTVNavigation.setSmoothScrollingEnabled(true);
        mTabTVNavigation.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Switching pages releases every video unless the small-window player is floating
                // or active, so a floating video survives a tab change.
                if (!SmallWinManager.getInstance().isFloating() && !SmallWinManager.getInstance().isActive()) {
                    GSYVideoManager.releaseAllVideos();
                }
                // Calls onStop directly on the fragment of the page being left. The -1 check and
                // the null check guard the first selection and the time before the adapter exists.
                if (-1 != currentIndex && null != mainNavAdapter)
                    mainNavAdapter.getItem(currentIndex).onStop();
                // currentIndex is updated before onPageChangeCall so that the analytics record the
                // newly selected channel.
                currentIndex = position;
                onPageChangeCall(position);
                // Refresh is re-enabled only for pages that are not hand-shoot channels. On a
                // hand-shoot page the setting is left to onHandPhotoScroll, which follows that
                // list's scroll events.
                if (!checkIsHandPhoto(currentIndex)) {
                    refreshLayout.setEnableRefresh(true);
                }
                // The local-header layout switches only under the new local UI; otherwise the
                // header views stay as initWidget left them.
                if (useNewLocalUI) {
                    checkIsLocal(currentIndex);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void onPageChangeCall(int position) {
        // Records the selected channel id under category_id with the click_category flag. This
        // assumes the adapter has a channel at this position.
        ParamsBuilder.getInstance().addParam("category_id", mainNavAdapter.getChannel(position).getId())
                .addFlag("click_category");
    }

    private void initTabPicker() {
        mViewTabPicker.setOnTabPickingListener(new TabPickerView.OnTabPickingListener() {

            // Set by any remove, insert or move and cleared when picking finishes. Closing the
            // picker without edits therefore skips rebuilding the adapter and rewriting the cache.
            private boolean changed = false;

            @Override
            public void onPickingFinished(List<NavChildEntity> orderData, List<NavChildEntity> allData) {
                if (!changed) {
                    return;
                }
                changed = false;
                // Null lists leave everything unchanged, although the changed flag has already
                // been cleared.
                if (orderData != null && allData != null) {
                    if (mainNavAdapter != null) {
                        mainNavAdapter.setData(orderData);
                        mTabTVNavigation.notifyDataSetChanged();
                    }
                    NavIndexEntity index = new NavIndexEntity();
                    // The casts require the picker to hand back ArrayLists; any other List type
                    // throws ClassCastException here. The adapter and tab strip are updated first,
                    // then the index is kept for the tab strip, cached in memory and persisted.
                    index.setOrder_data((ArrayList<NavChildEntity>) orderData);
                    index.setData((ArrayList<NavChildEntity>) allData);
                    mNavIndexChannels = index;
                    mTabTVNavigation.notifyDataSetChanged();
                    ChannelCache.setCachedIndex(index);
                    ChannelCache.saveIndex(mContext, index);
                }
            }

            @Override
            public void onRemove(int position, NavChildEntity channel) {
                changed = true;
            }

            @Override
            public void onInsert(NavChildEntity channel) {
                changed = true;
            }

            @Override
            public void onSelected(final int newPos) {
                // Posted to the picker view's message queue, so the page switch runs on a later
                // UI-thread pass, after the picker's current callback returns.
                mViewTabPicker.post(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setCurrentItem(newPos);
                    }
                });
            }

            @Override
            public void onMove(int fromPos, int offset) {
                changed = true;
            }
        });
        // The activity's bottom navigation is hidden while the picker shows and restored when it
        // hides. activity is assigned in initWidget before any animation can run.
        mViewTabPicker.setOnShowAnimation(animator -> {
            activity.showOrHideNav(false);
        });
        mViewTabPicker.setOnHideAnimator(animator -> {
            activity.showOrHideNav(true);
        });
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Pushes the search bar down by the status bar height so it is not drawn under it.
        BarUtils.addMarginTopEqualStatusBarHeight(llSearchMain);
        // The refresh header must exist before notifySkin, which sets its loading icon colour, and
        // before setGrayEffect in onViewCreated.
        refreshHeader = new ListRefreshHeader(mContext);
        refreshHeader.setAccentColor(Color.BLACK);
        refreshHeader.setChannel(true);
        mTabTVNavigation.setMainPageUi(true);
        isUseSkin = AppCacheUtils.isSkinEnabled();
        notifySkin(isUseSkin);

        // Requires the hosting context to be MainActivity; any other host throws
        // ClassCastException here.
        activity = (MainActivity) mContext;
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        // Stays hidden until handleGetIndexChannels finds a non-empty ordered list.
        llBtnColumns.setVisibility(View.GONE);
        refreshLayout.setRefreshHeader(refreshHeader);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnMultiListener(new com.scwang.smart.refresh.layout.simple.SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader refreshHeader, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                if (useNewLocalUI) {
                    // The scale grows by half the pull fraction: a 40% pull gives 1.2, so the 540
                    // px base height becomes 648 px. The clamp keeps a negative percent from
                    // shrinking the image below its base height.
                    scalePercent = 1.0f + (percent * 0.5f);
                    if (scalePercent < 1.0f) {
                        scalePercent = 1.0f;
                    }
                    // The image is resized only on a local page whose background image loaded
                    // successfully; otherwise pulling leaves the header untouched.
                    if (isLocal && hasBackgroundImg & imgLoadSucceed) {
                        ViewGroup.LayoutParams layoutParams = iv_local_header_bg.getLayoutParams();
                        layoutParams.height = (int) (local_header_bg_height * scalePercent);
                        iv_local_header_bg.setLayoutParams(layoutParams);
                    }
                }
            }
        });
        // The animation is loaded before the picker is wired, and the adapter before the tab
        // strip, because later steps use them.
        initColumnOpenAnim();
        initViewPager();
        initTabPicker();

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (useNewLocalUI) {
                    // The local tab fades as the bar collapses. An offset of -150 with a scroll
                    // range of 300 gives percent 0.5 and alpha 0.5, and a fully collapsed bar
                    // gives alpha 0.
                    float percent = Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                    float alpha = 1 - percent;
                    layout_local_tab.setAlpha(alpha);
                }
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Asks the presenter for the channel index. handleGetIndexChannels and
        // handleChannelsUrlError are the view callbacks in this class for its outcomes.
        mPresenter.getIndexChannels(mContext);
    }

    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        mEmptyLoad.showLoading();
        // The loading state shows at once and the request follows 500 ms later. The null check
        // covers a presenter that is gone by the time the delay ends.
        new Handler().postDelayed(() -> {
            if (mPresenter != null) {
                mPresenter.getIndexChannels(mContext);
            }
        }, 500);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Page statistics start both on lazy load and on each resume.
        StatisticTracker.getInstance().onPageStart();
    }

    /**
     * 创建配置管理器，用于提供标签配置面板的所需数据
     *
     * @param channelsEntity
     * @return
     */
    public TabPickerView.TabPickerManager createTabPickerManager(final NavIndexEntity channelsEntity) {
        // Returns the lists of the entity captured here, not copies. A null entity makes both
        // getters return null.
        return new TabPickerView.TabPickerManager() {
            @Override
            public List<NavChildEntity> getOrderedChannels() {
                if (channelsEntity != null) {
                    return channelsEntity.getOrder_data();
                }
                return null;
            }

            @Override
            public List<NavChildEntity> getAllChannels() {
                if (channelsEntity != null) {
                    return channelsEntity.getData();
                }
                return null;
            }
        };
    }


    @Override
    public void handleGetIndexChannels(NavIndexEntity index) {
        // Success is shown first; a null index then switches the view to the empty state.
        mEmptyLoad.showSuccess();
        mNavIndexChannels = index;
        // Local-area channels are renamed, and special-line channels may be removed, before any
        // list reaches the adapter. The first tabs therefore already carry the location name.
        replaceLocalChannelNameAndVisibleSpecialLineChannel(mNavIndexChannels, getLocalChannelName());
        if (mNavIndexChannels != null) {
            setData2SmartView(mNavIndexChannels.getOrder_data());
            mViewTabPicker.setTabPickerManager(createTabPickerManager(mNavIndexChannels));
            if (mNavIndexChannels.getOrder_data() != null && mNavIndexChannels.getOrder_data().size() > 0) {
                llBtnColumns.setVisibility(View.VISIBLE);
            } else {
                llBtnColumns.setVisibility(View.GONE);
            }
        } else {
            mEmptyLoad.showDataEmpty();
        }
    }

    /**
     * These flags are shared by checkIsLocal, onLocalShareInfoChange and the header-moving
     * listener; the stretch step needs isLocal, hasBackgroundImg and imgLoadSucceed all true.
     */
    boolean isLocal = false;
    //是否能展弹出气象序列背景，如果屏幕太小必须放弃
    boolean canShowWeather = false;
    //是否有背景图
    boolean hasBackgroundImg = false;
    //是否背景图成功加载
    boolean imgLoadSucceed = false;
    /**
     * URL of the last background that loaded successfully. It is emptied after a failure or when
     * there is no image, so an unchanged URL is not downloaded twice but a failed one is retried.
     */
    String lastImageUrl = "";

    private void checkIsLocal(int position) {
        // Calls equals on the column type, so a channel with a null type throws here.
        if (mainNavAdapter.getChannel(position).getColumnType().equals(ChannelEnums.ChannelCategory.LOCAL_AREA.getChannelId())) {
            isLocal = true;
            // Space left for the local tab below the status bar and an 80 dp strip. At 1080 px
            // width, a 72 px status bar and density 3, this is 540 - 72 - 240 = 228 px, above the
            // 150 px limit for 50 dp, so weather can show.
            int tabHeight = ScreenUtils.getAppScreenWidth() / 2 - BarUtils.getStatusBarHeight() - SizeUtils.dp2px(80);
            canShowWeather = true;
            if (tabHeight <= SizeUtils.dp2px(50)) {
                canShowWeather = false;//不够显示气象序列
            }
            // The header main is only hidden here; onLocalShareInfoChange shows it again when a
            // background image exists and weather fits.
            if (!canShowWeather) {
                layout_local_header_main.setVisibility(View.GONE);
            }
            ViewGroup.LayoutParams layoutParams = view_local_header_mask.getLayoutParams();
            // The mask covers exactly the status bar plus the same 80 dp strip subtracted above.
            layoutParams.height = BarUtils.getStatusBarHeight() + SizeUtils.dp2px(80);
            view_local_header_mask.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams tabParams = layout_local_tab.getLayoutParams();
            tabParams.height = tabHeight;
            layout_local_tab.setLayoutParams(tabParams);
            layout_local_tab.setVisibility(View.VISIBLE);
            layout_local_header.setVisibility(View.VISIBLE);
            iv_top_bg.setVisibility(View.GONE);
        } else {
            isLocal = false;
            layout_local_tab.setVisibility(View.GONE);
            iv_top_bg.setVisibility(View.VISIBLE);
            layout_local_header.setVisibility(View.GONE);
        }
    }

    public void setData2SmartView(List<NavChildEntity> newsChannels) {
        // A null or empty list leaves the adapter and the tabs unchanged.
        if (newsChannels == null || newsChannels.isEmpty()) {
            return;
        }
        mainNavAdapter.setData(newsChannels);
        mTabTVNavigation.notifyDataSetChanged();
        // On the first launch, tab selection waits one second and the flag is then cleared; every
        // later load selects currentIndex at once.
        if (SpUtils.getBoolean(mContext, "isFirstInstall", true)) {

            new Handler().postDelayed(() -> mTabTVNavigation.setCurrentTab(currentIndex), 1000);
            SpUtils.putBoolean(mContext, "isFirstInstall", false);
        } else {
            mTabTVNavigation.setCurrentTab(currentIndex);
        }
    }


    /**
     * 刷新当前页面
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Only a page implementing RefreshablePage reloads. onFinishRefresh ends the refresh
        // animation when a ToggleEvent arrives.
        Fragment fragment = mainNavAdapter.getCurrentFragment();
        if (fragment instanceof RefreshablePage) {
            ((RefreshablePage) fragment).onRefreshPage();
        }
    }


    public void mainNavIndexClicked() {
        if (null == mainNavAdapter) {
            return;
        }
        refreshLayout.getState();
        RefreshState idleState = RefreshState.None;
        // Tapping the home entry expands the bar, returns to IMPORTANT_NEWS_POS if another tab is
        // showing, starts a refresh, and announces the channel through a NavChildEvent.
        appBarLayout.setExpanded(true, true);
        // The literal 1 here equals IMPORTANT_NEWS_POS, so the check is whether the important-news
        // tab is already current.
        if (1 != currentIndex) {
            if (mTabTVNavigation != null) {
                mTabTVNavigation.setCurrentTab(IMPORTANT_NEWS_POS);
            }
            currentIndex = IMPORTANT_NEWS_POS;
        }
        refreshLayout.autoRefresh();
        NavChildEntity entity = mainNavAdapter.getChannel(currentIndex);
        if (entity != null) {
            EventBus.getDefault().post(new NavChildEvent(entity));
        }
    }

    private void initColumnOpenAnim() {
        mAddRotateAnim = AnimationUtils.loadAnimation(mContext, R.anim.channel_mgr_rotate_right);
        mAddRotateAnim.setInterpolator(new LinearInterpolator());
        mAddRotateAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Passes the current tab so the picker opens with that channel in view. The icon
                // animation is cleared 500 ms later, returning the button to its resting state.
                mViewTabPicker.showPicker(mTabTVNavigation.getCurrentTab());
                ParamsBuilder.getInstance()
                        .addParam("page_name", "首页")
                        .addParam("btn_name", "+")
                        .addFlag("click_btn");
                new Handler().postDelayed(() -> clearColumnIconAnimation(), 500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void clearColumnIconAnimation() {
        iBtnColumns.clearAnimation();
    }

    private void skipSearch() {
        skipSearch(null);
    }

    private void skipSearch(SearchHotEntity searchHotEntity) {
        // The click is recorded before routing. A null hot word opens the plain search screen;
        // otherwise the search opens with that word.
        ParamsBuilder.getInstance()
                .addParam("page_name", "首页")
                .addFlag("click_search");
        if (searchHotEntity == null) {
            RouteNavigator.openSearch(mContext);
        } else {
            RouteNavigator.openSearchWithWord(mContext, searchHotEntity.getHotWord(), false);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSkinSubscribe(ToggleStateEvent event) {
        if (event != null) {
            // Sticky, so the last ToggleStateEvent is delivered as soon as this fragment
            // registers. The null view check skips it before the views are bound, and the
            // zero-delay post runs notifySkin after the current UI message.
            if (llSearchMain != null) {
                llSearchMain.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifySkin(event.isEnabled());
                    }
                }, 0);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGraySubscribe(SelectionEvent event) {
        if (event != null) {
            // Also sticky, so a grayscale state posted earlier applies on registration.
            setGrayEffect(event.isSelected());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishRefresh(ToggleEvent event) {
        if (null != refreshLayout) {
            // The refresh finishes after 500 ms. When the event is enabled, the bar becomes
            // collapsible again at 600 ms, just after the finish.
            refreshLayout.finishRefresh(500);
            if (event.isEnabled()) {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateExpandBehavior(true);
                    }
                }, 600);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocalExpand(DelayEvent event) {
        // A DelayEvent locks the collapsing toolbar so it cannot scroll.
        updateExpandBehavior(false);
    }


    //控制标题可折叠和不可折叠
    private void updateExpandBehavior(boolean expanded) {
        new StringBuilder().append(expanded).append("");
        // The cast requires the toolbar layout to sit directly in the AppBarLayout. Expanded mode
        // lets it scroll, collapse fully and snap; otherwise NO_SCROLL pins it.
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams();
        if (expanded) {
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        } else {
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
        }
        mCollapsingToolbarLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void noMoreData(boolean noMoreData) {
        MainPageContract.View.super.noMoreData(noMoreData);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any video still held by the player manager is released when the fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticTracker.getInstance().onPageStart();
    }

    @Override
    protected void onResumeWithViewPager() {
        super.onResumeWithViewPager();
        StatisticTracker.getInstance().onPageStart();
        // Tells other components whether the home pager page is showing: true on resume here,
        // false on pause below.
        EventBus.getDefault().post(new SubscribeEvent(true));
    }

    @Override
    protected void onPauseWithViewPager() {
        super.onPauseWithViewPager();
        // Ends browse tracking for the current channel id, or passes null when the adapter or
        // channel is missing.
        StatisticTracker.getInstance().trackBrowseEnd("home_page_channel", mainNavAdapter != null && mainNavAdapter.getChannel(currentIndex) != null ? mainNavAdapter.getChannel(currentIndex).getId() : null);
        EventBus.getDefault().post(new SubscribeEvent(false));
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        // Browse tracking ends here only when the activity's selected position is 0; otherwise
        // onPauseWithViewPager covers it.
        if (MainActivity.currentSelectPosition == 0) {
            StatisticTracker.getInstance().trackBrowseEnd("home_page_channel", mainNavAdapter != null && mainNavAdapter.getChannel(currentIndex) != null ? mainNavAdapter.getChannel(currentIndex).getId() : null);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The grayscale state cached in AppCacheUtils applies once the view exists; later changes
        // arrive through onGraySubscribe.
        setGrayEffect(AppCacheUtils.isGrayscaleEnabled());
    }

    private void setGrayEffect(boolean select) {
        // Both branches touch the same eight views. A view added to one branch must be added to
        // the other, or it stays gray or never turns gray.
        if (select) {
            GrayUtils.applyGrayscale(llSearchMain);
            GrayUtils.applyGrayscale(iv_top_bg);
            GrayUtils.applyGrayscale(layout_local_header);
            GrayUtils.applyGrayscale(layout_local_tab);
            GrayUtils.applyGrayscale(main_page_top_bg);
            GrayUtils.applyGrayscale(iBtnColumns);
            GrayUtils.applyGrayscale(refreshHeader);
            GrayUtils.applyGrayscale(appBarLayout);
        } else {
            GrayUtils.restoreColor(llSearchMain);
            GrayUtils.restoreColor(iv_top_bg);
            GrayUtils.restoreColor(layout_local_header);
            GrayUtils.restoreColor(layout_local_tab);
            GrayUtils.restoreColor(main_page_top_bg);
            GrayUtils.restoreColor(iBtnColumns);
            GrayUtils.restoreColor(refreshHeader);
            GrayUtils.restoreColor(appBarLayout);
        }
    }

    private MainActivity activity;

    private void notifySkin(boolean isUseSkin) {
        // The field is updated even when the skin images cannot be applied, so it reflects the
        // requested state.
        this.isUseSkin = isUseSkin;
        // The skin applies only when it is requested and MainApplication.imageCheckerResult is
        // true. Each image path is the local skin address followed by a SkinUtils file name.
        if (isUseSkin && MainApplication.imageCheckerResult) {
            int loadingColor = Color.parseColor("#ca5c5c");
            refreshHeader.setLoadingIconColor(loadingColor);
            String skinUrl = AppCacheUtils.getLocalSkinAddress();
            String ad_home_url = skinUrl + SkinUtils.MAIN_TOP_BG;
            Drawable drawableAdHome = SkinUtils.loadDrawable(ad_home_url);
            iv_top_bg.setImageDrawable(drawableAdHome);

            String speech_url = skinUrl + SkinUtils.HOME_FM_ICON;
            Drawable speechDrawable = SkinUtils.loadDrawable(speech_url);
            iv_speech_mode.setImageDrawable(speechDrawable);

            String mix_url = skinUrl + SkinUtils.HOME_XHS_ICON;
            Drawable mixDrawable = SkinUtils.loadDrawable(mix_url);
            ic_home_xhs.setImageDrawable(mixDrawable);

            String search_url = skinUrl + SkinUtils.SEARCH_HOME_ICON;
            Drawable searchDrawable = SkinUtils.loadDrawable(search_url);
            iv_home_search.setImageDrawable(searchDrawable);

            String allChannels_url = skinUrl + SkinUtils.MORE_CHANNEL_ICON;
            Drawable allChannelsDrawable = SkinUtils.loadDrawable(allChannels_url);
            iBtnColumns.setImageDrawable(allChannelsDrawable);

            NameHolder holder = MainApplication.appSkinConfig;
            // The gradient's two colours come from the config's summary and id, parsed by
            // DrawableUtils. Without a config the top background keeps whatever it had before.
            if (holder != null) {
                String firstColor = holder.getSummary();
                String secondColor = MainApplication.appSkinConfig.getId();
                int firstColorInt = DrawableUtils.parseArgbColor(firstColor);
                int secondColorInt = DrawableUtils.parseArgbColor(secondColor);
                GradientDrawable finalDrawable = DrawableUtils.createRoundedGradient(MainApplication.getInstance(), firstColorInt, secondColorInt, 0);
                main_page_top_bg.setBackground(finalDrawable);
            }
        } else {
            // The default branch restores the bundled images and background for every view the
            // skin branch changed.
            int loadingColor = Color.parseColor("#3caff7");
            refreshHeader.setLoadingIconColor(loadingColor);
            iv_top_bg.setImageResource(R.mipmap.ic_main_top_bg);
            iv_speech_mode.setImageResource(R.mipmap.ic_home_fm);
            ic_home_xhs.setImageResource(R.mipmap.ic_home_xhs);
            iv_home_search.setImageResource(R.drawable.ic_search_home_10);
            main_page_top_bg.setBackgroundResource(R.drawable.shape_main_fragment_bg);
            iBtnColumns.setImageResource(R.mipmap.ic_home_more);
        }
        // Runs in both branches, so the tab strip always redraws with the current skin.
        mTabTVNavigation.refreshSkin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeLocalColumnName(TitleEvent titleEvent) {
        // Renames only when the title is non-empty and an index has loaded. The tab strip and
        // picker are refreshed only if a local-area channel was actually renamed.
        if (titleEvent != null && !TextUtils.isEmpty(titleEvent.getTitle())) {
            if (mNavIndexChannels != null && replaceLocalChannelNameAndVisibleSpecialLineChannel(mNavIndexChannels, titleEvent.getTitle())) {
                if (mTabTVNavigation != null) {
                    mTabTVNavigation.notifyDataSetChanged();
                }
                if (mViewTabPicker != null) {
                    mViewTabPicker.notifyChannelsChanged();
                }
            }
        }
    }

    /**
     * 获取本地频道名，如果都为空了则返回北京
     *
     * @return
     */
    private String getLocalChannelName() {
        // The model from getLocationModel wins over getLocation. The literal default is used only
        // when both are null; a model whose name is empty yields an empty string, which the rename
        // step then ignores.
        LocationModel model = AppCacheUtils.getLocation(mContext);
        String channelName = "";
        LocationModel provinceModel = AppCacheUtils.getLocationModel(mContext);
        if (provinceModel == null) {
            if (model == null) {
                channelName = "北京";
            } else {
                channelName = model.getName();
            }
        } else {
            channelName = provinceModel.getName();
        }
        return channelName;
    }

    /**
     * 判断当前页面是否为全民拍频道
     *
     * @param position 当前页面索引
     * @return 是否是全民拍频道
     */
    private boolean checkIsHandPhoto(int position) {
        // Assumes the adapter has a channel at this position.
        if (mainNavAdapter.getChannel(position).isHandShoot()) {
            return true;
        }
        return false;
    }

    /**
     * 全民拍列表滑动事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandPhotoScroll(HandPhotoScrollEvent event) {
        if (refreshLayout != null) {
            // The hand-shoot list's scroll state controls refresh only while that channel is the
            // current page.
            if (checkIsHandPhoto(currentIndex)) {
                refreshLayout.setEnableRefresh(event.getEnabled());
            }
        }
    }

    /**
     * 替换本地频道的名称以及探测是否需要显示特殊频道
     *
     * @param channelName 频道名称
     */
    private boolean replaceLocalChannelNameAndVisibleSpecialLineChannel(NavIndexEntity entity, String channelName) {
        if (entity == null || TextUtils.isEmpty(channelName)) {
            return false;
        }
        boolean channelChanged = false;
        try {
            // replace removes every occurrence of the character, not just the last one. A name
            // ending in that character that also contains it earlier loses both.
            if (channelName.endsWith("市")) {
                channelName = channelName.replace("市", "");
            } else if (channelName.endsWith("省")) {
                channelName = channelName.replace("省", "");
            }
        } catch (Exception e) {

        }
        // The ordered list and the full list are edited in place the same way. Local-area entries
        // get the new name; special-line entries are removed when the provider check fails.
        if (entity.getOrder_data() != null && !entity.getOrder_data().isEmpty()) {
            Iterator<NavChildEntity> navChildIterator = entity.getOrder_data().iterator();
            while (navChildIterator.hasNext()) {
                NavChildEntity setting = navChildIterator.next();
                if (TextUtils.equals(setting.getColumnType(), ChannelEnums.ChannelCategory.LOCAL_AREA.getChannelId())) {
                    //替换，同时检测当前栏目标签是否是位置所在地
                    setting.setName(channelName);
                    // Set for any local-area entry, even if its name did not change. Removing
                    // special-line entries alone does not set it, so callers do not refresh the
                    // tabs in that case.
                    channelChanged = true;
                } else if (TextUtils.equals(setting.getColumnType(), ChannelEnums.ChannelCategory.SPECIAL_LINE.getChannelId())) {
                    if (!AppCacheUtils.isProviderEnabled(mContext)) {
                        navChildIterator.remove();
                    }
                }
            }
        }
        if (entity.getData() != null && !entity.getData().isEmpty()) {
            Iterator<NavChildEntity> navChildIterator = entity.getData().iterator();
            while (navChildIterator.hasNext()) {
                NavChildEntity setting = navChildIterator.next();
                //更新本地频道名
                if (TextUtils.equals(setting.getColumnType(), ChannelEnums.ChannelCategory.LOCAL_AREA.getChannelId())) {
                    //替换，同时检测当前栏目标签是否是位置所在地
                    setting.setName(channelName);
                    channelChanged = true;
                } else if (TextUtils.equals(setting.getColumnType(), ChannelEnums.ChannelCategory.SPECIAL_LINE.getChannelId())) {
                    if (!AppCacheUtils.isProviderEnabled(mContext)) {
                        navChildIterator.remove();
                    }
                }
            }
        }
        // True means at least one local-area entry exists, and callers use it to decide whether to
        // redraw the tabs and picker.
        return channelChanged;
    }


    /**
     * 初次定位成功，重定向本地频道的名字如成功，则更新导航栏目的名称
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFirstLocationEvent(FirstLocationEvent event) {
        // A location fix before the index loads is ignored; handleGetIndexChannels applies the
        // name when the index arrives.
        if (mNavIndexChannels == null) {
            return;
        }
        if (replaceLocalChannelNameAndVisibleSpecialLineChannel(mNavIndexChannels, getLocalChannelName())) {
            if (mTabTVNavigation != null) {
                mTabTVNavigation.notifyDataSetChanged();
            }
            if (mViewTabPicker != null) {
                mViewTabPicker.notifyChannelsChanged();
            }
        }
    }

    /**
     * 全民拍频道更多点击事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsListHandPhotoMoreClick(HandPhotoMoreClickEvent event) {
        if (mainNavAdapter != null && mTabTVNavigation != null) {
            // findHandShootIndex returns -1 when no hand-shoot channel is subscribed, and then a
            // toast is shown instead of switching tabs.
            int index = mainNavAdapter.findHandShootIndex();
            if (index != -1 && index < mainNavAdapter.getCount()) {
                mTabTVNavigation.setCurrentTab(index);
            } else {
                HToast.show("未订阅全民拍频道");
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocalShareInfoChange(ShareInfoEvent shareInfoEvent) {
        if (shareInfoEvent == null || shareInfoEvent.getShareInfo() == null) {
            return;
        }
        LocalShareInfo info = shareInfoEvent.getShareInfo();
        LocalShareInfo shareInfo = info;
        // A background image is used only when hasBackgroundImg equals 1. The download is skipped
        // when the URL matches the last successful one.
        if (shareInfo != null && shareInfo.getHasBackgroundImg() == 1) {
            hasBackgroundImg = true;
            if (!lastImageUrl.equals(shareInfo.getBackgroundImg())) {
                Glide.with(this)
                        .load(shareInfo.getBackgroundImg())
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.mipmap.bg_local_header_loading_2_1)
                        .error(R.mipmap.bg_local_header_loading_2_1)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Clearing the URL on failure lets the next event retry it.
                                // Returning false lets Glide still show the error image.
                                lastImageUrl = "";
                                imgLoadSucceed = false;
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                ViewGroup.LayoutParams layoutParams = iv_local_header_bg.getLayoutParams();
                                // The new image is sized with the current pull scale, so it
                                // matches the header if a pull is in progress.
                                layoutParams.height = (int) (local_header_bg_height * scalePercent);
                                iv_local_header_bg.setLayoutParams(layoutParams);
                                imgLoadSucceed = true;
                                lastImageUrl = shareInfo.getBackgroundImg();
                                return false;
                            }
                        }).into(iv_local_header_bg);
            }
            // The weather row returns only if checkIsLocal found room for it.
            if (canShowWeather) {
                layout_local_header_main.setVisibility(View.VISIBLE);
            }
            view_local_header_mask.setVisibility(View.VISIBLE);
        } else {
            // Without an image the header resets to wrap_content with the default picture, and the
            // header row and mask are hidden. hasBackgroundImg false stops the stretch step.
            hasBackgroundImg = false;
            lastImageUrl = "";
            ViewGroup.LayoutParams layoutParams = iv_local_header_bg.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            iv_local_header_bg.setLayoutParams(layoutParams);
            iv_local_header_bg.setImageResource(R.mipmap.bg_local_header_default);
            layout_local_header_main.setVisibility(View.GONE);
            view_local_header_mask.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(Object item, int position) {
        // Only NewsEntity items open; any other carousel item type is ignored.
        if (item instanceof NewsEntity) {
            NewsLinkRouter.openNews(mContext, (NewsEntity) item);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeatherChange(WeatherEvent weatherEvent) {
        if (weatherEvent == null) {
            return;
        }
        WeatherBean weatherBean = weatherEvent.getWeather();
        if (weatherBean != null) {
            Glide.with(this)
                    .load(weatherBean.getCurrentWeatherIcon())
                    .placeholder(R.mipmap.ic_weather_default)
                    .error(R.mipmap.ic_weather_default)
                    .into(tv_weather_icon);
            // The text is the current weather, a space, then the low and high temperatures: for
            // example "Sunny 12℃/20℃".
            tv_weather_desc.setText(weatherBean.getCurrentWeather() + " " + weatherBean.getMinTemp() + "℃/" + weatherBean.getMaxTemp() + "℃");
            layout_weather.setVisibility(View.VISIBLE);
        } else {
            // A null weather bean hides the whole weather row.
            layout_weather.setVisibility(View.GONE);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first call only records that it happened. Every later call posts a PlaybackEvent
        // with the new visibility.
        if (!isFirstVisible) {
            isFirstVisible = true;
            return;
        }
        EventBus.getDefault().post(new PlaybackEvent(isVisibleToUser));
    }
}
