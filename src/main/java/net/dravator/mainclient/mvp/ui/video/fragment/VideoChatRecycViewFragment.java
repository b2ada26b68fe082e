/*
 * Shows the comment list for one video id and keeps it current. Pages are requested through the
 * presenter: loadMoreReal and onRefresh set the load type and cursor in mCommentlistParam, and the
 * presenter's result comes back through showCommentList. showCommentList drops duplicates,
 * reverses the batch, inserts it into the adapter and re-posts it on EventBus as a
 * CommentListEvent. A single-thread scheduled executor polls every 10 seconds once the fragment
 * has lazily loaded and while it is resumed. Tapping a comment posts it on EventBus, and tapping
 * reply stops polling and adds VideoChatReplyFragment over the list.
 */
package net.dravator.mainclient.mvp.ui.video.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.user.view.CommentListViewUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.di.component.user.DaggerCommentListComponent;
import net.dravator.mainclient.di.module.user.CommentListModule;
import net.dravator.mainclient.mvp.contract.user.CommentListContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentListRequestParam;
import net.dravator.mainclient.mvp.model.entity.sqlite.LoveSqliteBean;
import net.dravator.mainclient.mvp.model.event.ClearEvent;
import net.dravator.mainclient.mvp.model.event.ReceiveEvent;
import net.dravator.mainclient.mvp.model.event.CommentListEvent;
import net.dravator.mainclient.mvp.presenter.user.CommentListPresenter;
import net.dravator.mainclient.mvp.ui.live.adapter.ReadAndChatAdapter;
import net.dravator.mainclient.mvp.ui.live.fragment.ReportBottomBarCallback;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class VideoChatRecycViewFragment extends HBaseRecyclerViewFragment<CommentListPresenter> implements CommentListContract.View {

    /**
     * Built in initBundle; while it is null, canRequestCommentList rejects every request.
     */
    CommentListRequestParam mCommentlistParam = null;
    /**
     * Non-null only while the polling timer exists; closeExcutePool shuts it down and sets it back
     * to null.
     */
    ScheduledExecutorService scheduledExecutorService;
    private String mLiveid;
    private ReportBottomBarCallback mBridge;
    /**
     * Set by each timer tick just before loadMoreReal. showCommentList reads it to decide on
     * scrolling to the bottom or returning early on an empty result, then clears it.
     */
    private boolean isAutoUpdate;
    /**
     * Set by onLazyLoad; until then initExcutePool starts no timer, even from onResume or a
     * ClearEvent.
     */
    private boolean isHasLazyLoaded;
    @BindView(R.id.iv_go2_bottom)
    ImageView iv_go2_bottom;
    private final int MIN_SHOW_GO2_BOTTOM_SIZE = 20;
    /**
     * Used in onScrolled: with 30 items and the last visible position at 28, 30 - 28 = 2 is at or
     * below this limit, so the go-to-bottom button is hidden.
     */
    private final int LIMIT_HIDE_GO2_BOTTOM_SIZE = 2;
    @BindView(R.id.img_close)
    ImageView img_close;
    /**
     * Incremented before each request, so the first response sees 1; appended pages are scrolled
     * to the bottom only while this is at most 1 or during an auto update.
     */
    private int requestTimes = 0;

    /**
     * The id is stored under the "newsid" key, which initBundle reads back.
     */
    public static VideoChatRecycViewFragment newInstance(String liveid) {
        VideoChatRecycViewFragment fragment = new VideoChatRecycViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("newsid", liveid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerCommentListComponent
                .builder()
                .appComponent(appComponent)
                .commentListModule(new CommentListModule(this))
                .build()
                .injectVideoChatRecycViewFragment(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_short_video_chat;
    }

    /**
     * An empty id or "0" never matches. Any other id is compared with the cached id of the current
     * user.
     */
    private boolean isMySaid(String userId) {
        if (TextUtils.isEmpty(userId) || userId.equals("0")) {
            return false;
        }

        return userId.equals(AppCacheUtils.getUserIdString(mContext));
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        addScrollLister();
        initEmptyView();
        initAdapterChatListner();

        mRefreshLayout.setEnableAutoLoadMore(true);
    }

    private void initAdapterChatListner() {
        // The adapter comes from getRecyclerAdapter, which always creates a ReadAndChatAdapter, so
        // the cast holds.
        if (mAdapter != null) {
            ((ReadAndChatAdapter) mAdapter).setReplyListener(entity -> {
                if (mContext != null && mContext instanceof AppCompatActivity) {
                    // Polling stops here and restarts only on onResume or a ClearEvent, so the
                    // list is not refetched while the reply view is open.
                    closeExcutePool();
                    if (mBridge != null) {
                        // Uses the first element of the entity's floor list, both for the bridge
                        // and as the reply fragment's argument, so the list must not be empty.
                        mBridge.setChatReplayMode(true, entity.getFloor().get(0));
                    }
                    Fragment fragment = VideoChatReplyFragment.newInstance().setBridge(mBridge);
                    Bundle bundle = new Bundle();
                    bundle.putString("newsid", mLiveid);
                    bundle.putParcelable("reportCommentEntity", entity.getFloor().get(0));
                    fragment.setArguments(bundle);


                    FragmentTransaction ft = ((AppCompatActivity) mContext).getSupportFragmentManager().beginTransaction();
                    // The reply fragment is added on top of rl_talk_container rather than
                    // replacing it, and is tagged with its class name. commitAllowingStateLoss
                    // lets the commit run even after the activity has saved its state.
                    ft.add(R.id.rl_talk_container, fragment, VideoChatReplyFragment.class.getName());
                    ft.commitAllowingStateLoss();
                }
            });
        }
    }

    private void addScrollLister() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int lastVisiblePosition;
            int firstVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Assumes the list uses a LinearLayoutManager; another layout manager would fail
                // this cast.
                firstVisiblePosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                lastVisiblePosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();

                // This only hides the button near the end of the list; nothing in this listener
                // shows it again.
                if (mAdapter.getData().size() - lastVisiblePosition <= LIMIT_HIDE_GO2_BOTTOM_SIZE) {
                    iv_go2_bottom.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 获取底部分割线
     */
    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.white)
                .sizeResId(R.dimen.size_5)
                .build();
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);

        if (bundle != null) {
            // Reads the key written by newInstance. A null bundle leaves mCommentlistParam null,
            // which blocks all requests.
            mLiveid = bundle.getString("newsid");
            // 初始化参数
            mCommentlistParam = new CommentListRequestParam(mContext);
            mCommentlistParam.setDocid(mLiveid);
            // Load type 0 with the default cursor; resetCommentParams overwrites both before each
            // request.
            mCommentlistParam.setLoadtype(0);
            mCommentlistParam.setIsVideo(1);
            mCommentlistParam.setDoctype(CommentEnums.CommentNewsType.NEWS.getCode());
        }
    }


    private void initEmptyView() {
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setNoDataContent("快来抢个沙发吧");
        mEmptyLayout.setDrawableNoData(R.mipmap.ic_page_empty);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new ReadAndChatAdapter(mContext);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

        LogUtils2.checkNotNull(intent);

        ToastUtils2.startActivity(intent);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends whichever indicator matches the current mode; timer ticks set isRefresh to false,
        // so they finish load-more.
        if (isRefresh)
            mRefreshLayout.finishRefresh();
        else
            mRefreshLayout.finishLoadMore();

    }

    @Override
    public void showMessage(@NonNull String message) {
        // The error state is shown only when the list is empty; if items are already shown, the
        // empty layout is just hidden.
        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setErrorType(1);
            if (!TextUtils.isEmpty(message)) {
                mEmptyLayout.setErrorMessage(message);
            }
        } else {
            mEmptyLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void handleSupport(Map extras) {
        CommentListViewUtils.showCommentExtras(this, extras);
    }

    @Override
    public void handCommentState(int disableCommentSupport, int supportType) {
        CommentListViewUtils.showCommentPage(this, disableCommentSupport, supportType);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // 发送请求
        onLoadMore(mRefreshLayout);
    }

    @Override
    public void showCommentList(List<ReportCommentEntity> commentList) {
        mEmptyLayout.setVisibility(View.GONE);
        // A null or empty batch goes to the else branch below.
        if (commentList != null && commentList.size() != 0) {
            List<ReportCommentEntity> compareEntity = mAdapter.getData();
            // Every incoming entity whose id equals the id of any item already shown is removed,
            // so a timer tick that returns known comments adds nothing.
            if (compareEntity != null && !compareEntity.isEmpty()) {
                List<ReportCommentEntity> remove = new ArrayList<>();
                for (ReportCommentEntity entity : commentList) {
                    for (ReportCommentEntity reportCommentEntity : compareEntity) {
                        if (StringUtils.equals(entity.getId(), reportCommentEntity.getId())) {
                            remove.add(entity);
                        }
                    }
                }

                commentList.removeAll(remove);
            }

            // Received [A, B, C] becomes [C, B, A]. On append, A ends up last in the list; on
            // refresh, C ends up first.
            Collections.reverse(commentList);
            if (isRefresh) {
                mAdapter.addData(0, commentList);
            } else {
                mAdapter.addData(commentList);
                // Scrolls to the newest bottom item on the first load and after timer updates, but
                // not when the user pages manually.
                if (requestTimes <= 1 || isAutoUpdate) {
                    mRecyclerView.scrollToPosition(mAdapter.getData().size() - 1);
                }
            }

            // Only the entries that survived the duplicate check are posted, with hasMore false.
            postBarrangeEvent(commentList, false);
            isAutoUpdate = false;
        } else {
            // An empty result leaves the list as it is; the error layout is shown only when
            // nothing is displayed, pushed 100 dp down from the top.
            if (mAdapter.getItemCount() == 0) {
                mEmptyLayout.setErrorType(5);
                ((RelativeLayout.LayoutParams) mEmptyLayout.getLayoutParams()).topMargin = com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(100.0F);
                mEmptyLayout.requestLayout();
            }
            if (isRefresh) {
                // Timer-driven empty results only clear the flag, so the refresh and load-more
                // switches are left unchanged.
                if (isAutoUpdate) {
                    isAutoUpdate = false;
                    return;
                }
                mRefreshLayout.setEnableRefresh(true);
            } else {
                if (isAutoUpdate) {
                    isAutoUpdate = false;
                    return;
                }
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
    }


    @Override
    public void showComplaintSuccess(String data) {

    }

    @Override
    public void showLoveSuccess(String message, long commentId) {

    }

    @Override
    public void handleAddSupport(boolean b) {

    }

    @Override
    public void handleAddComment(BaseResponse response) {

    }

    @Override
    public void showReplyCommentList(List<ReportCommentEntity> commentEntities) {

    }

    @Override
    public void showCollectionResult(List<ReportCommentEntity> entitiesToDb, boolean hasRecords) {

    }

    @Override
    public void showLoveStateList(List<LoveSqliteBean> lists) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);

        // Reads from mAdapter, not from the adapter argument; a null item posts nothing.
        ReportCommentEntity item = (ReportCommentEntity) mAdapter.getItem(position);

        if (item == null)
            return;

        // The clicked entity itself is the event object.
        EventBus.getDefault().post(item);
    }

    @Override
    public void onDestroyView() {
        // Stops polling before the view goes away, because ticks touch views and the adapter.
        closeExcutePool();
        super.onDestroyView();
    }

    @Subscribe
    public void onEventBus(ReceiveEvent event) {
        if (event != null) {
            // Fetches at once with the current isRefresh value, but always with load type 0, whose
            // cursor is the last item's id.
            loadMoreReal();
        }
    }

    @Subscribe
    public void onExcutePoolSubscribe(ClearEvent event) {
        if (event != null) {
            // Restarts polling, subject to the same guard that initExcutePool applies.
            initExcutePool();
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        isHasLazyLoaded = true;
        initExcutePool();
    }

    private void initExcutePool() {
        // Any existing timer is shut down first, so at most one timer exists at a time.
        if (isHasLazyLoaded && isAdded() && getView() != null) {
            closeExcutePool();
            scheduledExecutorService = new ScheduledThreadPoolExecutor(1);
            // The first tick comes 10 s after start, then one every 10 s. Ticks run on the
            // executor's thread, so the work is posted to the main looper, where views and the
            // adapter are used.
            scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the main thread because the fragment may have been
                            // detached between the tick and this run.
                            if (!canRequestCommentList())
                                return;
                            isAutoUpdate = true;
                            // With isRefresh false, the response is appended at the bottom and
                            // hideLoading finishes load-more.
                            isRefresh = false;
                            loadMoreReal();
                        }
                    });
                }
            }, 10, 10, TimeUnit.SECONDS);
        }
    }

    /**
     * Every dependency a request or its response needs must be present: attached fragment, view,
     * presenter, params and adapter.
     */
    private boolean canRequestCommentList() {
        return isAdded()
                && getView() != null
                && mPresenter != null
                && mCommentlistParam != null
                && mAdapter != null;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        loadMoreReal();
    }

    private void loadMoreReal() {
        if (!canRequestCommentList())
            return;
        // Load type 0 uses the last item's id as the cursor.
        resetCommentParams(0);
        requestTimes++;
        mPresenter.getNewsCommentList(mCommentlistParam);
    }

    @Override
    public void onResume() {
        super.onResume();

        initExcutePool();
    }

    @Override
    public void onPause() {
        super.onPause();
        closeExcutePool();
    }

    private void closeExcutePool() {
        try {
            if (scheduledExecutorService != null) {
                // shutdownNow cancels the periodic task. Any exception is only printed, so
                // teardown continues.
                scheduledExecutorService.shutdownNow();
                scheduledExecutorService = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 1 (refresh) takes the first item's id and type 0 takes the last item's id. A null id or
     * an empty list gives 0. For example, a last item with id "512" and type 0 sets lastcommid to
     * 512. A non-numeric id makes Long.valueOf throw NumberFormatException.
     */
    private void resetCommentParams(int type) {
        if (mCommentlistParam != null && mAdapter != null) {
            mCommentlistParam.setLoadtype(type);
            List<ReportCommentEntity> data = mAdapter.getData();
            if (data == null || data.size() == 0) {
                mCommentlistParam.setLastcommid(0);
            } else {
                // 区分下拉或者上拉 然后获取 lastcommid
                long commId = 0;
                if (type != 0) {
                    commId = Long.valueOf(data.get(0).getId() == null ? "0" : data.get(0).getId());
                } else {
                    commId = Long.valueOf(data.get(data.size() - 1).getId() == null ? "0" : data.get(data.size() - 1).getId());
                }
                mCommentlistParam.setLastcommid(commId);
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Returns before touching the cursor or requestTimes when the fragment cannot request.
        if (!canRequestCommentList())
            return;
        resetCommentParams(1);
        requestTimes++;
        mPresenter.getNewsCommentList(mCommentlistParam);
    }


    @OnClick({R.id.img_close})
    public void onViewClick(View view) {
        // Closing is delegated entirely to the bridge; without a bridge the tap does nothing.
        if (getBridge() != null) {
            getBridge().closeRecycleFragment();
        }
    }

    public ReportBottomBarCallback getBridge() {
        return mBridge;
    }

    /**
     * Public entry that runs the pull-to-refresh path with the fragment's own refresh layout.
     */
    public void refresh() {
        onRefresh(mRefreshLayout);
    }

    /**
     * Returns this so creation and bridge setup can be chained, as is done for the reply fragment.
     */
    public VideoChatRecycViewFragment setBridge(ReportBottomBarCallback bridge) {
        this.mBridge = bridge;
        return this;
    }

    private void postBarrangeEvent(List<ReportCommentEntity> entitiesToDb, boolean hasAll) {
        // Empty batches post no event.
        if (entitiesToDb == null || entitiesToDb.size() == 0) return;
        CommentListEvent commentListEvent = new CommentListEvent(entitiesToDb);
        commentListEvent.setHasMore(hasAll);
        EventBus.getDefault().post(commentListEvent);
        Timber.i("弹幕已发送往activity");
    }

}
