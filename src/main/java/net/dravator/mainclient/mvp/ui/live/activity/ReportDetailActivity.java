/*
 * Shows a report's detail screen by loading the report and handing its body to one of three
 * fragments. The docid and reportid come from the launch bundle, the report id is parsed and
 * passed to the presenter, and the reply arrives in handleReportDetail. That method uses the
 * report's live type to pick a text/picture, H5 or voice/video fragment and adds it to rl_body.
 * The empty layout shows while loading, hides once a detail reply comes back, and reloads when
 * clicked. Browse time runs from startBrowsePage in onResume to trackBrowsePage in onPause, and
 * activity results go to the share SDK and to the comment bar of the text/picture fragment.
 */
package net.dravator.mainclient.mvp.ui.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.UMShareAPI;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.live.ReportDetailComponentImpl;
import net.dravator.mainclient.di.module.live.ReportDetailModule;
import net.dravator.mainclient.mvp.contract.live.ReportDetailContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.ReportAskItemEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportDetailEntity;
import net.dravator.mainclient.mvp.presenter.live.ReportDetailPresenter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.live.fragment.ReportDetailBaseFragment;
import net.dravator.mainclient.mvp.ui.live.fragment.ReportDetailH5Fragment;
import net.dravator.mainclient.mvp.ui.live.fragment.ReportDetailVoiceVideoFragment;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;
import net.dravator.statistic.StatisticTracker;

import app.live.view.ReportDetailViewHelper;

/**
 * 报道详情页
 */
@Route(path = "/live/reportdetail")
public class ReportDetailActivity extends HBaseTitleActivity<ReportDetailPresenter> implements ReportDetailContract.View {

    /**
     * Raw ids copied from the launch bundle; they stay null when the bundle is null or the key is
     * missing.
     */
    private String mDocid;
    private String mReportid;
    /**
     * Set only by handleReportDetail; it stays null until a successful detail reply arrives.
     */
    private String reportType;

    public static void launchSelf(Context context, Bundle bundle) {
        RouteNavigator.navigateTo(context, "/live/reportdetail", bundle);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // The values are read before super.initBundle runs, so they are already set when the base
        // class goes on to initData.
        if (bundle != null) {
            mDocid = bundle.getString("docid");
            mReportid = bundle.getString("reportid");
        }
        return super.initBundle(bundle);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_report_detail;
    }

