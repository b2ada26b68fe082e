/*
 * Shows the replies to one comment under a live item: a header with the parent comment's avatar,
 * name and text, and a list of replies below it. initBundle builds the request parameters and
 * initData fills the header and makes the first load. Every load goes through resetCommentParams
 * and the presenter's getReplyCommentList: the initial load, pull-down refresh, load-more, and a
 * 10-second timer that runs between onResume and onPause. Results return in showReplyCommentList,
 * which reverses each batch and then prepends or appends it according to isRefresh. isAutoUpdate
 * and requestTimes decide whether an empty result shows a toast and whether the list scrolls to
 * its end.
 */
package net.dravator.mainclient.mvp.ui.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.user.view.CommentListViewUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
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
import java.util.regex.Pattern;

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
import net.dravator.mainclient.mvp.presenter.user.CommentListPresenter;
import net.dravator.mainclient.mvp.ui.live.adapter.ReadAndChatAdapter;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;

import org.greenrobot.eventbus.EventBus;

public class ReadAndChatReplyFragment extends HBaseRecyclerViewFragment<CommentListPresenter>
        implements CommentListContract.View {

    /**
     * Document id read from the "liveid" argument and sent as docid on every reply request.
     */
    private String mLiveid;
    /**
     * Built only when an arguments bundle exists; while it stays null, resetCommentParams leaves
     * it untouched.
     */
    CommentListRequestParam mCommentlistParam = null;
    /**
     * The comment whose replies are listed: it fills the header, its id becomes pcomId, and its
     * states value decides whether the comment bar is hidden.
     */
    ReportCommentEntity reportCommentEntity = null;
    /**
     * Host view set through setBridge; every use checks it for null, so the fragment also works
     * without one.
     */
    private ReportDetailCommentView mBridge;
    public ReadAndChatReplyFragment() {
    }

    public static ReadAndChatReplyFragment newInstance() {
        ReadAndChatReplyFragment fragment = new ReadAndChatReplyFragment();
        return fragment;
    }

    public ReportDetailCommentView getBridge() {
        return mBridge;
    }

    /**
     * Returns this so it can be chained onto newInstance().
     */
    public ReadAndChatReplyFragment setBridge(ReportDetailCommentView bridge) {
        mBridge = bridge;
        return this;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_live_topic_chat;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_talk_and_reply;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // loadtype 0 here is only a starting value; resetCommentParams overwrites it before each
        // request.
        if (bundle != null) {
            mLiveid = bundle.getString("liveid");
            reportCommentEntity = bundle.getParcelable("reportCommentEntity");
            mCommentlistParam = new CommentListRequestParam(mContext);
            mCommentlistParam.setDocid(mLiveid);
            mCommentlistParam.setLoadtype(0);
            mCommentlistParam.setDoctype(CommentEnums.CommentNewsType.LIVE.getCode());
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The header is filled before the first request, so it is in place when the first replies
        // arrive.
        initMyInfo();
        manualLoad();
    }
    @BindView(R.id.rr_container)
    RelativeLayout rrContainer;
    @BindView(R.id.iv_user_logo)
    ImageView ivUserLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.img_close)
    ImageView imgClose;

    private void initMyInfo() {
        if (reportCommentEntity != null) {
            ImageLoader.with(mContext)
                    .load(reportCommentEntity.getPhotourl())
                    .placeholder(AppCacheUtils.getDefaultHeadIcon(mContext))
                    .circle(true)
                    .into(ivUserLogo);
            tvName.setText(reportCommentEntity.getNickname());
            String pcomname = reportCommentEntity.getComment();
            // Removes the first literal occurrence of the parent name from the text; Pattern.quote
            // keeps regex characters in the name from acting as a pattern, so a comment "@x hi"
            // with pcomname "@x" shows " hi".
            if (!TextUtils.isEmpty(reportCommentEntity.getPcomname()) && pcomname.contains(reportCommentEntity.getPcomname())) {
                pcomname = pcomname.replaceFirst(Pattern.quote(reportCommentEntity.getPcomname()), "");
            }
            tvContent.setText(pcomname);
            // The header's height is only known after layout, so sizing waits for the first
            // pre-draw; the listener removes itself so it runs only once.
            tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                    computeUiWrapContent();
                    return true;
                }
            });
        }
    }

    /**
     * Moves the refresh layout below the header by the header's height plus 10dp and sets the
     * refresh header height in dp; for example, a 300px header at density 2 gives 320px of top
     * padding and a 160dp header height.
     */
    private void computeUiWrapContent() {
        ((SmartRefreshLayout) mRefreshLayout).setPadding(0, rrContainer.getMeasuredHeight() + SmartUtil.dp2px(10.0f),
                0, 0);
        mRefreshLayout.setHeaderHeight(SmartUtil.px2dp(rrContainer.getMeasuredHeight()) + 10f);
    }


    /**
     * Runs as a load-more: isRefresh is false and loadtype is 1, anchored on the last reply, so
     * new replies are appended; it also counts toward requestTimes.
     */
    private void manualLoad() {
        isRefresh = false;
        resetCommentParams(1);
        requestTimes++;
        mPresenter.getReplyCommentList(mCommentlistParam);
    }
    /**
     * Set only by a timer tick and cleared in showReplyCommentList, so it marks just the one
     * automatic response.
     */
    private boolean isAutoUpdate;

    ScheduledExecutorService scheduledExecutorService;
    /**
     * Counts every request sent. showReplyCommentList scrolls to the end only while it is 1 (the
     * initial load) or for automatic loads.
     */
    private int requestTimes = 0;
    // 每10秒自动拉取最新回复
    private void initExcutePool() {
        // Shuts down any earlier executor first, so that repeated onResume calls don't stack
        // timers; the first tick comes 10 seconds after start.
        closeExcutePool();
        scheduledExecutorService = new ScheduledThreadPoolExecutor(1);
        scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // The tick runs on a pool thread, so it hands the work to the main thread, which
                // owns the views and the adapter.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Marks this load as automatic so an empty result stays silent and a
                        // non-empty one scrolls to the bottom. A pending pull-to-refresh skips the tick.
                        if (mRefreshLayout.isRefreshing()) {
                            return;
                        }
                        isAutoUpdate = true;
                        manualLoad();
                    }
                });
            }
        }, 10, 10, TimeUnit.SECONDS);
    }

    private void closeExcutePool() {
        try {
            // shutdownNow also cancels the fixed-rate task; any error is printed rather than
            // thrown, so onPause goes on.
            if (scheduledExecutorService != null) {
                scheduledExecutorService.shutdownNow();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * upOrDown 0 anchors lastcommid on the first reply (refresh) and 1 on the last reply
     * (load-more); with replies whose ids are 5, 6 and 9, mode 0 sends 5 and mode 1 sends 9. An
     * empty list sends 0, and a null id counts as 0.
     */
    private void resetCommentParams(int upOrDown) {
        long lastid = 0;
        if (mCommentlistParam != null) {
            mCommentlistParam.setLoadtype(upOrDown);
            if (reportCommentEntity != null) {
                mCommentlistParam.setPcomId(Long.valueOf(reportCommentEntity.getId() == null ? "0" : reportCommentEntity.getId()));
            }

            List<ReportCommentEntity> allData = mAdapter.getData();
            if (allData == null || allData.size() == 0) {
                mCommentlistParam.setLastcommid(lastid);
                return;
            }
            if (upOrDown == 0) {
                lastid = Long.valueOf(allData.get(0).getId() == null ? "0" : allData.get(0).getId());
            } else {
                lastid = Long.valueOf(allData.get(allData.size() - 1).getId() == null ? "0" : allData.get(allData.size() - 1).getId());
            }
            mCommentlistParam.setLastcommid(lastid);

        }
    }


    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(mContext).colorResId(R.color.white).sizeResId(R.dimen.size_5).build();
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        ReadAndChatAdapter tvContentAdapter = new ReadAndChatAdapter(mContext);
        tvContentAdapter.setMaxHotChat(1);
        return tvContentAdapter;
    }

    /**
     * Acts only when the context is an AppCompatActivity. It restores the host's icons and comment
     * bar, removes this fragment with state loss allowed so the close still works after state is
     * saved, and posts ClearEvent.
     */
    void clickClose() {
        if (mContext != null && mContext instanceof AppCompatActivity) {
            if (mBridge != null) {
                mBridge.setChatReplayMode(false, null);
                mBridge.showLlAllIconWrapper(true);
                mBridge.showCommentBar(true);
            }
            FragmentManager fm = ((AppCompatActivity) mContext).getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(this);
            transaction.commitAllowingStateLoss();
            EventBus.getDefault().post(new ClearEvent());
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mRefreshLayout.setEnableAutoLoadMore(true);
        imgClose.setOnClickListener(view -> clickClose());
        // A parent comment whose states is anything but 1 hides the host comment bar.
        if (reportCommentEntity != null&&reportCommentEntity.getStates()!=1){
            if (mBridge != null){
                mBridge.showCommentBar(false);
            }
        }
        // The placeholder stays visible until the first response decides what to show.
        initEmptyView();
    }

    private void initEmptyView() {
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setNoDataContent("快来抢个沙发吧");
        mEmptyLayout.setDrawableNoData(R.mipmap.ic_page_empty);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        resetCommentParams(1);
        requestTimes++;
        mPresenter.getReplyCommentList(mCommentlistParam);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        resetCommentParams(0);
        requestTimes++;
        mPresenter.getReplyCommentList(mCommentlistParam);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerCommentListComponent.builder()
                .appComponent(appComponent)
                .commentListModule(new CommentListModule(this))
                .build()
                .injectReadAndChatReplyFragment(this);

    }


    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(@NonNull String message) {
        LogUtils2.checkNotNull(message);
        ToastUtils2.show(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        LogUtils2.checkNotNull(intent);
        ToastUtils2.startActivity(intent);

    }

    @Override
    public void killMyself() {

    }

    /**
     * Ends the refresh or load-more indicator that matches the current isRefresh mode.
     */
    @Override
    public void hideLoading() {
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showCollectionResult(List<ReportCommentEntity> entityList, boolean hasRecords) {

    }

    @Override
    public void handCommentState(int disableCommentSupport, int supportType) {
        // Hands the comment-permission flags to CommentListViewUtils, which decides how the page
        // shows them.
        CommentListViewUtils.showCommentPage(this, disableCommentSupport, supportType);

    }

    @Override
    public void showComplaintSuccess(String msg) {

    }

    @Override
    public void showCommentList(List<ReportCommentEntity> data) {

    }

    @Override
    public void handleAddComment(BaseResponse baseResponse) {

    }

    @Override
    public void handleAddSupport(boolean isSuccess) {

    }

    @Override
    public void handleSupport(Map map) {
        // Passes the extras map to CommentListViewUtils for display.
        CommentListViewUtils.showCommentExtras(this, map);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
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

    @Override
    public void showLoveStateList(List<LoveSqliteBean> result) {

    }

    @Override
    public void showLoveSuccess(String msg, long position) {

    }

    /**
     * Handles every reply response, whatever triggered the load.
     */
    @Override
    public void showReplyCommentList(List<ReportCommentEntity> entityList) {
        // An empty or null batch leaves the list as it is. Automatic loads just clear the flag and
        // return silently. User-triggered loads show the no-more-data toast and enable refresh or
        // load-more again.
        if (entityList == null || entityList.size() == 0) {
            mEmptyLayout.setVisibility(View.GONE);
            if (mAdapter.getItemCount() == 0) {
                // Applied only when the adapter still holds no replies.
                mEmptyLayout.setErrorType(5);
            }
            if (isRefresh) {
                if (isAutoUpdate) {
                    isAutoUpdate = false;
                    return;
                }
                HToast.show(R.string.no_more_data);
                mRefreshLayout.setEnableRefresh(true);
            } else {
                if (isAutoUpdate) {
                    isAutoUpdate = false;
                    return;
                }
                HToast.show(R.string.no_more_data);
                mRefreshLayout.setEnableLoadMore(true);

            }
            return;
        } else {
            mEmptyLayout.setVisibility(View.GONE);
        }
        // Each batch is reversed before insertion. Refresh results are inserted at the top, and
        // all other results are appended.
        Collections.reverse(entityList);
        if (isRefresh) {
            mAdapter.addData(0, entityList);
        } else {
            mAdapter.addData(entityList);
            // Skips the scroll only for user loads after the first one. The initial load
            // (requestTimes 1) scrolls to the last item, a manual load-more with requestTimes 3
            // does not, and a timer load scrolls whatever the count.
            if (requestTimes > 1 && !isAutoUpdate) {
            } else {
                mRecyclerView.scrollToPosition(mAdapter.getData().size() - 1);
            }
        }
        // Cleared here as well, so the next user-triggered load is not taken for an automatic one.
        isAutoUpdate = false;

    }

}
