/*
 * Shows the chat comments of one live document and keeps the list current. The injected
 * CommentListPresenter answers through showCommentList. Pull-to-refresh requests with loadtype 0,
 * keyed on the first shown comment, and prepends the result. Load-more, the ReceiveEvent
 * subscriber and a ten-second poller request with loadtype 1, keyed on the last comment, and
 * append. Each batch is reversed before insertion and then rebroadcast on EventBus as a
 * CommentListEvent. The poller starts only after the first lazy load, stops on pause or when a
 * reply is opened, and restarts on resume or on a ClearEvent.
 */
package net.dravator.mainclient.mvp.ui.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.user.view.CommentListViewUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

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
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Serves as the presenter's view; isRefresh, mAdapter, mRecyclerView, mRefreshLayout and
 * mEmptyLayout are inherited from the base class.
 */
public class ReadAndChatRecycViewFragment extends HBaseRecyclerViewFragment<CommentListPresenter> implements CommentListContract.View {


    @BindView(R.id.iv_go2_bottom)
    ImageView iv_go2_bottom;


    /**
     * Built once in initBundle and mutated by every request, so its loadtype and lastcommid are
     * those of the most recent call.
     */
    CommentListRequestParam mCommentlistParam = null;

    /**
     * Set only by the poller and cleared once its response is handled; while true, an empty answer
     * leaves the refresh and load-more switches untouched and a non-empty one scrolls to the
     * bottom.
     */
    private boolean isAutoUpdate;//默认不开启自动更新

    /**
     * Single-thread poller, replaced rather than reused: initExcutePool shuts the previous one
     * down before creating a new one.
     */
    ScheduledExecutorService scheduledExecutorService;


    private final int MIN_SHOW_GO2_BOTTOM_SIZE = 20;//list集合大于多少后开始显示回到底部

    private final int LIMIT_HIDE_GO2_BOTTOM_SIZE = 2;//距离底部剩余多少条显示时隐藏

    /**
     * Set on the first lazy load; until then onResume and ClearEvent do not start polling.
     */
    private boolean isHasLazyLoaded;

    private String mLiveid;

    private int requestTimes = 0;//请求数据次数，小于2次时会滚到最底部




    /**
     * Host-side callbacks used when a reply is opened; when null, the reply fragment is still
     * added but the host is not switched to reply mode.
     */
    private ReportDetailCommentView mBridge;

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public ReadAndChatRecycViewFragment setBridge(ReportDetailCommentView bridge) {
        this.mBridge = bridge;
        return this;
    }

    public ReportDetailCommentView getBridge() {
        return mBridge;
    }

    /**
     * The live id travels in the arguments under "liveid" and is read back by initBundle, so it is
     * kept when the fragment is recreated.
     */
    public static ReadAndChatRecycViewFragment newInstance(String liveid) {
        ReadAndChatRecycViewFragment live2ReadFragment = new ReadAndChatRecycViewFragment();
        Bundle args = new Bundle();
        args.putString("liveid", liveid);
        live2ReadFragment.setArguments(args);
        return live2ReadFragment;
    }