    /**
     * setTitleUi runs last and hides the divider again, so after this method the divider ends up
     * hidden.
     */
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setNoDataContent("暂无报道");
        mEmptyLayout.setDrawableNoData(R.mipmap.ic_page_empty);
        mViewDivider.setVisibility(View.VISIBLE);
        setTitleUi();
    }

    private void setTitleUi() {
        mTitleBar.setLeftBtnOnlyImage(R.mipmap.detail_back_default);
        mViewDivider.setVisibility(View.GONE);
        mTitleBar.setLeftBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouteNavigator.closeActivity(ReportDetailActivity.this);
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        loadDetailData();
    }

    @Override
    protected EmptyLoad getEmptyLoad() {
        return super.getEmptyLoad();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        ReportDetailComponentImpl.builder()
                .appComponent(appComponent)
                .module(new ReportDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        mEmptyLoad.showLoading();
        loadDetailData();
    }

    private void loadDetailData() {
        // Long.valueOf throws NumberFormatException for null as well as for bad text. So "123"
        // requests report 123, while a missing id or "abc" shows the load error without calling
        // the presenter.
        try {
            long reportId = Long.valueOf(mReportid);
            mPresenter.reportDetail(reportId);
        } catch (NumberFormatException e) {
            mEmptyLoad.showLoadError();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
        finish();
    }

    @Override
    public void handleCommentList(BaseResponse<List<ReportCommentEntity>> baseResponse) {
    }

    @Override
    public void handleSupportReport(BaseResponse<Boolean> baseResponse) {
    }

    @Override
    public void handleAskJornerQuestionList(BaseResponse<BaseListResponse<ReportAskItemEntity>> baseResponse) {
    }

    /**
     * These four callbacks pass the raw response straight to ReportDetailViewHelper, using this
     * activity as the host.
     */
    @Override
    public void handleReward(BaseResponse baseResponse) {
        ReportDetailViewHelper.showDetail(this, baseResponse);
    }

    @Override
    public void handleScoreCode(BaseResponse baseResponse) {
        ReportDetailViewHelper.showDelete(this, baseResponse);

    }

    @Override
    public void handleRewardUser(BaseResponse baseResponse) {
        ReportDetailViewHelper.showUpdate(this, baseResponse);
    }

    @Override
    public void handleUserInfo(BaseResponse baseResponse) {
        ReportDetailViewHelper.showSubmit(this, baseResponse);


    }

    /**
     * The empty layout is hidden before the success check, so a failed or data-less reply leaves a
     * blank body and no retry target.
     */
    @Override
    public void handleReportDetail(BaseResponse<ReportDetailEntity> baseResponse) {
        mEmptyLayout.setVisibility(View.GONE);
        if (baseResponse.isSuccess() && baseResponse.getData() != null) {
            // Joining with "" means reportType can only be empty if the live type itself is an
            // empty string, and that is the only case the next guard stops.
            reportType = "" + baseResponse.getData().getLivetype();
            String newsId = baseResponse.getData().getNewsid();
            String reportId = baseResponse.getData().getId();
            if (TextUtils.isEmpty(reportType)) {
                return;
            }
            // Picture, text and hot-comment types share the base fragment. H5 gets its own
            // fragment, and any other code falls to the voice/video fragment. For example, a live
            // type equal to LIVE_TXT's code adds ReportDetailBaseFragment.
            if (reportType.equals(VipEnums.ArticleType.LIVE_PICTURE.getCode())||reportType.equals(VipEnums.ArticleType.LIVE_TXT.getCode())||reportType.equals(VipEnums.ArticleType.LIVE_HOT_COMMENT.getCode())) {
                // The lookup by class-name tag stores any existing fragment in mFragment and adds
                // a new one only when none is registered, so later replies do not stack
                // duplicates.
                if ((mFragment = findFragment(ReportDetailBaseFragment.class.getName())) == null) {
                    addFragment(R.id.rl_body, ReportDetailBaseFragment.newInstanceBase(newsId, reportId, baseResponse.getData()), ReportDetailBaseFragment.class.getName());
                }
            } else if (reportType.equals(VipEnums.ArticleType.LIVE_H5.getCode())) {
                if ((mFragment = findFragment(ReportDetailH5Fragment.class.getName())) == null) {
                    addFragment(R.id.rl_body, ReportDetailH5Fragment.newInstanceH5(newsId, reportId, baseResponse.getData()), ReportDetailH5Fragment.class.getName());
                }
            }
            else {
                if ((mFragment = findFragment(ReportDetailVoiceVideoFragment.class.getName())) == null) {
                    addFragment(R.id.rl_body, ReportDetailVoiceVideoFragment.newInstance(newsId, reportId, baseResponse.getData()), ReportDetailVoiceVideoFragment.class.getName());
                }
            }

        }
    }

    @Override
    public void noMoreData(boolean noMore) {
        LoadMoreHelper.noMoreData(this, noMore);
    }

    @Override
    public void showReportFailView(String failMsg) {
        mEmptyLayout.setErrorType(1);
        if (!TextUtils.isEmpty(failMsg)) {
            mEmptyLayout.setErrorMessage(failMsg);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the browse span that onResume opened, keyed by the raw report id from the bundle.
        StatisticTracker.getInstance().trackBrowsePage("report_detail", mReportid, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticTracker.getInstance().startBrowsePage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK receives every result first. The comment bar is also notified, but only
        // when the current fragment is the text/picture one and its bar exists.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (mFragment != null && mFragment instanceof ReportDetailBaseFragment) {
            CommentBottomBar commentBottomBar = ((ReportDetailBaseFragment) mFragment).getBottomCommentBar();
            if (commentBottomBar != null) {
                commentBottomBar.onRegisterActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Accessors for the bundle ids and the loaded type; reportType returns null before a
     * successful load.
     */
    public String getReportType() {
        return reportType;
    }

    public String getmDocid() {
        return mDocid;
    }

    public String getmReportid() {
        return mReportid;
    }
}
