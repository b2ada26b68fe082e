/*
 * Shows a paged list of questions about one document and lets the viewer support a question, reply
 * to one through the bottom comment bar, or send a video with a reply. Pull-to-refresh and
 * load-more both ask the presenter for the page held in mPage, and handleAskJornerQuestionList
 * either replaces or appends the returned records depending on isRefresh. Replying runs on events:
 * a ReportAskItemEntity event stores the question and opens the reply box, and a later CountEvent2
 * carrying that question's id marks it answered. A ReportSubmitUploadEntity event starts an OSS
 * video upload one second later, and only while this screen is the top activity.
 */
package net.dravator.mainclient.mvp.ui.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.ossUpload.OssUploadManager;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.upload.StsCredentialsProvider;
import net.dravator.mainclient.di.component.live.ReportDetailComponentImpl;
import net.dravator.mainclient.di.module.live.ReportDetailModule;
import net.dravator.mainclient.mvp.contract.live.ReportDetailContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.ReportAskItemEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportDetailEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.JornerReplyQuestionParm;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.user.ReportSubmitUploadEntity;
import net.dravator.mainclient.mvp.model.event.CountEvent2;
import net.dravator.mainclient.mvp.presenter.live.ReportDetailPresenter;
import net.dravator.mainclient.mvp.tools.audioupload.ReportSubmitVideoUploadManager;
import net.dravator.mainclient.mvp.tools.file.MediaFileHelper;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.live.adapter.AskQuestionAdpter;
import net.dravator.mainclient.mvp.ui.user.Service.UploadTaskService;
import net.dravator.mainclient.mvp.ui.widget.ListRefreshHeader;
import net.dravator.mainclient.mvp.ui.widget.ReporterCommentBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;

import app.live.view.ReportDetailViewHelper;

/**
 * 记者提问列表
 */

@Route(path = "/live/AskReporterMore")
public class AskJornerlistDetailActivity extends HBaseRecyclerViewActivity<ReportDetailPresenter> implements ReportDetailContract.View {

