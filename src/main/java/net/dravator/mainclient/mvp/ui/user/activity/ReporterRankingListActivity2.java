/*
 * Shows the reporter popularity ranking as a paged, refreshable list driven by an injected
 * presenter, which reports each page through handlePopularityReporter. The first non-empty refresh
 * adds a banner header, so adapter positions are offset from data positions by the header count.
 * Scrolling fades the toolbar from transparent with white icons to opaque white with black icons,
 * using the toolbar height measured after layout. Tapping an avatar opens that reporter's page for
 * a result. A RESULT_OK return flips the like state of the tapped row locally.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.umeng.socialize.UMShareAPI;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import app.network.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.user.DaggerReporterRankingComponent;
import net.dravator.mainclient.di.module.user.ReporterRankingListModule;
import net.dravator.mainclient.mvp.contract.user.ReporterRankingListContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.user.ReporterRankingEntity;
import net.dravator.mainclient.mvp.presenter.user.ReporterRankingListPresenter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.ui.user.adapter.ReporterRankingAdapter;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;

/**
 * 记者排行榜
 */
public class ReporterRankingListActivity2 extends HBaseRecyclerViewActivity<ReporterRankingListPresenter> implements ReporterRankingListContract.View, OnItemChildClickListener {

    /**
     * Request code shared by the avatar navigation and onActivityResult.
     */
    private static int REQUEST_CODE_REPORTER_HOME = 211;
    /**
     * Page size sent with every ranking request.
     */
    private static int RankingCount = 20;
    private static String shareUrl = ApiUrls.H5_HOST + "vh512/reporterranklist";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private ShareBoardDialog shareBoardDialog;
    /**
     * Running sum of vertical scroll deltas, which is how far the list has moved from its top.
     */
    private int currentHeight = 0;
    /**
     * Measured toolbar height, the scroll distance at which the toolbar becomes fully opaque; 0
     * until the posted read runs.
     */
    private float topHeight;

    /**
     * Data index of the last tapped avatar, read back in onActivityResult.
     */
    private int clickPos;


