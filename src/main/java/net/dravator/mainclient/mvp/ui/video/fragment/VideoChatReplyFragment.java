/*
 * Shows the replies to one comment under video playback, with the parent comment in a header above
 * a reply list fed by CommentListPresenter, which reports back through showReplyCommentList and
 * the other View callbacks. initBundle restores the parent comment and builds the shared request
 * parameter, and initData draws the header and fires the first load. Every load path rewrites that
 * parameter through resetCommentParams before calling getReplyCommentList. While resumed, a
 * single-thread timer posts a load to the main thread every ten seconds, and onPause shuts it
 * down. Closing, whether by the button or by view teardown, tells the bridge to leave chat replay
 * mode.
 */
package net.dravator.mainclient.mvp.ui.video.fragment;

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

import androidx.appcompat.app.AppCompatActivity;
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
import net.dravator.mainclient.mvp.ui.live.fragment.ReportBottomBarCallback;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:视频回放评论的弹出
 */
public class VideoChatReplyFragment extends HBaseRecyclerViewFragment<CommentListPresenter> implements CommentListContract.View {

    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.iv_user_logo)
    ImageView ivUserLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Document id restored from the "newsid" key and sent as the request's docid.
     */
    private String mLiveid;
    @BindView(R.id.rr_container)
    RelativeLayout rrContainer;

    /**
     * Shared request parameter rewritten before every load; it is built only in initBundle when a
     * saved-state bundle is present, and stays null otherwise.
     */
    CommentListRequestParam mCommentlistParam = null;
    /**
     * Set just before each ten-second timer load, so an empty result from that load returns
     * quietly instead of showing the no-more-data toast. The result handler clears it once the
     * load's result is handled.
     */
    private boolean isAutoUpdate;
    private ReportBottomBarCallback mBridge;
    /**
     * The parent comment whose replies are listed; it fills the header and supplies the request's
     * pcomId.
     */
    ReportCommentEntity reportCommentEntity = null;
    /**
     * Counts every load sent; showReplyCommentList treats a count of 1 as the initial load and
     * scrolls to the newest reply then.
     */
    private int requestTimes = 0;
    /**
     * Timer for automatic loads, created in onResume and shut down in onPause.
     */
    ScheduledExecutorService scheduledExecutorService;

    /**
     * 返回一个ReplyFragment实例
     */
    public static VideoChatReplyFragment newInstance() {
        VideoChatReplyFragment fragment = new VideoChatReplyFragment();
        return fragment;
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        if (savedInstanceState != null) {
            mLiveid = savedInstanceState.getString("newsid");
            reportCommentEntity = savedInstanceState.getParcelable("reportCommentEntity");
            mCommentlistParam = new CommentListRequestParam(mContext);
            mCommentlistParam.setDocid(mLiveid);
            // This starting loadtype is only a default; resetCommentParams overwrites it before
            // any request is sent.
            mCommentlistParam.setLoadtype(0);
            mCommentlistParam.setDoctype(CommentEnums.CommentNewsType.NEWS.getCode());
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        mRefreshLayout.setEnableAutoLoadMore(true);
        // Clears replay mode on the bridge and removes this fragment. commitAllowingStateLoss lets
        // the removal go through even after state was saved. Then posts a ClearEvent for other
        // subscribers. Nothing happens unless mContext is an AppCompatActivity.
        imgClose.setOnClickListener(v -> {
            if( mContext!=null
                    &&  mContext instanceof AppCompatActivity){
                //隐藏回放视图
                if(mBridge!=null){
                    mBridge.setChatReplayMode(false,null);
                }
                FragmentTransaction transaction = ((AppCompatActivity) mContext).getSupportFragmentManager().beginTransaction();
                transaction.remove(VideoChatReplyFragment.this);
                transaction.commitAllowingStateLoss();

                EventBus.getDefault().post(new ClearEvent());
            }

        });
        // The empty view starts visible with its no-data text and image; showReplyCommentList
        // hides it when the first result arrives.
        initEmptyView();
    }

    private void initEmptyView() {
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setNoDataContent("快来抢个沙发吧");
        mEmptyLayout.setDrawableNoData(R.mipmap.ic_page_empty);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The header is filled before the first load so its height can be measured and applied to
        // the list's top padding.
        initMyInfo();
        // The first load appends, and because it is request number 1 it scrolls to the bottom.
        manualLoad();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        //隐藏回放视图
        if(mBridge!=null){
            // Runs on every view teardown, including the one after the close button removes the
            // fragment, so replay mode is cleared however the fragment leaves.
            mBridge.setChatReplayMode(false,null);
        }
        super.onDestroyView();
    }

    private void initMyInfo() {
        // Without a parent comment the header stays as inflated and the list padding is never
        // adjusted.
        if (reportCommentEntity != null) {
            ImageLoader.with(mContext).load(reportCommentEntity.getPhotourl()).placeholder(AppCacheUtils.getDefaultHeadIcon(mContext)).error(AppCacheUtils.getDefaultHeadIcon(mContext)).into(ivUserLogo);
            tvName.setText(reportCommentEntity.getNickname());

            String commentStr = reportCommentEntity.getComment();

            // Strips the first literal occurrence of the parent's name from the reply text;
            // Pattern.quote keeps regex characters in the name from being interpreted. Example:
            // comment "@abc hi" with pcomname "@abc" shows " hi".
            if (!TextUtils.isEmpty(reportCommentEntity.getPcomname())) {
                if (commentStr.contains(reportCommentEntity.getPcomname())) {
                    commentStr = commentStr.replaceFirst(Pattern.quote(reportCommentEntity.getPcomname()), "");
                }
            }

            tvContent.setText(commentStr);
            // Measured heights are valid only after layout, so the padding is computed at the
            // first pre-draw, and the listener removes itself so that happens once.
            tvContent.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {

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
     * Pushes the refresh layout below the header. Padding is the header's measured height plus 10
     * dp in pixels, and the header height is that height converted to dp plus 10. Example at
     * density 3 with a 300 px header: padding 300 + 30 = 330 px, header height 100 + 10 = 110 dp.
     */
    private void computeUiWrapContent() {
        SmartRefreshLayout test = (SmartRefreshLayout) mRefreshLayout;
        test.setPadding(0, rrContainer.getMeasuredHeight() + SmartUtil.dp2px(10), 0, 0);

        mRefreshLayout.setHeaderHeight(SmartUtil.px2dp(rrContainer.getMeasuredHeight()) + 10);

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
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // isRefresh picks which animation to stop; manualLoad sets it false, so initial and timer
        // loads end as a load-more.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.white)
                .sizeResId(R.dimen.size_5)
                .build();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerCommentListComponent
                .builder()
                .appComponent(appComponent)
                .commentListModule(new CommentListModule(this))
                .build()
                .injectVideoChatReplyFragment(this);
    }

    @Override
    public void showCommentList(List<ReportCommentEntity> comlist) {

    }

    @Override
    public void showLoveSuccess(String msg, long id) {

    }

    @Override
    public void handleAddComment(BaseResponse addCommentRes) {

    }

    @Override
    public void handCommentState(int disableCommentSupport, int supportType) {
        CommentListViewUtils.showCommentPage(this, disableCommentSupport, supportType);
    }

    @Override
    public void showCollectionResult(List<ReportCommentEntity> commentEntities, boolean hasRecords) {

    }

    @Override
    public void handleAddSupport(boolean isError) {

    }

    @Override
    public void handleSupport(Map suppitems) {
        CommentListViewUtils.showCommentExtras(this, suppitems);
    }

    @Override
    public void showLoveStateList(List<LoveSqliteBean> sqlBeans) {
    }

    /**
     * 定时在主线程自动加载新评论
     */
    private void initExcutePool() {
        // Any earlier executor is shut down first so repeated onResume calls do not stack timers.
        closeExcutePool();

        scheduledExecutorService = new ScheduledThreadPoolExecutor(1);
        scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
                                                         @Override
                                                         public void run() {
                                                             // The timer thread must not touch views, so each
                                                             // tick hands the load to the main looper, and the
                                                             // flag is set there right before the load it marks.
                                                             Handler handler = new Handler(Looper.getMainLooper());
                                                             handler.post(new Runnable() {
                                                                 public void run() {
                                                                     isAutoUpdate = true;
                                                                     manualLoad();
                                                                 }
                                                             });
                                                         }
                                                     }, //每隔10秒执行一次
                10,
                10,
                TimeUnit.SECONDS
        );
    }

    /**
     * 刷新
     */
    private void manualLoad() {
        // Initial and timer loads count as load-more: loadtype 1 anchors on the last reply, and
        // the results are appended.
        isRefresh = false;
        resetCommentParams(1);
        requestTimes++;
        mPresenter.getReplyCommentList(mCommentlistParam);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        resetCommentParams(0);
        requestTimes++;
        mPresenter.getReplyCommentList(mCommentlistParam);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        resetCommentParams(1);
        requestTimes++;
        mPresenter.getReplyCommentList(mCommentlistParam);
    }

    /**
     * 重置评论参数
     *
     * @param loadtype
     */
    private void resetCommentParams(int loadtype) {
        // With no parameter built, nothing is changed and the callers pass the null parameter to
        // the presenter as is.
        if (mCommentlistParam == null) return;
        mCommentlistParam.setLoadtype(loadtype);
        if (reportCommentEntity != null) {
            // A null parent id becomes 0; Long.valueOf throws NumberFormatException for a
            // non-numeric id.
            mCommentlistParam.setPcomId(Long.valueOf(reportCommentEntity.getId() == null ? "0" : reportCommentEntity.getId()));
        }
        List<ReportCommentEntity> datas = mAdapter.getData();
        // The anchor is the first reply for loadtype 0, the last for loadtype 1, and 0 for an
        // empty list. Example: adapter ids 5, 7, 9 give lastcommid 5 on refresh and 9 on
        // load-more.
        if (datas != null && datas.size() != 0) {
            if (loadtype == 0) {
                mCommentlistParam.setLastcommid(Long.valueOf(datas.get(0).getId() != null ? datas.get(0).getId() : "0"));
            } else {
                mCommentlistParam.setLastcommid(Long.valueOf(datas.get(datas.size() - 1).getId() != null ? datas.get(datas.size() - 1).getId() : "0"));
            }
        } else {
            mCommentlistParam.setLastcommid(0L);
        }
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // Items in this adapter are ReportCommentEntity, which resetCommentParams and
        // showReplyCommentList read back through mAdapter.getData().
        ReadAndChatAdapter adapter = new ReadAndChatAdapter(mContext);
        adapter.setMaxHotChat(1);
        return adapter;
    }

    @Override
    public void showReplyCommentList(List<ReportCommentEntity> comList) {
        // The empty view is hidden on every result; the empty branch then sets error type 5 on it
        // only when the adapter holds nothing.
        mEmptyLayout.setVisibility(View.GONE);
        if (comList == null || comList.size() == 0) {
            if (mAdapter.getItemCount() == 0) {
                mEmptyLayout.setErrorType(5);
            }
            // Both branches handle a timer load the same way: they clear the flag and return
            // quietly. A user load gets the no-more-data toast and re-enables the gesture it used.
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
        }

        // The received order is flipped before insertion, so a response of 9, 8, 7 is placed as 7,
        // 8, 9. Refresh puts the batch above the existing replies; every other load appends it.
        Collections.reverse(comList);
        if (isRefresh) {
            mAdapter.addData(0, comList);
        } else {
            mAdapter.addData(comList);
            // Jumps to the newest reply only on the first load or a timer load, so a user paging
            // with load-more keeps their scroll position.
            if (requestTimes <= 1 || isAutoUpdate) {
                mRecyclerView.scrollToPosition(mAdapter.getData().size() - 1);
            }
            isAutoUpdate = false;
        }
    }

    private void closeExcutePool() {
        try {
            if (scheduledExecutorService != null) {
                // shutdownNow stops future ticks. Anything thrown is printed and swallowed so the
                // lifecycle callback carries on.
                scheduledExecutorService.shutdownNow();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void showComplaintSuccess(String msg) {

    }

    @Override
    public void onPause() {
        super.onPause();
        closeExcutePool();
    }

    @Override
    public void onResume() {
        super.onResume();
        initExcutePool();
    }

    public ReportBottomBarCallback getBridge() {
        return mBridge;
    }

    /**
     * Returns this so the bridge can be chained onto newInstance().
     */
    public VideoChatReplyFragment setBridge(ReportBottomBarCallback bridge) {
        mBridge = bridge;
        return this;
    }
}
