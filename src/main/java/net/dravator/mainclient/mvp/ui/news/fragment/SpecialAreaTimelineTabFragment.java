/*
 * Shows one tab of a zone's news timeline as a paged list, and passes vertical drags between that
 * list and a collapsible app bar owned by a SpecialAreaTimelineActivity host. loadData fetches a
 * page for zoneId and the tab id, and handListNews either replaces or appends the adapter data
 * depending on the inherited isRefresh flag; for non-dynamic tabs per-item stats are fetched next
 * into the adapter's info map. Touch events from both the RecyclerView and the refresh layout run
 * through handleTimelineTouch, which decides the gesture's direction, may take over dragging of
 * the host's app bar, and on release turns the tracked velocity into a list or app bar fling. The
 * gesture fields are shared by all of these methods and are reset on each down and on each up or
 * cancel. Every host call is skipped when the activity is not a SpecialAreaTimelineActivity.
 */
package net.dravator.mainclient.mvp.ui.news.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.luck.picture.lib.tools.DoubleUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.DividerFactory;
import net.dravator.mainclient.app.utils.NewsStatUtils;
import net.dravator.mainclient.app.utils.NewsStaticInfoUtil;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.app.utils.UserStateManager;
import net.dravator.mainclient.mvp.model.api.service.NewsDetailService;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.HotTabInfo;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsIdParam;
import net.dravator.mainclient.mvp.model.entity.news.param.ZoneNewsListParam;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.main.adapter.BaseNewsListAdapter;
import net.dravator.mainclient.mvp.ui.main.fragment.BaseStandardRecycleFragment;
import net.dravator.mainclient.mvp.ui.news.activity.SpecialAreaTimelineActivity;
import net.dravator.mainclient.mvp.ui.news.adapter.SpecialAreaTimelineDynamicAdapter;
import net.dravator.mainclient.mvp.ui.widget.ListRefreshHeader;
import net.dravator.mainclient.mvp.ui.widget.XHClassicsWithMixFooter;
import net.dravator.mainclient.mvp.ui.widget.divider.newsdivider.NewsDividerDecoration;
import net.dravator.mainclient.mvp.ui.youth.adapter.YouthListAdapter;
import net.dravator.statistic.StatisticTracker;

public class SpecialAreaTimelineTabFragment extends BaseStandardRecycleFragment {

    /**
     * Bundle key written by newInstance and read back in initBundle; the ARG_ZONE_ID key below is
     * used the same way.
     */
    private static final String ARG_HOT_TAB_INFO = "ARG_HOT_TAB_INFO";

    private static final String ARG_ZONE_ID = "ARG_ZONE_ID";

    private static final String TAG_SCROLL = "AreaTimelineNested";
    private static final long TOUCH_LOG_INTERVAL_MS = 120L;
    /**
     * Minimum gap between two log calls in onScrolled. Scroll callbacks 50 ms apart at 0, 50, 100
     * and 150 ms log only at 0 and 150, because 150 - 0 is at least 120.
     */
    private static final long RECYCLER_LOG_INTERVAL_MS = 120L;
    private static final long BOUNDARY_LOG_INTERVAL_MS = 120L;

    private HotTabInfo hotTabInfo;
    private long zoneId;

    /**
     * Subscription of the latest list request, disposed in onDestroy. The stats and support
     * requests are bound to the lifecycle instead.
     */
    private Disposable disposable;
    /**
     * End-of-list footer. It is inflated on the first empty load-more, then reused and removed
     * again on the next non-empty refresh.
     */
    private View footView;

    /**
     * Position of the item whose support request is in flight. onNewsListItemSupport sets it and
     * handleSupport reads it.
     */
    private int currentSupportPosition;
    /**
     * True from a down (or from a move arriving without one) until up or cancel. Posted list
     * flings and pending app bar handoffs are dropped while it is set.
     */
    private boolean touchGestureStarted;
    /**
     * Set once per gesture, when the finger has moved more than 4 dp vertically from touchDownY.
     */
    private boolean touchDirectionDecided;
    /**
     * Last lock state sent to the host's pager, so that the host is told only about changes.
     */
    private boolean parentInterceptLocked;
    /**
     * Read by canRefresh. It is set only when the direction is decided as downward while the app
     * bar is expanded and the list is at its top, and it is cleared as soon as the bar leaves the
     * expanded state.
     */
    private boolean allowRefreshForCurrentGesture;
    /**
     * While true, this fragment moves the app bar and the list itself, and the item touch listener
     * intercepts so the RecyclerView does not scroll on its own.
     */
    private boolean childAppBarDragActive;
    /**
     * Set when a downward list fling starts while the app bar is not expanded.
     * maybeContinueListFlingToAppBar then passes the stored velocity to the app bar once the list
     * reaches its top.
     */
    private boolean pendingListToAppBarFling;
    private float touchDownY;
    private float lastTouchY;
    private float pendingListToAppBarVelocityY;
    /**
     * The previous and last raw Y samples and their event times. getTrackedVelocityY derives the
     * release velocity from just these two.
     */
    private float previousRawVelocityY;
    private float lastRawVelocityY;
    private long previousRawVelocityTime;
    private long lastRawVelocityTime;
    /**
     * Time and action of the last recorded event, used to skip the same event when it is delivered
     * a second time.
     */
    private long lastVelocityEventTime;
    private int lastVelocityEventAction;
    /**
     * System minimum fling speed in pixels per second. It is set in initWidget before any touch
     * can arrive.
     */
    private int minimumFlingVelocity;
    private long lastTouchLogTime;
    private long lastRecyclerLogTime;
    private long lastBoundaryLogTime;
    /**
     * Cached nested-scrolling flag, so that setNestedScrollingEnabled is called only on a change.
     * It starts true, so the INIT call in initWidget changes nothing.
     */
    private boolean recyclerNestedScrollingEnabled = true;
    private String lastBoundaryLogSnapshot;