    @Override
    public void setData(Object data) {

    }


    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_live_chat;
    }


    @Override
    protected void initWidget(Bundle savedInstanceState) {
        // The helpers below use the views and the adapter, so they run after the base setup;
        // initAdapterChatListner does nothing if mAdapter is still null here.
        super.initWidget(savedInstanceState);
        addScrollLister();
        initEmptyView();
        initAdapterChatListner();
        mRefreshLayout.setEnableAutoLoadMore(true);
    }


    private void initEmptyView() {
        // The empty layout is shown up front with its no-data text and image; showCommentList
        // hides it once a response arrives.
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setNoDataContent("快来抢个沙发吧");
        mEmptyLayout.setDrawableNoData(R.mipmap.ic_page_empty);
    }


    private void addScrollLister() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //滚动状态的回调 0 停止 1 拖拽 2 fling
            int firstVisiblePosition, lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            //滚动时调用的回调 dx dy 为x和y上的偏移量
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 用于获取屏幕上 可见范围的  RecyclerView item 的位置
                firstVisiblePosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                lastVisiblePosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // other counts items from the last visible position to the end: with 30 items and
                // position 28 last visible, other is 2 and the button hides. When nothing is
                // visible the position is -1, so other is size plus one.
                int other = mAdapter.getData().size() - lastVisiblePosition;
                if (other <= LIMIT_HIDE_GO2_BOTTOM_SIZE) {
                    iv_go2_bottom.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new ReadAndChatAdapter(mContext);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Positions without an item are ignored; otherwise the tapped entity itself is broadcast
        // on EventBus.
        final ReportCommentEntity entity = (ReportCommentEntity) mAdapter.getItem(position);
        if (entity == null) {
            return;
        }
        EventBus.getDefault().post(entity);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The flag must be set before initExcutePool, which starts nothing while it is false.
        this.isHasLazyLoaded = true;
        initExcutePool();
    }

    private void initExcutePool() {
        if (isHasLazyLoaded) {
            // onResume, onLazyLoad and ClearEvent can each reach this method, so the old executor
            // is stopped first to keep a single poller.
            closeExcutePool();
            scheduledExecutorService = new ScheduledThreadPoolExecutor(1);
            // First tick after 10 seconds, then every 10 seconds.
            scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    // The executor thread only posts to the main looper, so the views and the
                    // adapter are touched on the UI thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // A tick is skipped while a pull-to-refresh runs; otherwise it is
                            // marked as an automatic load-more so that showCommentList handles its
                            // result as one.
                            if (mRefreshLayout.isRefreshing()) {
                                return;
                            }
                            isAutoUpdate = true;
                            isRefresh = false;
                            loadMoreReal();
                        }
                    });
                }
            }, 10, 10, TimeUnit.SECONDS);
        }

    }

    private void closeExcutePool() {
        // shutdownNow interrupts a running tick; any exception is only printed, so the lifecycle
        // callbacks carry on.
        try {
            if (scheduledExecutorService != null) {
                scheduledExecutorService.shutdownNow();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void initAdapterChatListner() {
        if (mAdapter != null) {
            ((ReadAndChatAdapter) mAdapter).setReplyListener(entity -> {
                // The reply fragment goes through the activity's support FragmentManager, so the
                // context must be an AppCompatActivity; otherwise the tap does nothing.
                if (mContext != null && mContext instanceof AppCompatActivity) {
                    // Polling stops while the reply view is open; it resumes on a ClearEvent or on
                    // the next onResume.
                    closeExcutePool();
                    if (mBridge != null) {
                        mBridge.resetTalkReplyContainer();
                        // The first entry of the tapped comment's floor list is the one replied
                        // to. It goes to the bridge and, together with the live id, as the
                        // Parcelable "reportCommentEntity" argument of the reply fragment.
                        mBridge.setChatReplayMode(true, entity.getFloor().get(0));
                        mBridge.showLlAllIconWrapper(false);
                    }
                    Fragment replyFragment  = ReadAndChatReplyFragment.newInstance().setBridge(mBridge);
                    Bundle args = new Bundle();
                    args.putString("liveid", mLiveid);
                    args.putParcelable("reportCommentEntity", entity.getFloor().get(0));

                    replyFragment.setArguments(args);

                    FragmentTransaction ft = ((AppCompatActivity) mContext).getSupportFragmentManager().beginTransaction();

                    ft.add(R.id.rl_talk_container, replyFragment, ReadAndChatReplyFragment.class.getName());

                    // The transaction goes through even after the activity has saved its state,
                    // but it may be lost if that state is restored.
                    ft.commitAllowingStateLoss();
                }
            });
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops polling and resuming restarts it, so polling runs only while the fragment
        // is active.
        closeExcutePool();
    }

    @Override
    public void onResume() {
        super.onResume();
        initExcutePool();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        loadMoreReal();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Refresh sends loadtype 0 keyed on the first shown comment's id, and its result is
        // prepended.
        resetCommentParams(0);
        requestTimes += 1;
        mPresenter.getLiveCommentList(mCommentlistParam);

    }

    @Subscribe
    public void onEventBus(ReceiveEvent event) {
        if (event != null) {
            // Any ReceiveEvent triggers an immediate load-more, the same request the poller
            // issues.
            loadMoreReal();
        }
    }

    @Subscribe
    public void onExcutePoolSubscribe(ClearEvent event) {
        if (event != null) {
            initExcutePool();
        }
    }

    private void loadMoreReal() {
        // Skipped until the presenter has been injected.
        if (mPresenter != null) {
            resetCommentParams(1);
            // The counter rises before the response arrives, so the very first fetch already sees
            // requestTimes equal to 1 in showCommentList.
            requestTimes += 1;
            mPresenter.getLiveCommentList(mCommentlistParam);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The first page is fetched as a load-more: with an empty list, resetCommentParams sends
        // loadtype 1 with lastcommid 0.
        onLoadMore(mRefreshLayout);
    }


    @Override
    public void initBundle(Bundle args) {
        super.initBundle(args);
        if (args != null) {
            mLiveid = args.getString("liveid");
            // Loadtype starts at 0, but every request sets it again in resetCommentParams.
            mCommentlistParam = new CommentListRequestParam(mContext);
            mCommentlistParam.setDocid(mLiveid);
            mCommentlistParam.setLoadtype(0);
            mCommentlistParam.setDoctype(CommentEnums.CommentNewsType.LIVE.getCode());
        }
    }

    private boolean isMySaid(String id) {
        // Empty ids and "0" never count as the current user's; any other id must equal the cached
        // user id string.
        if (TextUtils.isEmpty(id) || id.equals("0")) {
            return false;
        }
        return id.equals(AppCacheUtils.getUserIdString(mContext));
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(mContext).colorResId(R.color.white)
                .sizeResId(R.dimen.size_5)
                .build();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerCommentListComponent//如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .commentListModule(new CommentListModule(this))
                .build()
                .injectReadAndChatRecycViewFragment(this);

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // isRefresh tells which of the two spinners the finished request belongs to.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // With no items, the message goes into the empty layout's error state; with items, the
        // list stays visible and the message is toasted, falling back to the network string when
        // it is null.
        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setErrorType(1);
            if (!TextUtils.isEmpty(message)) {
                mEmptyLayout.setErrorMessage(message);
            }
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            HToast.show(message == null ? getString(R.string.network_not_geili) : message);
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        LogUtils2.checkNotNull(intent);
        ToastUtils2.startActivity(intent);
    }

    @Override
    public void killMyself() {
    }


    @Override
    public void showCommentList(List<ReportCommentEntity> floors) {
        mEmptyLayout.setVisibility(View.GONE);
        if (floors == null || floors.size() == 0) {
            // Error type 5 is set only when the list itself is still empty.
            if (mAdapter.getItemCount() == 0) {
                mEmptyLayout.setErrorType(5);
            }
            if (isRefresh) {
                // A poller result only clears the flag and leaves the switches as they are; a
                // user-triggered request re-enables the switch it came from.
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
        } else {
            // The batch is reversed in place before insertion, so the CommentListEvent carries the
            // same reversed list.
            Collections.reverse(floors);
            if (isRefresh) {
                mAdapter.addData(0, floors);
            } else {
                mAdapter.addData(floors);
                // 前两次请求或自动更新时滚动到底部
                if (requestTimes <= 1 || isAutoUpdate) {
                    mRecyclerView.scrollToPosition(mAdapter.getData().size() - 1);
                }
            }
            postBarrangeEvent(floors, false);
            // Cleared here too, so the next user-triggered load is not taken for a poll.
            isAutoUpdate = false;

        }
    }

    /**
     * Empty batches send nothing; hasMore is set from isReverse, which the only caller passes as
     * false.
     */
    private void postBarrangeEvent(List<ReportCommentEntity> originData, boolean isReverse) {
        if (originData == null || originData.size() == 0) {
            return;
        } else {

            CommentListEvent commentListEvent = new CommentListEvent(originData);
            commentListEvent.setHasMore(isReverse);
            EventBus.getDefault().post(commentListEvent);
            Timber.i("弹幕已发送往activity");
        }
    }


    /**
     * Sets the paging cursor: loadtype 0 takes the first item's id, and 1 takes the last item's
     * id. Example: with ids 105, 106 and 107 shown, refresh sends 105 and load-more sends 107; an
     * empty list sends 0.
     */
    private void resetCommentParams(int loadType) {
        mCommentlistParam.setLoadtype(loadType);
        List<ReportCommentEntity> datas = mAdapter.getData();
        if(datas == null || datas.size() == 0){
            mCommentlistParam.setLastcommid(0);
            return;
        }
        // A null id counts as 0, while a non-numeric id makes Long.valueOf throw
        // NumberFormatException.
        long lastCommId = loadType == 0 ? Long.valueOf(datas.get(0).getId() != null ? datas.get(0).getId() : "0") :
                Long.valueOf(datas.get(datas.size() - 1).getId() != null ? datas.get(datas.size() - 1).getId() : "0");
        mCommentlistParam.setLastcommid(lastCommId);
    }


    @Override
    public void showCollectionResult(List<ReportCommentEntity> floors, boolean hasRecords) {

    }


    @Override
    public void showComplaintSuccess(String msg) {

    }

    @Override
    public void showReplyCommentList(List<ReportCommentEntity> floors) {

    }

    @Override
    public void showLoveStateList(List<LoveSqliteBean> result) {

    }

    @Override
    public void showLoveSuccess(String msg, long likecount) {

    }


    @Override
    public void handCommentState(int disableCommentSupport, int supportType) {
        // Page-level comment settings are handed to CommentListViewUtils with this fragment as the
        // target.
        CommentListViewUtils.showCommentPage(this, disableCommentSupport, supportType);
    }

    @Override
    public void handleAddSupport(boolean isSupport) {

    }


    @Override
    public void handleAddComment(BaseResponse response) {

    }

    @Override
    public void handleSupport(Map support) {
        // The support map is passed unchanged to CommentListViewUtils to update this fragment's
        // extras.
        CommentListViewUtils.showCommentExtras(this, support);
    }

}
