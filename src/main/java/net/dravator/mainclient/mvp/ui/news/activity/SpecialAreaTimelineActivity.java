/*
 * Shows a special-zone page: a collapsing header with title, description and image above a tabbed
 * view pager of timeline pages. initData reads a NewsEntity from the intent, parses its id into a
 * zone id and asks the presenter for the zone detail. handleShortPlayDetail then marks fixed tabs
 * and builds the header and tabs. Child views can also drag, set or fling the app bar offset
 * directly and lock pager swiping through public methods. Those methods and the offset listener
 * share appBarVerticalOffset, appBarExpanded, lastToolbarAlpha and the drag anchor.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.widget.EmptyLayout;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback2;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.news.SpecialAreaTimelineComponent2;
import net.dravator.mainclient.di.module.news.SpecialAreaTimelineModule;
import net.dravator.mainclient.mvp.contract.news.SpecialAreaTimelineContract;
import net.dravator.mainclient.mvp.model.entity.news.HotTabInfo;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.video.SpecialZoneDetailEntity;
import net.dravator.mainclient.mvp.presenter.news.SpecialAreaTimelinePresenter;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.ui.news.adapter.SpecialAreaTimelineTabAdapter;
import net.dravator.mainclient.mvp.ui.news.widget.SpecialAreaTimelineTabIndicator;
import net.dravator.mainclient.mvp.ui.widget.ExpandableText;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;

@Route(path = "/news/SpecialAreaTimelineActivity")
public class SpecialAreaTimelineActivity extends HBaseTitleActivity<SpecialAreaTimelinePresenter> implements SpecialAreaTimelineContract.View {
    /**
     * Fling animations are clamped between these two durations, so very slow flings still finish
     * quickly and very fast ones stay visible.
     */
    private static final long APP_BAR_FLING_MAX_DURATION_MS = 220;
    private static final long APP_BAR_FLING_MIN_DURATION_MS = 48;
    private static final long APP_BAR_LOG_INTERVAL_MS = 120;
    private static final String TAG_SCROLL = "AreaTimelineNested";
    private static final long TOUCH_LOG_INTERVAL_MS = 120;

    @BindView(R.id.appbar_special_area_timeline)
    AppBarLayout appBarLayout;
    /**
     * At most one fling runs at a time; it is cancelled before a new drag or fling starts, and
     * cleared when it ends.
     */
    private ValueAnimator appBarFlingAnimator;
    /**
     * Mirrors the app bar offset: 0 when fully expanded and down to minus the total scroll range
     * when collapsed.
     */
    private int appBarVerticalOffset;
    /**
     * Anchor of the current child drag: the offset and the raw touch Y at which it started or was
     * last reset.
     */
    private int childDragStartOffset;
    private float childDragStartRawY;
    private boolean childDraggingAppBar;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.ib_back)
    ImageView ivBack;

    @BindView(R.id.iv_head_bg)
    RCImageView ivHeadBg;

    @BindView(R.id.iv_share)
    ImageView ivShare;
    private String lastAppBarLogSnapshot;
    private long lastAppBarLogTime;
    private float lastTouchRawY;
    private long lastTouchLogTime;
    private NewsEntity newsEntity;
    private SpecialZoneDetailEntity specialZoneDetailEntity;

    @BindView(R.id.layout_content)
    View layoutContent;

    @BindView(R.id.layout_tab_container)
    View layoutTabContainer;

    @BindView(R.id.tabLayout)
    SpecialAreaTimelineTabIndicator tabLayout;

    @BindView(R.id.tv_content)
    ExpandableText tvContent;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.view_header_top_space)
    View viewHeaderTopSpace;

    @BindView(R.id.viewPager)
    UITabViewPager viewPager;
    private boolean viewPagerDragLocked;

    @BindView(R.id.view_status)
    View viewStatus;

    @BindView(R.id.view_toolbar_bg)
    View viewToolbarBg;
    /**
     * Stays 0 when there is no entity or its id does not parse, and initData then skips the
     * request.
     */
    private long zoneId;
    /**
     * Status bar height plus 44dp, set in initWidget; the toolbar background is fully opaque once
     * the bar has scrolled this far.
     */
    private int toolbarFadeDistance;
    private List<HotTabInfo> tabList = Collections.emptyList();
    private boolean appBarExpanded = true;
    /**
     * Starts at -1 so the first alpha computed always differs by at least 0.01 and is applied.
     */
    private float lastToolbarAlpha = -1.0f;

    /**
     * Any parse failure, including a null or non-numeric id, yields 0. For example "abc" gives 0,
     * which initData treats as no valid zone.
     */
    private long getZoneId(String id) {
        try {
            return Long.parseLong(id);
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Fills the header from the zone detail, then the tabs. With no tabs the strip is hidden and
     * no adapter is set. With exactly one tab the strip is hidden but the pager still gets an
     * adapter showing that single page.
     */
    private void initHeaderAndTabs() {
        if (this.specialZoneDetailEntity == null) {
            return;
        }
        this.tvTitle.setText(this.specialZoneDetailEntity.getName());
        if (TextUtils.isEmpty(this.specialZoneDetailEntity.getDescription())) {
            this.tvContent.setVisibility(View.GONE);
        } else {
            this.tvContent.setVisibility(View.VISIBLE);
            this.tvContent.setContent(this.specialZoneDetailEntity.getDescription());
        }
        Glide.with(this)
                .load(this.specialZoneDetailEntity.getZoneImg())
                .placeholder(R.drawable.bg_common_default_3_1)
                .error(R.drawable.bg_common_default_3_1)
                .into(this.ivHeadBg);
        if (this.tabList == null || this.tabList.isEmpty()) {
            this.layoutTabContainer.setVisibility(View.GONE);
            this.tabLayout.setVisibility(View.GONE);
            return;
        }
        this.layoutTabContainer.setVisibility(this.tabList.size() > 1 ? View.VISIBLE : View.GONE);
        this.tabLayout.setVisibility(this.tabList.size() > 1 ? View.VISIBLE : View.GONE);
        SpecialAreaTimelineTabAdapter adapter = new SpecialAreaTimelineTabAdapter(getSupportFragmentManager(), this.zoneId, this.tabList);
        this.viewPager.setAdapter(adapter);
        // The off-screen limit is the tab count clamped to 1..3, e.g. 2 tabs give 2 and 5 tabs
        // give 3.
        this.viewPager.setOffscreenPageLimit(Math.min(Math.max(this.tabList.size(), 1), 3));
        this.tabLayout.setupWithViewPager(this.viewPager, this.tabList);
    }

    /**
     * Mutates the tab entries in place and must run before the adapter is built. A tab already
     * fixed, or one whose name equals the given literal, counts as fixed, and the literal match
     * also sets its flag. If none counts and the zone detail itself is fixed with exactly one tab,
     * that tab is marked fixed. Null entries are skipped.
     */
    private void normalizeDynamicTab(SpecialZoneDetailEntity detail, List<HotTabInfo> tabs) {
        if (tabs == null || tabs.isEmpty()) {
            return;
        }
        boolean hasFixedTab = false;
        for (HotTabInfo info : tabs) {
            if (info == null) {
                continue;
            }
            if (!info.isFixed()) {
                if (!TextUtils.equals("\u52a8\u6001", info.getTabName())) {
                    continue;
                }
                info.setIsFixed(1);
            }
            hasFixedTab = true;
        }
        if (!hasFixedTab && detail != null && detail.isFixed() && tabs.size() == 1) {
            tabs.get(0).setIsFixed(1);
        }
    }

    private void bindListeners() {
        this.ivBack.setOnClickListener(v -> finish());
        this.ivShare.setOnClickListener(v -> share());
        // Tracks every offset the layout reports and fades the toolbar background in. For example,
        // with a fade distance of 100 an offset of -50 gives alpha 0.5 and -150 caps at 1. Changes
        // under 0.01 are not applied, to skip redundant setAlpha calls.
        this.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarVerticalOffset = verticalOffset;
                appBarExpanded = verticalOffset == 0;
                float toolbarAlpha = toolbarFadeDistance == 0
                        ? 0f
                        : Math.min(1f, Math.abs((float) verticalOffset) / toolbarFadeDistance);
                if (Math.abs(toolbarAlpha - lastToolbarAlpha) >= 0.01f) {
                    viewToolbarBg.setAlpha(toolbarAlpha);
                    lastToolbarAlpha = toolbarAlpha;
                }
                logAppBarOffset(verticalOffset, toolbarAlpha);
            }
        });
    }

    /**
     * Sharing needs both entities. The id, news type and open type come from the intent's entity;
     * the topic, image, URL and summary come from the zone detail.
     */
    private void share() {
        if (this.newsEntity == null || this.specialZoneDetailEntity == null) {
            return;
        }
        NewsDetailEntity shareEntity = new NewsDetailEntity();
        shareEntity.setId(this.newsEntity.getId());
        shareEntity.setNewstype(this.newsEntity.getNewstype());
        shareEntity.setTopic(this.specialZoneDetailEntity.getName());
        shareEntity.setOpentype(this.newsEntity.getOpentype());
        shareEntity.setShareImage(this.specialZoneDetailEntity.getShareImg());
        shareEntity.setShareurl(this.specialZoneDetailEntity.getShareUrl());
        shareEntity.setSummary(this.specialZoneDetailEntity.getDescription());
        new ShareBoardDialog.Builder(this)
                .withNeedShowFontSizeBar(false)
                .withNeedCopyLink(true)
                .setShowRefresh(true)
                .setShowBrowser(true)
                .withNeedCollection(true)
                .withNeedShowReport(false)
                .setShowSystemShare(true)
                .withNeedShowPoster(false)
                .showDelete(false)
                .showEdit(false)
                .withDetailEntity(shareEntity)
                .build()
                .show();
    }

    private void logActivityTouch(MotionEvent touchEvent) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        logActivityTouch(event);
        return super.dispatchTouchEvent(event);
    }

    private String buildActivityTouchLog(String action, float rawY, float deltaY) {
        return "activityTouch"
                + ", action=" + action
                + ", rawY=" + rawY
                + ", deltaY=" + deltaY
                + ", offset=" + this.appBarVerticalOffset
                + ", range=" + getTimelineAppBarTotalRange()
                + ", expanded=" + this.appBarExpanded;
    }

    private void logAppBarOffset(int verticalOffset, float toolbarAlpha) {
    }

    /**
     * Negative or zero, in the same units as AppBarLayout offsets.
     */
    public int getTimelineAppBarOffset() {
        return this.appBarVerticalOffset;
    }

    /**
     * Returns 0 before the app bar is bound, which the drag, set and fling methods treat as
     * nothing to move.
     */
    public int getTimelineAppBarTotalRange() {
        return this.appBarLayout == null ? 0 : this.appBarLayout.getTotalScrollRange();
    }

    /**
     * A zero range never counts as collapsed. With range 300, an offset of -300 is collapsed and
     * -299 is not.
     */
    public boolean isTimelineAppBarCollapsed() {
        int range = getTimelineAppBarTotalRange();
        return range > 0 && Math.abs(this.appBarVerticalOffset) >= range;
    }

    public boolean isTimelineAppBarExpanded() {
        return this.appBarExpanded;
    }

    /**
     * Opens a drag session on first use, then moves the bar by the finger's travel from the
     * anchor, clamped to [-range, 0]. Example: anchor offset -100 at rawY 500; rawY 440 gives -160
     * (bar moves up), and rawY 700 gives +100, clamped to 0. Returns whether the offset actually
     * changed. The session still starts even when the range is 0.
     */
    public boolean dragTimelineChildAppBar(float rawY) {
        if (!this.childDraggingAppBar) {
            startTimelineChildAppBarDrag(rawY);
        }
        int totalRange = getTimelineAppBarTotalRange();
        if (totalRange <= 0) {
            return false;
        }
        int nextOffset = Math.max(-totalRange,
                Math.min(0, Math.round(this.childDragStartOffset + rawY - this.childDragStartRawY)));
        boolean changed = setTimelineAppBarOffset(nextOffset);
        logManualAppBarDrag("MOVE", rawY, nextOffset, changed);
        return changed;
    }

    /**
     * Cancels any running fling first so the animator cannot overwrite offsets driven by the
     * finger.
     */
    public void startTimelineChildAppBarDrag(float rawY) {
        cancelTimelineAppBarFling();
        this.childDraggingAppBar = true;
        this.childDragStartRawY = rawY;
        this.childDragStartOffset = this.appBarVerticalOffset;
        logManualAppBarDrag("START", rawY, this.childDragStartOffset, false);
    }

    /**
     * Rebases the anchor on the current offset and touch position, so later moves measure from
     * here instead of jumping back toward the old anchor. If no drag is active it simply starts
     * one.
     */
    public void resetTimelineChildAppBarDragAnchor(float rawY, String reason) {
        if (!this.childDraggingAppBar) {
            startTimelineChildAppBarDrag(rawY);
            return;
        }
        this.childDragStartRawY = rawY;
        this.childDragStartOffset = this.appBarVerticalOffset;
        logManualAppBarDrag("RESET_" + reason, rawY, this.childDragStartOffset, false);
    }

    /**
     * Sets an absolute offset clamped to the scroll range, e.g. range 300 and offset -500 give
     * -300. It does not touch the drag anchor.
     */
    public boolean setTimelineChildAppBarOffset(int offset, String reason) {
        int totalRange = getTimelineAppBarTotalRange();
        if (totalRange <= 0) {
            return false;
        }
        int nextOffset = Math.max(-totalRange, Math.min(0, offset));
        boolean changed = setTimelineAppBarOffset(nextOffset);
        logManualAppBarDrag("SET_" + reason, this.lastTouchRawY, nextOffset, changed);
        return changed;
    }

    /**
     * Does nothing when the state is unchanged. The pager's setScanScroll receives the inverse of
     * the lock.
     */
    public void setTimelineViewPagerDragLocked(boolean viewPagerDragLocked, String reason) {
        if (this.viewPagerDragLocked == viewPagerDragLocked) {
            return;
        }
        this.viewPagerDragLocked = viewPagerDragLocked;
        if (this.viewPager != null) {
            this.viewPager.setScanScroll(!viewPagerDragLocked);
        }
    }

    /**
     * Ends the session by clearing the flag only; the bar stays at its current offset.
     */
    public void stopTimelineChildAppBarDrag() {
        if (!this.childDraggingAppBar) {
            return;
        }
        this.childDraggingAppBar = false;
        logManualAppBarDrag("END", this.lastTouchRawY, this.appBarVerticalOffset, false);
    }

    public boolean flingTimelineChildAppBar(float velocityY) {
        return flingTimelineChildAppBar(velocityY, null);
    }

    /**
     * Only the sign of velocityY picks the target: negative collapses to -range, zero or positive
     * expands to 0. It returns false without animating when the bar already sits at that edge or
     * there is nothing to scroll. A new fling cancels the old one and ends any drag session. The
     * bar moves linearly over a speed-based duration. endAction runs only if the animation ends
     * without being cancelled.
     */
    public boolean flingTimelineChildAppBar(float velocityY, Runnable endAction) {
        int totalRange = getTimelineAppBarTotalRange();
        if (totalRange <= 0 || this.appBarLayout == null) {
            return false;
        }
        int fromOffset = this.appBarVerticalOffset;
        int toOffset = velocityY < 0f ? -totalRange : 0;
        if (fromOffset == toOffset) {
            logManualAppBarFling("SKIP_EDGE", velocityY, fromOffset, toOffset, 0L);
            return false;
        }
        cancelTimelineAppBarFling();
        this.childDraggingAppBar = false;
        long duration = calculateAppBarFlingDuration(Math.abs(toOffset - fromOffset), Math.abs(velocityY));
        this.appBarFlingAnimator = ValueAnimator.ofInt(fromOffset, toOffset);
        this.appBarFlingAnimator.setDuration(duration);
        this.appBarFlingAnimator.setInterpolator(new LinearInterpolator());
        this.appBarFlingAnimator.addUpdateListener(animation -> {
            Object value = animation.getAnimatedValue();
            if (value instanceof Integer) {
                setTimelineAppBarOffset((Integer) value);
            }
        });
        this.appBarFlingAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The identity check keeps a late end callback from clearing a newer animator that
                // has replaced this one.
                if (appBarFlingAnimator == animation) {
                    appBarFlingAnimator = null;
                }
                if (!cancelled && endAction != null) {
                    endAction.run();
                }
            }
        });
        this.appBarFlingAnimator.start();
        logManualAppBarFling("START", velocityY, fromOffset, toOffset, duration);
        return true;
    }

    /**
     * Duration is the time to cover the distance at the given speed, clamped to 48..220 ms.
     * Example: 300 px at 3000 px/s gives 100 ms; at 600 px/s the raw 500 ms clamps to 220; at
     * 20000 px/s the raw 15 ms clamps to 48. A non-positive speed gets the maximum.
     */
    private long calculateAppBarFlingDuration(int distance, float velocityY) {
        if (velocityY <= 0) {
            return APP_BAR_FLING_MAX_DURATION_MS;
        }
        long durationMs = (long) (distance * 1000f / velocityY);
        return Math.max(APP_BAR_FLING_MIN_DURATION_MS, Math.min(APP_BAR_FLING_MAX_DURATION_MS, durationMs));
    }

    private void cancelTimelineAppBarFling() {
        if (appBarFlingAnimator != null) {
            appBarFlingAnimator.cancel();
            appBarFlingAnimator = null;
        }
    }

    /**
     * Moves the app bar through its CoordinatorLayout behavior, installing an
     * AppBarLayout.Behavior if a different one or none is set. It returns false when the offset is
     * already current or the bar is not in a CoordinatorLayout. On a change it repeats the
     * listener's bookkeeping so the shared offset, expanded flag and toolbar alpha follow. The
     * parent is asked to re-dispatch dependent views whether or not the offset changed.
     */
    private boolean setTimelineAppBarOffset(int offset) {
        if (appBarLayout == null || appBarVerticalOffset == offset) {
            return false;
        }
        ViewGroup.LayoutParams layoutParams = appBarLayout.getLayoutParams();
        if (!(layoutParams instanceof CoordinatorLayout.LayoutParams)) {
            return false;
        }
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) layoutParams;
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (!(behavior instanceof AppBarLayout.Behavior)) {
            behavior = new AppBarLayout.Behavior();
            params.setBehavior(behavior);
            appBarLayout.setLayoutParams(params);
        }
        boolean changed = ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(offset);
        if (changed) {
            appBarVerticalOffset = offset;
            appBarExpanded = offset == 0;
            float toolbarAlpha = toolbarFadeDistance == 0
                    ? 0f
                    : Math.min(1f, Math.abs((float) offset) / toolbarFadeDistance);
            if (Math.abs(toolbarAlpha - lastToolbarAlpha) >= 0.01f) {
                viewToolbarBg.setAlpha(toolbarAlpha);
                lastToolbarAlpha = toolbarAlpha;
            }
        }
        ViewParent parent = appBarLayout.getParent();
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) parent).dispatchDependentViewsChanged(appBarLayout);
        }
        return changed;
    }

    private void logManualAppBarDrag(String action, float rawY, int newOffset, boolean changed) {
    }

    private void logManualAppBarFling(String action, float velocityY, int fromOffset, int toOffset, long duration) {
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_special_area_timeline;
    }

    /**
     * Outer layout from the base class; the content layout above is placed inside it.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_base_title_fm;
    }

    /**
     * The retry callback switches the empty layout to state 2 before calling onClickEmptyLayout to
     * reload.
     */
    @Override
    protected EmptyLoad getEmptyLoad() {
        return EmptyLoad.startBuilder()
                .setContext(this.layoutContent)
                .setConfig(new Callback2.CallbackConfig() {
                    @Override
                    public void onReload(View view) {
                        mEmptyLayout.setErrorType(2);
                        onClickEmptyLayout();
                    }
                })
                .build();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        SpecialAreaTimelineComponent2.builder()
                .appComponent(appComponent)
                .specialAreaTimelineModule(new SpecialAreaTimelineModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void handleNewsList(List<NewsEntity> list, boolean isEmpty) {
    }

    /**
     * A null detail or null tab list becomes an empty list, so initHeaderAndTabs hides the tab
     * strip. Tabs are normalized before the header and pager are built, and the empty layout is
     * dismissed so the loaded content shows.
     */
    @Override
    public void handleShortPlayDetail(SpecialZoneDetailEntity zoneDetailEntity) {
        this.specialZoneDetailEntity = zoneDetailEntity;
        this.tabList = zoneDetailEntity == null || zoneDetailEntity.getTabList() == null
                ? Collections.emptyList()
                : zoneDetailEntity.getTabList();
        normalizeDynamicTab(zoneDetailEntity, this.tabList);
        if (this.mEmptyLayout != null) {
            this.mEmptyLayout.dismiss();
        }
        initHeaderAndTabs();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        LoadMoreHelper.hideLoading(this);
    }

    /**
     * Switches the empty layout to state 1. An empty message keeps the layout's existing text.
     */
    @Override
    public void showMessage(String message) {
        if (this.mEmptyLayout != null) {
            this.mEmptyLayout.setErrorType(1);
            if (!TextUtils.isEmpty(message)) {
                this.mEmptyLayout.setErrorMessage(message);
            }
        }
    }

    @Override
    public void launchActivity(Intent intent) {
        LoadMoreHelper.launchActivity(this, intent);
    }

    @Override
    public void killMyself() {
        LoadMoreHelper.killMyself(this);
    }

    @Override
    public void noMoreData(boolean noMore) {
        LoadMoreHelper.noMoreData(this, noMore);
    }

    /**
     * The title is shown from the intent's topic right away, before the detail arrives, and
     * handleShortPlayDetail later overwrites it with the zone name. Without a parsable positive
     * zone id no request is made and the error message shows instead.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null && getIntent().getExtras() != null) {
            Serializable serializable = getIntent().getExtras().getSerializable("newsEntity");
            if (serializable instanceof NewsEntity) {
                this.newsEntity = (NewsEntity) serializable;
            }
        }
        if (this.newsEntity != null) {
            this.tvTitle.setText(this.newsEntity.getTopic());
            this.zoneId = getZoneId(this.newsEntity.getId());
        }
        if (this.zoneId > 0) {
            mPresenter.getShortPlayDetail(this.zoneId);
        } else {
            showMessage(getString(R.string.network_not_geili));
        }
    }

    /**
     * Tapping the empty layout puts it into state 2 and triggers a reload, the same as the
     * EmptyLoad retry callback.
     */
    @Override
    protected void initEmptyLayout() {
        mEmptyLayout = findViewById(R.id.error_empty_layout_fm);
        mEmptyLayout.setDrawableNetErr(R.mipmap.ic_tip_network_fail);
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmptyLayout.setErrorType(2);
                onClickEmptyLayout();
            }
        });
    }

    /**
     * Replaces the base title bar with the page's own header under a transparent status bar. The
     * status spacer takes the status bar height, and the header top space, fade distance and
     * collapsed minimum height all take status bar height plus 44dp. For example, a 72 px status
     * bar at density 3 gives 72 + 132 = 204 px, so the collapsed bar stops below the toolbar area.
     */
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initEmptyLayout();
        this.mViewDivider.setVisibility(View.GONE);
        this.mTitleBar.setVisibility(View.GONE);
        setBackEnable(false);
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setLightMode(this, true);
        int statusHeight = BarUtils.getStatusBarHeight();
        ViewGroup.LayoutParams statusParams = this.viewStatus.getLayoutParams();
        statusParams.height = statusHeight;
        this.viewStatus.setLayoutParams(statusParams);
        ViewGroup.LayoutParams toolbarSpaceParams = this.viewHeaderTopSpace.getLayoutParams();
        toolbarSpaceParams.height = statusHeight + SizeUtils.dp2px(44);
        this.viewHeaderTopSpace.setLayoutParams(toolbarSpaceParams);
        this.toolbarFadeDistance = statusHeight + SizeUtils.dp2px(44);
        this.collapsingToolbarLayout.setMinimumHeight(this.toolbarFadeDistance);
        this.viewToolbarBg.setAlpha(0f);
        this.lastToolbarAlpha = 0f;
        // Registered last, after toolbarFadeDistance is set, so the offset listener never runs
        // with the fade distance still 0.
        bindListeners();
    }

}