    /**
     * Document whose questions are listed and sent with every list request; it stays 0 when no
     * bundle arrives.
     */
    private long docId;
    /**
     * Document type sent with each list request; 1 unless the bundle supplies another value.
     */
    private int docType = 1;
    @BindView(R.id.bottomCommentBar)
    ReporterCommentBar bottomCommentBar;
    /**
     * 刷新 样式
     */
    ListRefreshHeader listRefreshHeader;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_askquestion_recycler_view;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // With no bundle, docId and docType keep their field defaults (0 and 1); a bundle without
        // "docType" also gives 1.
        if (null != bundle) {
            docId = bundle.getLong("docId");
            docType = bundle.getInt("docType", 1);
        }
        return super.initBundle(bundle);
    }

    private void initTitleBar() {
        mTitleBar.setVisibility(View.VISIBLE);
        mViewDivider.setVisibility(View.VISIBLE);
        mTitleBar.setLeftBtnOnlyImage(R.mipmap.detail_back_default);
        mTitleBar.setLeftBtnOnClickListen(v -> RouteNavigator.closeActivity(AskJornerlistDetailActivity.this));
        mTitleBar.setTitle("问记者");
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initTitleBar();
        // The custom header must be set before the first refresh below, so the initial load
        // already uses it.
        listRefreshHeader = new ListRefreshHeader(this);
        mRefreshLayout.setRefreshHeader(listRefreshHeader);
        mRefreshLayout.setEnableAutoLoadMore(true);
        setRecylerMode(RecyclerMode.BOTH);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Loads the first page straight away instead of waiting for a pull gesture.
        onRefresh(mRefreshLayout);
        // The empty layout stays visible until the first list response arrives and hides it.
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setNoDataContent("暂无提问");
        mEmptyLayout.setDrawableNoData(R.mipmap.ic_page_empty);

        // The comment bar needs a detail entity, so it gets a placeholder whose id is "0".
        NewsDetailEntity detailEntity = new NewsDetailEntity();
        detailEntity.setId("0");
        bottomCommentBar.setNewsDetail(detailEntity);
        initSupportReporter();
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return null;
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new AskQuestionAdpter();
    }

    private void initSupportReporter() {
        ((AskQuestionAdpter) mAdapter).setSupportListener(new AskQuestionAdpter.SupportListener() {
            @Override
            public void onSupportChanged(int support, int docId, int itemId) {
                // Support taps are dropped while no presenter is present; otherwise the support
                // value and both ids go to the presenter.
                if (mPresenter != null) {
                    mPresenter.supportReport(support, docId, itemId);

                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The request uses mPage as it stands after the base-class handler has run, so the super
        // call has to come first.
        super.onRefresh(refreshlayout);
        mPresenter.askQuestionList(docId, mPage, docType);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        // Same request as a refresh; only the page value and the isRefresh flag left by the base
        // class differ.
        mPresenter.askQuestionList(docId, mPage, docType);
    }

    @Override
    public void handleAskJornerQuestionList(BaseResponse<BaseListResponse<ReportAskItemEntity>> response) {
        // Hidden on every response; the branches below may set an error type on it again.
        mEmptyLayout.setVisibility(View.GONE);
        List<ReportAskItemEntity> entityList = null;
        if (response != null && response.isSuccess()) {
            if (response.getData() != null)
                entityList = response.getData().getRecords();
            // A missing or empty record list means there is no more data. On a refresh with
            // nothing already shown, the empty layout gets error type 5; on load-more a toast says
            // no more data.
            if (entityList == null || entityList.size() == 0) {
                noMoreData = true;
                if (isRefresh) {
                    if (mAdapter.getItemCount() == 0) {
                        mEmptyLayout.setErrorType(5);
                    }
                } else {
                    HToast.show(R.string.no_more_data);
                }

            } else {
                // Example: a refresh returning 10 records replaces the list with those 10, while
                // load-more appends them to the rows already shown.
                if (isRefresh) {
                    mAdapter.replaceData(entityList);
                } else {
                    mAdapter.addData(entityList);
                }
            }
        } else {
            // A null or failed response goes to showMessage with the server message, or null when
            // there is no response.
            showMessage(response != null ? response.getMessage() : null);
        }
    }

    @Override
    public void handleCommentList(BaseResponse<List<ReportCommentEntity>> response) {

    }

    @Override
    public void handleReportDetail(BaseResponse<ReportDetailEntity> response) {

    }

    /**
     * Question currently being replied to: set by onReplyUserQuestion and read by
     * onReportCommentSuccess to mark it answered.
     */
    ReportAskItemEntity askItemEntity;

    @Subscribe
    public void onReplyUserQuestion(ReportAskItemEntity entity) {
        if (entity == null) {
            return;
        }
        //显示回复记者评论框
        askItemEntity = entity;
        // The reply parameter carries the question id as text, e.g. id 42 becomes "42", with an
        // empty third argument.
        JornerReplyQuestionParm jornerReplyQuestionParm = new JornerReplyQuestionParm(this, entity.getId() + "", "");
        String reportUser = entity.getAskusername();
        String at_content = "@";
        // A question without an asker name is shown as "@" plus the default user name string.
        reportUser = TextUtils.isEmpty(reportUser) ? getResources().getString(R.string.user_name_default) : reportUser;
        at_content += reportUser;
        bottomCommentBar.show_comment_ui_4_replyQ(jornerReplyQuestionParm, at_content);
    }


    @Override
    public void handleSupportReport(BaseResponse<Boolean> response) {

    }

    /**
     * The next four handlers pass the response and this activity to ReportDetailViewHelper without
     * touching the list.
     */
    @Override
    public void handleScoreCode(BaseResponse response) {
        ReportDetailViewHelper.showDelete(this, response);
    }

    @Override
    public void handleUserInfo(BaseResponse response) {
        ReportDetailViewHelper.showSubmit(this, response);
    }

    @Override
    public void handleReward(BaseResponse response) {
        ReportDetailViewHelper.showDetail(this, response);
    }

    @Override
    public void handleRewardUser(BaseResponse response) {
        ReportDetailViewHelper.showUpdate(this, response);
    }


    @Override
    public void showReportFailView(String msg) {
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showMessage(String message) {
        // With no rows, the error shows in the empty layout as type 1, using the message only when
        // it is non-empty. With rows present, the layout is hidden and a toast shows the message,
        // or the network error string when it is null.
        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setErrorType(1);
            if (!TextUtils.isEmpty(message))
                mEmptyLayout.setErrorMessage(message);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            HToast.show(message == null ? getString(R.string.network_not_geili) : message);
        }
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any voice playback the adapter started, so that audio does not outlive the screen.
        if (mAdapter != null) {
            ((AskQuestionAdpter) mAdapter).stopVoice();
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component from the app component and a module built around this view, then
        // injects this activity.
        ReportDetailComponentImpl //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .module(new ReportDetailModule(this))
                .build()
                .inject(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportCommentSuccess(CountEvent2 commentEvent) {
        //提交成功以后，将回复记者的入口隐藏
        if (commentEvent == null) {
            return;
        }
        // CountEvent2's count is compared with the stored question id; on a match the question is
        // flagged as replied and the whole list is redrawn.
        if (askItemEntity != null && commentEvent.getCount() == askItemEntity.getId()) {
            askItemEntity.setHasreply(1);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadVideoSubmit(final ReportSubmitUploadEntity event) {
        if (event == null) {
            return;
        }
        // The Handler is created on the thread that delivers this MAIN-mode event, so the delayed
        // runnable runs there too.
        Handler handler = new Handler();
        Runnable dialogRun = new Runnable() {

            @Override
            public void run() {
                //判断activity 状态,在显示dialog
                Activity activity = MainApplication.getInstance().getAppComponent().appManager().getTopActivity();
                // The upload only starts if this screen is still the top activity when the delay
                // ends; otherwise the event is ignored.
                if (activity instanceof AskJornerlistDetailActivity) {//当前显示的是本界面
                } else {
                    return;
                }
                //自己做的上传
                final ReportSubmitVideoUploadManager videoUploadManager = new ReportSubmitVideoUploadManager(AskJornerlistDetailActivity.this, new ReportSubmitVideoUploadManager.UploadResultListener() {
                    @Override
                    public void onFilePathReady(String videoLocalPath, String coverLocalPath) {
                        ReporterCommentBar commentBar = AskJornerlistDetailActivity.this.bottomCommentBar;
                        if (commentBar != null) {
                            commentBar.performVideoSubmit(videoLocalPath, coverLocalPath);
                        }
                    }
                });
                // The receiver must be registered and the progress dialog shown before the upload
                // starts, so that no progress is missed.
                videoUploadManager.createUploadReceiver().register(AskJornerlistDetailActivity.this);
                videoUploadManager.showProgressDialog();
                final List<String> pathList = new ArrayList<>();
                // The object key is the current time in milliseconds as text. The same key is
                // handed to the upload manager.
                pathList.add(String.valueOf(System.currentTimeMillis()));//上传的object key
                videoUploadManager.addFilePath(pathList.get(0));
                // A single task is uploaded, identified by the time-based key; endpoint, bucket
                // and object path are looked up per category through the helpers below.
                OssUploadManager.with(AskJornerlistDetailActivity.this)
                        .taskIds(pathList)
                        .setCredentialProvider(new StsCredentialsProvider())
                        .setEndpointProvider(s -> ossEndpoint(s))
                        .setBucketProvider(s -> ossBucket(s))
                        .setObjectKeyProvider(s -> ossPath(s))
                        .setShowNotification(false).setServiceClass(UploadTaskService.class).build().upload(event.getVideoPath());
            }

            // Each provider passes the category it receives to MediaFileHelper together with this
            // activity.
            private String ossEndpoint(String category) {
                return MediaFileHelper.getOssEndpoint(AskJornerlistDetailActivity.this, category);
            }

            private String ossBucket(String category) {
                return MediaFileHelper.getBucketForFile(AskJornerlistDetailActivity.this, category);
            }

            private String ossPath(String category) {
                return MediaFileHelper.buildLiveFilePath(AskJornerlistDetailActivity.this, category);
            }
        };
        // The upload begins one second after the event arrives, not at once.
        handler.postDelayed(dialogRun, 1000);
    }
}