    /**
     * Stores both values as fragment arguments, so they are restored by initBundle, also after the
     * fragment is recreated.
     */
    public static SpecialAreaTimelineTabFragment newInstance(HotTabInfo hotTabInfo, long zoneId) {
        SpecialAreaTimelineTabFragment fragment = new SpecialAreaTimelineTabFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_HOT_TAB_INFO, hotTabInfo);
        args.putLong(ARG_ZONE_ID,zoneId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        loadData();
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        if (getArguments() != null) {
            hotTabInfo = getArguments().getParcelable(ARG_HOT_TAB_INFO);
            zoneId = getArguments().getLong(ARG_ZONE_ID);
        }
        super.initBundle(savedInstanceState);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_special_area_timeline_tab;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoading() {
    }

    /**
     * Requests page mPage for this zone and tab. It does nothing unless zoneId is non-zero and
     * hotTabInfo is set. The network call runs on a new thread and the result is handled on the
     * main thread. doFinally hides the loading state after completion, error or disposal.
     */
    private void loadData() {
        if (zoneId != 0 && hotTabInfo != null) {
            ZoneNewsListParam zoneNewsListParam = new ZoneNewsListParam(zoneId, hotTabInfo.getTabId());
            zoneNewsListParam.setPageNum(mPage);
            MainApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(
                    NewsListService.class).getZoneNewsList(zoneNewsListParam).doOnSubscribe(  disposable -> showLoading())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(this::hideLoading)
                    .subscribe(new Observer<BaseResponse<BaseListResponse<NewsEntity>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                             disposable = d;
                        }

                        @Override
                        public void onNext(BaseResponse<BaseListResponse<NewsEntity>> newsListResponseBaseResponse) {

                            // A failed response leaves the list untouched. showMessage shows the
                            // message in the empty layout when there are no items, and as a toast
                            // otherwise.
                            if (newsListResponseBaseResponse.isSuccess()) {

                                BaseListResponse<NewsEntity> newsListResp = newsListResponseBaseResponse.getData();
                                if (newsListResp != null) {
                                    noMoreData(newsListResp.isEmptyRecords());
                                    List<NewsEntity> dataList = newsListResp.getRecords();
                                    handListNews(dataList);
                                    // Stats are fetched only for non-dynamic tabs, because only
                                    // the YouthListAdapter used there holds an info map.
                                    if (!isDynamicTab()) {
                                        getNewsStaticInfo(dataList);
                                    }
                                } else {
                                    // A successful response without data is treated as the end of
                                    // the data, and handListNews receives null, which it handles
                                    // like an empty page.
                                    noMoreData(true);
                                    handListNews(null);
                                }

                            } else {
                                showMessage(newsListResponseBaseResponse.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            showMessage(getString(R.string.network_not_geili));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Fetches stats for the given items and hands the map to handleNewsStaticInfo. Unsuccessful
     * responses are ignored and errors go to the app's rxErrorHandler.
     */
    private void getNewsStaticInfo(List<NewsEntity> dataList) {
        NewsStaticInfoUtil.getNewsStaticInfoForList(dataList).subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(RxUtils.bindToLifecycle(this)).subscribe(new ErrorHandleSubscriber<BaseResponse<Map<String, NewsStaticInfoEntity>>>(MainApplication.getInstance().getAppComponent().rxErrorHandler()) {
            @Override
            public void onNext(@NonNull BaseResponse<Map<String, NewsStaticInfoEntity>> mapBaseResponse) {
                if (mapBaseResponse.isSuccess()) {
                    handleNewsStaticInfo(mapBaseResponse.getData());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void showMessage(@Nullable String msg) {
        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setErrorType(1);
            if (!TextUtils.isEmpty(msg)) {
                mEmptyLayout.setErrorMessage(msg);
            }
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            HToast.show(msg == null ? getString(R.string.network_not_geili) : msg);
        }
    }

    @Override
    protected String getVideoPlayTag() {
        return "SpecialAreaTimelineTabFragment";
    }

    @Override
    protected void initWidget(Bundle rootView) {
        super.initWidget(rootView);
        mRefreshLayout.setEnableAutoLoadMore(true);
        // Needed by every fling decision below, so it is read before the touch listeners are bound
        // at the end of this method.
        minimumFlingVelocity = ViewConfiguration.get(requireContext()).getScaledMinimumFlingVelocity();
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableOverScrollDrag(false);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableFooterFollowWhenNoMoreData(false);
        initTimelineRefreshView();
        // canLoadMore allows a load only when the list cannot scroll further down. canRefresh
        // needs the current gesture's permission, an expanded app bar and a list at its top. For
        // example, pulling down while the bar is half collapsed gives no refresh, so the drag goes
        // to expanding the bar instead.
        mRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canLoadMore(View content) {
                boolean allow = mRecyclerView != null && !mRecyclerView.canScrollVertically(1);
                return allow;
            }

            @Override
            public boolean canRefresh(View content) {
                boolean appBarExpanded = isParentAppBarExpanded();
                boolean listAtTop = isRecyclerAtTop();
                boolean refreshReady = allowRefreshForCurrentGesture && appBarExpanded && listAtTop;
                logBoundary("canRefresh", refreshReady, appBarExpanded, listAtTop);
                return refreshReady;
            }
        });
        // Overscroll effects are off, so a drag at either end of the list shows no glow.
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        setRecyclerNestedScrollingEnabled(true, "INIT");
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setItemViewCacheSize(8);
        // Both touch sources feed handleTimelineTouch, and the scroll listener both logs and
        // drives the list-to-app-bar fling handoff.
        bindRecyclerTouchForNestedScroll();
        bindRefreshTouchForNestedScroll();
        bindRecyclerScrollLog();

        // Dynamic tabs get a white list background. The other tabs keep the default from the
        // layout.
        if (isDynamicTab()) {
            mRecyclerView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
        }


    }

    /**
     * Header, footer and refresh layout share channel_bg_color. The instanceof check is needed
     * because the field is typed as the RefreshLayout interface.
     */
    private void initTimelineRefreshView() {
        int bgColor = ContextCompat.getColor(requireContext(), R.color.channel_bg_color);
        ListRefreshHeader refreshHeader = new ListRefreshHeader(requireContext());
        XHClassicsWithMixFooter footer = new XHClassicsWithMixFooter(requireContext());
        if (mRefreshLayout instanceof View) {
            ((View) mRefreshLayout).setBackgroundColor(bgColor);
        }
        refreshHeader.setBackgroundColor(bgColor);
        footer.setBackgroundColor(bgColor);
        mRefreshLayout.setRefreshHeader(refreshHeader);
        mRefreshLayout.setRefreshFooter(footer);
    }

    /**
     * onInterceptTouchEvent returns childAppBarDragActive. Once it returns true, RecyclerView
     * sends the rest of the gesture to this listener's onTouchEvent instead of scrolling, so this
     * fragment alone moves the list and the app bar.
     */
    private void bindRecyclerTouchForNestedScroll() {
        mRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                handleTimelineTouch(e, "RecyclerView");
                return childAppBarDragActive;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                handleTimelineTouch(e, "RecyclerViewIntercepted");
            }
        });
    }

    /**
     * The listener only observes and returns false, so the refresh layout still handles each event
     * itself.
     */
    private void bindRefreshTouchForNestedScroll() {
        if (!(mRefreshLayout instanceof View)) {
            return;
        }
        ((View) mRefreshLayout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                handleTimelineTouch(event, "RefreshLayout");
                return false;
            }
        });
    }

    /**
     * Besides logging, both callbacks call maybeContinueListFlingToAppBar, which is how a pending
     * downward list fling reaches the app bar once the list hits its top. onScrolled returns early
     * for zero deltas before that call.
     */
    private void bindRecyclerScrollLog() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE || touchGestureStarted) {
                    logNestedState("SCROLL_STATE_" + newState, 0f, true);
                }
                maybeContinueListFlingToAppBar("SCROLL_STATE_" + newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dx == 0 && dy == 0) {
                    return;
                }
                maybeContinueListFlingToAppBar("RV_SCROLLED");
                long now = SystemClock.uptimeMillis();
                if (now - lastRecyclerLogTime < RECYCLER_LOG_INTERVAL_MS) {
                    return;
                }
                lastRecyclerLogTime = now;
                logNestedState("RV_SCROLLED(dx=" + dx + ",dy=" + dy + ")", dy, true);
            }
        });
    }

    /**
     * Runs the per-gesture state machine. A down resets all gesture state, and the first move that
     * passes 4 dp fixes the direction, sets refresh permission, locks the host's pager and may
     * start an app bar drag. Every move is then routed through handleChildAppBarDrag, and up or
     * cancel undoes the locks and may start a fling.
     */
    private void handleTimelineTouch(MotionEvent event, String source) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A finger landing during a fling cancels any pending handoff of that fling to the
                // app bar.
                clearPendingListToAppBarFling();
                touchGestureStarted = true;
                touchDirectionDecided = false;
                allowRefreshForCurrentGesture = false;
                touchDownY = event.getRawY();
                lastTouchY = touchDownY;
                resetRawVelocityTracking(event);
                childAppBarDragActive = false;
                setRecyclerNestedScrollingEnabled(true, source + "_TOUCH_DOWN");
                setParentInterceptLocked(false, source + "_TOUCH_DOWN");
                logNestedState(source + "_TOUCH_DOWN", 0f, true);
                return;
            case MotionEvent.ACTION_MOVE:
                // A move with no recorded down, for example one that first arrives through the
                // intercept path, starts the gesture here. It only sets anchors and moves nothing.
                if (!touchGestureStarted) {
                    touchGestureStarted = true;
                    clearPendingListToAppBarFling();
                    touchDirectionDecided = false;
                    allowRefreshForCurrentGesture = false;
                    touchDownY = event.getRawY();
                    lastTouchY = touchDownY;
                    resetRawVelocityTracking(event);
                    childAppBarDragActive = false;
                    logNestedState(source + "_MOVE_WITHOUT_DOWN", 0f, true);
                    return;
                }

                float currentY = event.getRawY();
                trackRawVelocityEvent(event);
                float downDeltaY = currentY - touchDownY;
                float deltaY = currentY - lastTouchY;
                // With dp2px(4) equal to 12 px on a density-3 screen, a move to touchDownY + 13
                // decides "down" and a move to touchDownY + 10 decides nothing yet. Only the
                // vertical distance is measured, so any gesture that passes it locks the pager
                // until it ends.
                if (!touchDirectionDecided && Math.abs(downDeltaY) > SizeUtils.dp2px(4)) {
                    touchDirectionDecided = true;
                    boolean movingDown = downDeltaY > 0;
                    allowRefreshForCurrentGesture = movingDown
                            && isParentAppBarExpanded()
                            && mRecyclerView != null
                            && !mRecyclerView.canScrollVertically(-1);
                    setParentInterceptLocked(true, source + "_VERTICAL_DECIDED");
                    startChildAppBarDragIfNeeded(currentY, movingDown, source);
                    logNestedState(source + (movingDown ? "_MOVE_DOWN_DECIDED" : "_MOVE_UP_DECIDED"), downDeltaY, true);
                } else {
                    logNestedState(source + "_TOUCH_MOVE", downDeltaY, false);
                }
                // Once the bar leaves the expanded state during a gesture, refresh stays off until
                // the next gesture, because the direction is decided only once.
                if (!isParentAppBarExpanded()) {
                    allowRefreshForCurrentGesture = false;
                }
                handleChildAppBarDrag(currentY, deltaY, source);
                lastTouchY = currentY;
                return;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a real release produces a velocity. A cancel uses 0, so it never flings.
                float flingVelocityY = event.getActionMasked() == MotionEvent.ACTION_UP
                        ? getTrackedVelocityY()
                        : 0f;
                logNestedState(source + (event.getActionMasked() == MotionEvent.ACTION_UP ? "_TOUCH_UP" : "_TOUCH_CANCEL"), event.getRawY() - touchDownY, true);
                // A fling is computed here only if this fragment was driving the drag. Otherwise
                // the RecyclerView's own touch handling produces any fling.
                boolean manualDragFlingAllowed = childAppBarDragActive && event.getActionMasked() == MotionEvent.ACTION_UP;
                touchGestureStarted = false;
                allowRefreshForCurrentGesture = false;
                touchDirectionDecided = false;
                // The host drag is stopped and nested scrolling is re-enabled before the fling
                // starts, so the fling runs from a released state.
                finishChildAppBarDrag(source + "_TOUCH_END");
                setParentInterceptLocked(false, source + "_TOUCH_END");
                String flingResult = manualDragFlingAllowed
                        ? tryFlingAfterManualDrag(flingVelocityY, source)
                        : null;
                resetRawVelocityState();
                if (!TextUtils.isEmpty(flingResult)) {
                    logNestedState(source + "_" + flingResult + "_HANDLED", flingVelocityY, true);
                }
                return;
        }
    }

    /**
     * Starts an app bar takeover at the moment the direction is decided. Nested scrolling is
     * turned off first, so the list does not also pass the drag on to its parent.
     */
    private void startChildAppBarDragIfNeeded(float anchorRawY, boolean movingDown, String source) {
        if (childAppBarDragActive || !shouldTakeOverAppBarDrag(movingDown)) {
            return;
        }
        childAppBarDragActive = true;
        setRecyclerNestedScrollingEnabled(false, source + "_APPBAR_DRAG_START");
        startParentAppBarDrag(anchorRawY);
    }

    /**
     * Splits each move delta between the list and the app bar. A gesture that was not taken over
     * at decision time can still be taken over later, once the rule in shouldTakeOverAppBarDrag
     * holds for the current move's direction. Leftovers under 1 px are dropped.
     */
    private void handleChildAppBarDrag(float currentRawY, float deltaY, String source) {
        if (!childAppBarDragActive && touchDirectionDecided) {
            boolean canRestartDown = deltaY > 0 && shouldTakeOverAppBarDrag(true);
            boolean canRestartUp = deltaY < 0 && shouldTakeOverAppBarDrag(false);
            if (canRestartDown || canRestartUp) {
                childAppBarDragActive = true;
                setRecyclerNestedScrollingEnabled(false, source + "_APPBAR_DRAG_RESTART");
                startParentAppBarDrag(currentRawY);
                logNestedState(source + (canRestartDown ? "_APPBAR_DRAG_RESTART_DOWN" : "_APPBAR_DRAG_RESTART_UP"), deltaY, true);
            }
        }
        if (!childAppBarDragActive) {
            return;
        }
        // Finger moving down: the list scrolls toward its top first, and then the bar expands. For
        // example, deltaY 30 with 10 px of list above consumes 10 from the list and passes 20 to
        // the bar, moving its offset from -100 to -80.
        if (deltaY > 0) {
            float leftover = deltaY;
            if (!isRecyclerAtTop()) {
                leftover -= scrollRecyclerByGesture(deltaY, currentRawY, source + "_LIST_SCROLL_DOWN_FIRST");
            }
            if (Math.abs(leftover) < 1f) {
                return;
            }
            if (!isParentAppBarExpanded()) {
                consumeParentAppBarByGesture(leftover, currentRawY, source + "_APPBAR_EXPAND_AFTER_LIST");
            } else {
                resetParentAppBarDragAnchor(currentRawY, "EXPANDED_EDGE");
                logNestedState(source + "_KEEP_AT_EXPANDED_EDGE", leftover, true);
            }
            return;
        }
        // Finger moving up: the bar collapses first, and then the list scrolls. For example,
        // deltaY -30 with bar offset -190 and range 200 consumes -10 to reach -200, and the
        // remaining -20 scrolls the list. If the list cannot move, only the anchor is reset.
        if (deltaY < 0) {
            float leftover = deltaY;
            if (!isParentAppBarCollapsed()) {
                leftover -= consumeParentAppBarByGesture(deltaY, currentRawY, source + "_APPBAR_COLLAPSE_BEFORE_LIST");
            }
            if (Math.abs(leftover) < 1f) {
                return;
            }
            if (Math.abs(scrollRecyclerByGesture(leftover, currentRawY, source + "_LIST_SCROLL_UP_AFTER_COLLAPSED")) < 1f) {
                resetParentAppBarDragAnchor(currentRawY, "COLLAPSED_EDGE");
                logNestedState(source + "_KEEP_AT_COLLAPSED_EDGE", leftover, true);
            }
        }
    }

    /**
     * Returns early when there is no takeover and nested scrolling is already on, so plain
     * gestures never call the host's stop.
     */
    private void finishChildAppBarDrag(String source) {
        if (!childAppBarDragActive && recyclerNestedScrollingEnabled) {
            return;
        }
        childAppBarDragActive = false;
        setRecyclerNestedScrollingEnabled(true, source);
        FragmentActivity activity = getActivity();
        if (activity instanceof SpecialAreaTimelineActivity) {
            ((SpecialAreaTimelineActivity) activity).stopTimelineChildAppBarDrag();
        }
        logNestedState(source, 0f, true);
    }

    /**
     * Moves the host's app bar offset by deltaY, clamped to the range from -totalRange to 0. It
     * returns the applied change with the sign of deltaY, or 0 when there is no range or no room,
     * and in that case the host is not called. For example, offset -50 with delta 80 clamps to 0
     * and returns 50.
     */
    private float consumeParentAppBarByGesture(float deltaY, float currentRawY, String source) {
        int totalRange = getParentAppBarRange();
        if (totalRange <= 0) {
            return 0f;
        }
        int oldOffset = getParentAppBarOffset();
        int newOffset = Math.max(-totalRange, Math.min(0, Math.round(oldOffset + deltaY)));
        int consumed = newOffset - oldOffset;
        if (consumed == 0) {
            return 0f;
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof SpecialAreaTimelineActivity) {
            ((SpecialAreaTimelineActivity) activity).setTimelineChildAppBarOffset(newOffset, source);
        }
        resetParentAppBarDragAnchor(currentRawY, source);
        logNestedState(source, consumed, true);
        return consumed;
    }

    /**
     * Converts a finger delta into a list scroll in the opposite direction, clamped to the
     * distance actually left in that direction. It returns the consumed amount with the finger's
     * sign, so callers can subtract it from their delta. For example, deltaY -40 with 25 px left
     * below scrolls by 25 and returns -25.
     */
    private float scrollRecyclerByGesture(float deltaY, float currentRawY, String source) {
        if (mRecyclerView == null) {
            return 0f;
        }
        int pixelsToConsume = Math.round(-deltaY);
        if (pixelsToConsume == 0) {
            return 0f;
        }
        if (pixelsToConsume > 0) {
            int maxScroll = Math.max(0,
                    mRecyclerView.computeVerticalScrollRange()
                            - mRecyclerView.computeVerticalScrollExtent()
                            - mRecyclerView.computeVerticalScrollOffset());
            pixelsToConsume = Math.min(pixelsToConsume, maxScroll);
        } else {
            int maxScroll = Math.max(0, mRecyclerView.computeVerticalScrollOffset());
            pixelsToConsume = -Math.min(-pixelsToConsume, maxScroll);
        }
        if (pixelsToConsume == 0) {
            return 0f;
        }
        mRecyclerView.scrollBy(0, pixelsToConsume);
        resetParentAppBarDragAnchor(currentRawY, source);
        float consumed = -pixelsToConsume;
        logNestedState(source, consumed, true);
        return consumed;
    }

    /**
     * Moving down takes over whenever the bar is not fully expanded, even if the list is not at
     * its top, because handleChildAppBarDrag scrolls the list first. Moving up takes over only
     * when the list is at its top and the bar is not collapsed.
     */
    private boolean shouldTakeOverAppBarDrag(boolean movingDown) {
        if (movingDown) {
            return !isParentAppBarExpanded();
        }
        return isRecyclerAtTop() && !isParentAppBarCollapsed();
    }

    private void startParentAppBarDrag(float rawY) {
        FragmentActivity activity = getActivity();
        if (activity instanceof SpecialAreaTimelineActivity) {
            ((SpecialAreaTimelineActivity) activity).startTimelineChildAppBarDrag(rawY);
        }
    }

    /**
     * Passes the current finger Y after each step this fragment applies itself, so the host's
     * anchor matches the position where the list or the bar last moved.
     */
    private void resetParentAppBarDragAnchor(float rawY, String source) {
        FragmentActivity activity = getActivity();
        if (activity instanceof SpecialAreaTimelineActivity) {
            ((SpecialAreaTimelineActivity) activity).resetTimelineChildAppBarDragAnchor(rawY, source);
        }
    }

    /**
     * Both host reads return 0 without a SpecialAreaTimelineActivity. With a range of 0,
     * consumeParentAppBarByGesture and shouldSnapCollapsedForFastUpFling do nothing.
     */
    private int getParentAppBarOffset() {
        FragmentActivity activity = getActivity();
        if (activity instanceof SpecialAreaTimelineActivity) {
            return ((SpecialAreaTimelineActivity) activity).getTimelineAppBarOffset();
        }
        return 0;
    }

    private int getParentAppBarRange() {
        FragmentActivity activity = getActivity();
        if (activity instanceof SpecialAreaTimelineActivity) {
            return ((SpecialAreaTimelineActivity) activity).getTimelineAppBarTotalRange();
        }
        return 0;
    }

    private void setRecyclerNestedScrollingEnabled(boolean enabled, String source) {
        if (mRecyclerView == null || recyclerNestedScrollingEnabled == enabled) {
            return;
        }
        recyclerNestedScrollingEnabled = enabled;
        mRecyclerView.setNestedScrollingEnabled(enabled);
    }

    /**
     * Tells the host's pager to lock or unlock only when the state changes. Down and gesture end
     * unlock it, and a decided direction locks it.
     */
    private void setParentInterceptLocked(boolean locked, String source) {
        if (parentInterceptLocked == locked) {
            return;
        }
        parentInterceptLocked = locked;
        FragmentActivity activity = getActivity();
        if (activity instanceof SpecialAreaTimelineActivity) {
            ((SpecialAreaTimelineActivity) activity).setTimelineViewPagerDragLocked(locked, source);
        }
    }

    private boolean isParentAppBarExpanded() {
        FragmentActivity activity = getActivity();
        return activity instanceof SpecialAreaTimelineActivity && ((SpecialAreaTimelineActivity) activity).isTimelineAppBarExpanded();
    }

    private boolean isParentAppBarCollapsed() {
        FragmentActivity activity = getActivity();
        return activity instanceof SpecialAreaTimelineActivity && ((SpecialAreaTimelineActivity) activity).isTimelineAppBarCollapsed();
    }

    private boolean isRecyclerAtTop() {
        return mRecyclerView != null && !mRecyclerView.canScrollVertically(-1);
    }

    private void logBoundary(String source, boolean result, boolean appBarExpanded, boolean recyclerAtTop) {
    }

    private void logNestedState(String source, float deltaOrVelocity, boolean immediate) {
    }

    /**
     * Sets the dedupe markers to -1, so the first event of the next gesture never matches them.
     */
    private void resetRawVelocityState() {
        previousRawVelocityY = 0f;
        lastRawVelocityY = 0f;
        previousRawVelocityTime = 0L;
        lastRawVelocityTime = 0L;
        lastVelocityEventTime = -1L;
        lastVelocityEventAction = -1;
    }

    /**
     * Puts both samples at the down point, so the velocity stays 0 until a later move adds a newer
     * sample.
     */
    private void resetRawVelocityTracking(MotionEvent event) {
        if (event == null) {
            return;
        }
        float rawY = event.getRawY();
        long downTime = event.getEventTime();
        previousRawVelocityY = rawY;
        lastRawVelocityY = rawY;
        previousRawVelocityTime = downTime;
        lastRawVelocityTime = downTime;
        lastVelocityEventTime = downTime;
        lastVelocityEventAction = event.getActionMasked();
    }

    /**
     * Shifts the last sample into the previous one. Repeated deliveries of the same event, and
     * events no newer than the last sample, are ignored so the time difference stays positive.
     */
    private void trackRawVelocityEvent(MotionEvent event) {
        if (event == null) {
            return;
        }
        long eventTime = event.getEventTime();
        int action = event.getActionMasked();
        if (eventTime == lastVelocityEventTime && action == lastVelocityEventAction) {
            return;
        }
        if (eventTime <= lastRawVelocityTime) {
            return;
        }
        previousRawVelocityY = lastRawVelocityY;
        previousRawVelocityTime = lastRawVelocityTime;
        lastRawVelocityY = event.getRawY();
        lastRawVelocityTime = eventTime;
        lastVelocityEventTime = eventTime;
        lastVelocityEventAction = action;
    }

    /**
     * Pixels per second between the last two samples only, positive when the finger moves down.
     * For example, 40 px over 16 ms gives 2500.
     */
    private float getTrackedVelocityY() {
        long deltaTime = lastRawVelocityTime - previousRawVelocityTime;
        if (deltaTime <= 0L) {
            return 0f;
        }
        return (lastRawVelocityY - previousRawVelocityY) * 1000f / deltaTime;
    }

    /**
     * If the list is away from its top, it flings. Otherwise the app bar is flung. The returned
     * label is used only for logging, and null means nothing started.
     */
    private String tryFlingAfterManualDrag(float flingVelocityY, String source) {
        if (!isRecyclerAtTop()) {
            return tryFlingRecyclerView(flingVelocityY, source) ? "LIST_FLING" : null;
        }
        if (!tryFlingParentAppBar(flingVelocityY, source)) {
            return null;
        }
        return flingVelocityY < 0 ? "APPBAR_TO_LIST_FLING" : "APPBAR_FLING";
    }

    /**
     * Below the system minimum no fling starts. A fast upward fling that would finish the collapse
     * almost at once instead sets the bar straight to collapsed and flings the list. For any other
     * upward fling that starts before the bar is collapsed, the host receives a callback that
     * continues into a list fling.
     */
    private boolean tryFlingParentAppBar(float flingVelocityY, String source) {
        if (Math.abs(flingVelocityY) < minimumFlingVelocity) {
            logNestedState(source + "_APPBAR_FLING_SKIP_LOW_VELOCITY", flingVelocityY, true);
            return false;
        }
        if (flingVelocityY < 0 && shouldSnapCollapsedForFastUpFling(flingVelocityY)) {
            FragmentActivity activity = getActivity();
            if (activity instanceof SpecialAreaTimelineActivity) {
                ((SpecialAreaTimelineActivity) activity).setTimelineChildAppBarOffset(
                        -getParentAppBarRange(),
                        source + "_FAST_UP_SNAP_COLLAPSED");
                logNestedState(source + "_APPBAR_FAST_UP_SNAP_COLLAPSED", flingVelocityY, true);
                return tryFlingRecyclerView(flingVelocityY, source + "_AFTER_FAST_UP_SNAP");
            }
        }
        Runnable afterAppBarFling = flingVelocityY < 0 && !isParentAppBarCollapsed()
                ? () -> tryFlingRecyclerView(flingVelocityY, source + "_AFTER_APPBAR")
                : null;
        boolean flingStarted = false;
        FragmentActivity activity = getActivity();
        if (activity instanceof SpecialAreaTimelineActivity) {
            flingStarted = ((SpecialAreaTimelineActivity) activity)
                    .flingTimelineChildAppBar(flingVelocityY, afterAppBarFling);
        }
        logNestedState(source + (flingStarted ? "_APPBAR_FLING_START" : "_APPBAR_FLING_SKIP_EDGE"), flingVelocityY, true);
        return flingStarted;
    }

    /**
     * Flings the list by the negated velocity. For example, -3000 px/s (finger moving up) becomes
     * fling(0, 3000) toward the end. When the list is at the requested edge, a downward fling goes
     * to the app bar if the bar is not expanded. The fling itself is posted and checked again, so
     * a later touch or a replaced RecyclerView cancels it. It returns true once posted.
     */
    private boolean tryFlingRecyclerView(float flingVelocityY, String source) {
        if (mRecyclerView == null || Math.abs(flingVelocityY) < minimumFlingVelocity) {
            logNestedState(source + "_LIST_FLING_SKIP_LOW_VELOCITY", flingVelocityY, true);
            return false;
        }
        final int flingDelta = Math.round(-flingVelocityY);
        boolean canScrollToRequestedDirection = flingDelta > 0
                ? mRecyclerView.canScrollVertically(1)
                : mRecyclerView.canScrollVertically(-1);
        if (!canScrollToRequestedDirection) {
            logNestedState(source + "_LIST_FLING_SKIP_EDGE", flingVelocityY, true);
            if (flingVelocityY > 0 && !isParentAppBarExpanded()) {
                return tryFlingParentAppBar(flingVelocityY, source + "_LIST_EDGE_TO_APPBAR");
            }
            return false;
        }
        // A downward fling while the bar is not expanded is marked as pending, so the scroll
        // listener can pass it to the bar when the list reaches its top.
        if (flingVelocityY > 0 && !isParentAppBarExpanded()) {
            pendingListToAppBarFling = true;
            pendingListToAppBarVelocityY = flingVelocityY;
            logNestedState(source + "_LIST_TO_APPBAR_FLING_PENDING", flingVelocityY, true);
        }
        final RecyclerView recyclerView = mRecyclerView;
        recyclerView.post(() -> {
            if (mRecyclerView != recyclerView || touchGestureStarted) {
                if (flingVelocityY > 0) {
                    clearPendingListToAppBarFling();
                }
                logNestedState(source + "_LIST_FLING_SKIP_STALE", flingVelocityY, true);
                return;
            }
            boolean canScrollAfterPost = flingDelta > 0
                    ? recyclerView.canScrollVertically(1)
                    : recyclerView.canScrollVertically(-1);
            if (!canScrollAfterPost) {
                if (flingVelocityY > 0 && !isParentAppBarExpanded()) {
                    tryFlingParentAppBar(flingVelocityY, source + "_LIST_EDGE_TO_APPBAR");
                } else if (flingVelocityY > 0) {
                    clearPendingListToAppBarFling();
                }
                logNestedState(source + "_LIST_FLING_SKIP_EDGE_AFTER_POST", flingVelocityY, true);
                return;
            }
            boolean flung = recyclerView.fling(0, flingDelta);
            if (!flung && flingVelocityY > 0) {
                clearPendingListToAppBarFling();
            }
            logNestedState(source + (flung ? "_LIST_FLING_START" : "_LIST_FLING_REJECTED"), flingVelocityY, true);
        });
        logNestedState(source + "_LIST_FLING_SCHEDULED", flingVelocityY, true);
        return true;
    }

    /**
     * Snaps only when the speed is at least four times the minimum and the rest of the collapse
     * would take 96 ms or less. With a minimum of 150, a speed of 2000 and 100 px left gives 50 ms
     * and snaps, while a speed of 800 gives 125 ms and does not.
     */
    private boolean shouldSnapCollapsedForFastUpFling(float flingVelocityY) {
        int totalRange = getParentAppBarRange();
        if (totalRange <= 0 || isParentAppBarCollapsed()) {
            return false;
        }
        int remaining = totalRange - Math.abs(getParentAppBarOffset());
        if (remaining <= 0) {
            return false;
        }
        float absVelocity = Math.abs(flingVelocityY);
        if (absVelocity < minimumFlingVelocity * 4f) {
            return false;
        }
        float estimatedDurationMs = remaining * 1000f / absVelocity;
        return estimatedDurationMs <= 96f;
    }

    /**
     * Runs on every scroll callback. It acts only on a pending fling with no finger down, the list
     * at its top and the bar not expanded. The list's remaining fling is stopped before the same
     * velocity is handed to the bar.
     */
    private void maybeContinueListFlingToAppBar(String source) {
        if (!pendingListToAppBarFling
                || touchGestureStarted
                || !isRecyclerAtTop()
                || isParentAppBarExpanded()) {
            return;
        }
        float pendingVelocity = pendingListToAppBarVelocityY;
        clearPendingListToAppBarFling();
        if (mRecyclerView != null) {
            mRecyclerView.stopScroll();
        }
        boolean flung = tryFlingParentAppBar(pendingVelocity, source + "_LIST_TO_APPBAR");
        logNestedState(source + (flung ? "_LIST_TO_APPBAR_FLING_START" : "_LIST_TO_APPBAR_FLING_SKIP"), pendingVelocity, true);
    }

    private void clearPendingListToAppBarFling() {
        pendingListToAppBarFling = false;
        pendingListToAppBarVelocityY = 0f;
    }

    /**
     * Dynamic tabs use SpecialAreaTimelineDynamicAdapter. All other tabs use YouthListAdapter,
     * with this fragment as the news event callback and the video play tag set.
     */
    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        if (isDynamicTab()) {
            mAdapter = new SpecialAreaTimelineDynamicAdapter(false);
        } else {
            mAdapter = new YouthListAdapter(requireContext());
            ((BaseNewsListAdapter) mAdapter).setNewsListEventCallBack(this);
            ((YouthListAdapter) mAdapter).setVideoTag(getVideoPlayTag());
        }
        return mAdapter;
    }

    /**
     * Fixed tabs, and tabs whose name equals the literal shown, count as dynamic. This choice sets
     * the adapter, the divider, the background, whether stats are fetched and whether support is
     * handled.
     */
    private boolean isDynamicTab() {
        return hotTabInfo != null && (hotTabInfo.isFixed()||TextUtils.equals("动态",hotTabInfo.getTabName()));
    }


    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        if (isDynamicTab()) {
            return createTopDividerOnlyDecoration();
        }
        return DividerFactory.createSmallDivider(requireContext(), mAdapter).setFirstDividerEnabled(true);
    }

    /**
     * An 8 dp decoration in channel_bg_color with the first divider enabled. The provider returns
     * null for each position.
     */
    private RecyclerView.ItemDecoration createTopDividerOnlyDecoration() {
        int dividerSize = SizeUtils.dp2px(8);
        int dividerColor = ContextCompat.getColor(requireContext(), R.color.channel_bg_color);
        NewsDividerDecoration decoration = new NewsDividerDecoration(mAdapter, 1, dividerSize, dividerColor);
        decoration.setDividerProvider((position, recyclerView) -> {
                    return null;
                }
        );
        decoration.setFirstDividerEnabled(true);
        return decoration;
    }

    @Override
    public void onNewsListItemSupport(NewsEntity newsDetail, int currentSupportPosition) {
        if (isDynamicTab()){
            return;
        }
        if (zoneId == 0 || hotTabInfo==null){
            return;
        }
        //调接口添加数据
        long newsId = getId(newsDetail);
        NewsIdParam newsIdParam = new NewsIdParam();
        newsIdParam.setId(newsId);
        MainApplication.getInstance()
                .getAppComponent().repositoryManager()
                .obtainRetrofitService(NewsDetailService.class)
                .support(newsIdParam)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Boolean>>(MainApplication.getInstance().getAppComponent().rxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse<Boolean> response) {
                        if (response != null && response.isSuccess() && response.getData() != null) {
                              handleSupport(response);
                        } else if (response != null) {
                            showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        showMessage(null);
                    }
                });
        this.currentSupportPosition = currentSupportPosition;

        // The support event is tracked only when the item has both a non-empty id and a non-empty
        // news type.
        if (newsDetail != null && !TextUtils.isEmpty(newsDetail.getId()) && !TextUtils.isEmpty(newsDetail.getNewstype())) {
            StatisticTracker.getInstance().trackSupport(newsDetail.getId(), newsDetail.getNewstype(), NewsStatUtils.getLikeSource(newsDetail.getNewstype()));
        }
    }

    /**
     * Returns 0 for an empty or non-numeric id, and also for a null entity, since the
     * NullPointerException is caught inside the try.
     */
    private static long getId(NewsEntity newsEntity) {
        long id = 0;
        try {
            id = !TextUtils.isEmpty(newsEntity.getId()) ? Long.parseLong(newsEntity.getId()) : id;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    private String getLogTabName() {
        return hotTabInfo != null && !TextUtils.isEmpty(hotTabInfo.getTabName()) ? hotTabInfo.getTabName() : "unknown";
    }

    /**
     * 点赞返回
     */
    public void handleSupport(BaseResponse<Boolean> response) {
        // Works only for YouthListAdapter. It raises the cached support count by one and refreshes
        // that row with payload 1002. The id is recorded in UserStateManager even when there is no
        // stats entry for it.
        if (!(mAdapter instanceof YouthListAdapter)) {
            return;
        }
        if (mAdapter.getItem(currentSupportPosition) instanceof NewsEntity) {
            NewsEntity newsEntity = (NewsEntity) mAdapter.getItem(currentSupportPosition);
            Map<String, NewsStaticInfoEntity> infoEntityMap = ((YouthListAdapter) mAdapter).getInfoMap();
            if (infoEntityMap != null && infoEntityMap.containsKey(newsEntity.getId())) {
                NewsStaticInfoEntity infoEntity = infoEntityMap.get(newsEntity.getId());
                if (infoEntity != null) {
                    infoEntity.setSupportCount(infoEntity.getSupportCount() + 1L);
                    mAdapter.notifyItemChanged(currentSupportPosition, Integer.valueOf(1002));
                }
            }
            UserStateManager.getInstance().addSupportNews(newsEntity.getId());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        if (DoubleUtils.isFastDoubleClick()) return;
        Object item = mAdapter.getItem(position);
        if (item instanceof MultiItemEntity && item instanceof NewsEntity) {
            NewsLinkRouter.openNews(mContext, (NewsEntity) item);
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        loadData();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        loadData();
    }


    /**
     * On refresh, a non-empty page replaces the list, drops the footer and re-enables load-more.
     * An empty page clears the list and shows the empty state. On load-more, a non-empty page is
     * appended. An empty page shows a toast, adds the footer and disables further loads.
     */
    public void handListNews(List<NewsEntity> newsDetailList) {
        mEmptyLoad.showSuccess();
        if (isRefresh) {
            if (newsDetailList != null && !newsDetailList.isEmpty()) {
                if (footView != null) {
                    mAdapter.removeFooterView(footView);
                }
                mAdapter.setList(newsDetailList);
                mRefreshLayout.setEnableLoadMore(true);
            } else {
                mAdapter.setList(new ArrayList<>());
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLoad.showDataEmpty();
                }
                if (footView != null) {
                    mAdapter.removeFooterView(footView);
                }
                mRefreshLayout.setEnableLoadMore(false);
            }
        } else {
            if (newsDetailList != null && !newsDetailList.isEmpty()) {
                mAdapter.addData(newsDetailList);
                mRefreshLayout.setEnableLoadMore(true);
            } else {
                HToast.show(R.string.no_more_data);
                if (footView == null) {
                    footView = LayoutInflater.from(requireContext()).inflate(R.layout.list_item_dedline, null);
                }
                mAdapter.addFooterView(footView);
                mRefreshLayout.setEnableLoadMore(false);
            }
        }
    }

    /**
     * Only YouthListAdapter stores the map. For other adapters the call changes nothing.
     */
    public void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> infoMap) {
        if (mAdapter instanceof YouthListAdapter) {
            ((YouthListAdapter) mAdapter).setInfoMap(infoMap);
        }
    }
}