    /**
     * Posting to the decor view delays the read until the toolbar has been laid out; before that
     * its measured height is 0.
     */
    private void initTopHeigh() {
        if (getWindow() == null || getWindow().getDecorView() == null) {
            return;
        }
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (toolbar != null) {
                    topHeight = toolbar.getMeasuredHeight();
                }
            }
        });

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_reporter_rankinglist2;
    }


    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // The cast relies on mAdapter being the ReporterRankingAdapter from getRecyclerAdapter,
        // which also supplies per-item divider sizes. Dividers are inset by 15dp and drawn after
        // the last row as well.
        return new HorizontalDividerItemDecoration.Builder(this).sizeProvider((ReporterRankingAdapter) mAdapter).drawable(R.color.divider_color).margin((int) DensityUtils.dpToPx(this, 15.0F)).showLastDivider().build();
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new ReporterRankingAdapter(false);
    }

    @Override
    public void handlePopularityReporter(BaseListResponse<ReporterRankingEntity> result) {
        List<ReporterRankingEntity> list = null;
        if (result != null) {
            list = result.getRecords();
        }
        mEmptyLoad.showSuccess();
        // A refresh replaces the list, and a non-empty first page adds the banner only if no
        // header exists, so repeated refreshes do not stack banners.
        if (isRefresh) {
            if (list != null && !list.isEmpty()) {
                mAdapter.replaceData(list);
                if (mAdapter.getHeaderLayout() == null) {
                    View headerView = View.inflate(this, R.layout.view_layout_reporterbank_banner, null);
                    mAdapter.addHeaderView(headerView);
                }

            } else {
                // An empty refresh clears the list. The data list is checked, since getItemCount
                // also counts the banner header.
                mAdapter.replaceData(new ArrayList());
                if (mAdapter.getData().isEmpty()) {
                    mEmptyLoad.showDataEmpty();
                }
            }
        } else {
            // Load-more appends the page; an empty or missing page sets noMoreData so paging
            // stops.
            if (list != null && !list.isEmpty()) {
                mAdapter.addData(list);
            } else {
                noMoreData = true;
            }

        }

    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        return super.initBundle(bundle);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // First request, for the current page with 20 items per page.
        mPresenter.getpopularityReporter(mPage, RankingCount);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        StatusBarUtils.setTransparentStatusBar(this);
        // Child clicks come here, and onItemChildClick reacts only to the avatar view.
        mAdapter.setOnItemChildClickListener(this);
        //根据 statusBar 的高度，调整占位 view 的高度，状态栏高度和 toolbar 一样高
        iv_status.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        tv_title.setTextColor(Color.argb(0, 0, 0, 0));

        initTopHeigh();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // A zero delta leaves the scroll offset unchanged, so no restyling is needed.
                if (dy == 0) {
                    return;
                }
                // currentHeight is an int and topHeight a float, so the division below is done in
                // floating point.
                currentHeight = currentHeight + dy;

                // 按滚动距离与标题栏高度之比渐变标题栏
                float scale = currentHeight / topHeight;
                // Worked example: with topHeight 200 and currentHeight 100, scale is 0.5 and the
                // final branch uses alpha (int)(255 * 0.5) = 127. At or above the top, the toolbar
                // is transparent with white icons, the title is hidden and light status bar mode
                // is off.
                if (scale <= 0) {
                    StatusBarUtils.setLightMode(ReporterRankingListActivity2.this, false);
                    toolbar.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
                    iv_share.setColorFilter(Color.argb((int) 255, 255, 255, 255));
                    ivBack.setColorFilter(Color.argb((int) 255, 255, 255, 255));
                    tv_title.setTextColor(Color.argb(0, 0, 0, 0));
                } else if (scale >= 1) {
                    StatusBarUtils.setLightMode(ReporterRankingListActivity2.this, true);
                    toolbar.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
                    iv_share.setColorFilter(Color.argb((int) 255, 0, 0, 0));
                    ivBack.setColorFilter(Color.argb((int) 255, 0, 0, 0));
                    tv_title.setTextColor(Color.argb(255, 0, 0, 0));
                } else {
                    toolbar.setBackgroundColor(Color.argb((int) (255 * scale), 255, 255, 255));
                    iv_share.setColorFilter(Color.argb((int) (255 * scale), 0, 0, 0));
                    ivBack.setColorFilter(Color.argb((int) (255 * scale), 0, 0, 0));
                }
            }
        });
    }

    @Override
    protected void initWindow() {
        super.initWindow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //回调的时候调用
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Null until the share icon has been tapped.
        if (shareBoardDialog != null) {
            shareBoardDialog.onRegisterActivityResult(requestCode, resultCode, data);
        }
        // Only a successful return from the reporter page opened by onItemChildClick updates the
        // row.
        if (requestCode == REQUEST_CODE_REPORTER_HOME && resultCode == RESULT_OK) {
            ReporterRankingEntity reportEntity = (ReporterRankingEntity) mAdapter.getItem(clickPos);
            if (reportEntity != null) {
                //点击详情后喜欢态有变化，此处保持一致
                int supportNum = reportEntity.getSupportNum();//喜欢数量
                // A row with isSupport 0 becomes 1 with its count plus one, and 1 becomes 0 with
                // its count minus one; for example, isSupport 0 and supportNum 12 become 1 and 13.
                // Any other value changes nothing, but the row is still redrawn.
                if (reportEntity.getIsSupport() == 0) {//喜欢
                    reportEntity.setIsSupport(1);
                    reportEntity.setSupportNum(supportNum + 1);
                } else if (reportEntity.getIsSupport() == 1) {//取消喜欢
                    reportEntity.setIsSupport(0);
                    reportEntity.setSupportNum(supportNum - 1);
                }
                // clickPos is a data index, so the header count is added to reach the adapter
                // position; the payload asks the adapter to redraw only the like part of the row.
                mAdapter.notifyItemChanged(clickPos + mAdapter.getHeaderLayoutCount(), ReporterRankingAdapter.PAY_LOAD_SUPPORT_REFRESH);
            }
        }

    }


    @Override
    public void showMessage(@NonNull String message) {
        LogUtils2.checkNotNull(message);
        ToastUtils2.show(message);
    }


    @Override
    public void setupActivityComponent(com.dravator.xinhuasdk.di.component.AppComponent appComponent) {
        // Builds the Dagger component from the app component and a module holding this view, then
        // injects this activity. The mPresenter used by initData and the paging callbacks comes
        // from this injection.
        DaggerReporterRankingComponent
                .builder()
                .appComponent(appComponent)
                .reporterRankingModule(new ReporterRankingListModule(this))
                .build()
                .injectActivity(this);
    }


    @Override
    protected void onClickEmptyLayout() {
        // Tapping the empty or error view shows loading and repeats the request for the current
        // page.
        super.onClickEmptyLayout();
        mEmptyLoad.showLoading();
        mPresenter.getpopularityReporter(mPage, RankingCount);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // super runs before the request, so the request uses mPage as the base class left it.
        super.onLoadMore(refreshLayout);
        mPresenter.getpopularityReporter(mPage, RankingCount);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // super runs first here too, so the refresh request uses the page value the base class
        // set.
        super.onRefresh(refreshLayout);
        mPresenter.getpopularityReporter(mPage, RankingCount);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        switch (view.getId()) {
            case R.id.iv_home_page_middle_head: {
                // Saved before navigating so onActivityResult can find the same row.
                clickPos = position;
                ReporterRankingEntity mReportenter = (ReporterRankingEntity) adapter.getItem(position);
                String userId = String.valueOf(mReportenter.getUserId());
                // When RouteNavigator.isXiaoxinAccount returns true, no reporter page is opened.
                if (RouteNavigator.isXiaoxinAccount(this, userId)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("userId", userId);
                // Started for a result with REQUEST_CODE_REPORTER_HOME, passing the reporter's id
                // as the userId string.
                RouteNavigator.navigateToForResult(this, "/home/jornerlist", bundle, REQUEST_CODE_REPORTER_HOME);
            }
            break;
        }

    }

    @OnClick(R.id.iv_share)
    public void onViewClick() {

        NewsDetailEntity mNewsResEntity = new NewsDetailEntity();
        mNewsResEntity.setTopic(getString(R.string.reporter_rank_topic));
        mNewsResEntity.setSummary(getString(R.string.reporter_rank_summary));
        mNewsResEntity.setShareurl(shareUrl);
        // A new dialog is built on each tap and kept so onActivityResult forwards results to it;
        // collection and the font-size bar are off.
        shareBoardDialog = new ShareBoardDialog.Builder(this).withDetailEntity(mNewsResEntity).withNeedCollection(false).withNeedShowFontSizeBar(false).build();
        shareBoardDialog.show();
    }

}
