/*
 * Lists a user's questions with paging and pull-to-refresh, marks an item read when it is tapped,
 * opens the bottom comment bar to reply, and uploads a reply video. Dagger injects the presenter.
 * initData, onRefresh and onLoadMore each call getMyProblemList with mFlag, mPage and the userId
 * read in initBundle, and results return through showMyAskList or showMessage. Three EventBus
 * subscribers share askItemEntity and bottomCommentBar: replyUserQuestion stores the question
 * being answered, onReportCommentSuccess marks it replied, and uploadVideoSubmit passes a finished
 * upload back to the bar.
 */
package net.dravator.mainclient.mvp.ui.user.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.ossUpload.OssUploadManager;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.upload.StsCredentialsProvider;
import net.dravator.mainclient.di.component.user.DaggerReportAskMeComponent;
import net.dravator.mainclient.di.module.user.ReportAskMeModule;
import net.dravator.mainclient.mvp.contract.user.ReportAskMeContract;
import net.dravator.mainclient.mvp.model.entity.live.param.JornerReplyQuestionParm;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.user.MyQuestionChildEntity;
import net.dravator.mainclient.mvp.model.entity.user.ReportSubmitUploadEntity;
import net.dravator.mainclient.mvp.model.event.CountEvent2;
import net.dravator.mainclient.mvp.presenter.user.ReportAskMePresenter;
import net.dravator.mainclient.mvp.tools.audioupload.ReportSubmitVideoUploadManager;
import net.dravator.mainclient.mvp.tools.file.MediaFileHelper;
import net.dravator.mainclient.mvp.ui.user.Service.UploadTaskService;
import net.dravator.mainclient.mvp.ui.user.activity.UserHomePageActivity;
import net.dravator.mainclient.mvp.ui.user.adapter.ReporterAskAndAnswerAdapter;
import net.dravator.mainclient.mvp.ui.widget.ReporterCommentBar;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import reply.QuestionReplyHelper;

/**
 * The base recycler fragment supplies the list, refresh layout, empty layout, paging state (mPage,
 * isRefresh) and the presenter. This class adds the question-specific handling on top.
 */
public class ReportAskMeFragment extends HBaseRecyclerViewFragment<ReportAskMePresenter> implements ReportAskMeContract.View {

    public static final int TYPE_MY_PROBLEM = 0;
    public static final int TYPE_ASK_ME_PROBLEM = 1;
    public static final String TYPE_ACTIVITY = "TYPE_ACTIVITY";
    /**
     * Bound from the layout by ReportAskMeFragment_ViewBinding, so the field is null before
     * binding and after unbind.
     */
    @BindView(R.id.bottomCommentBar)
    ReporterCommentBar bottomCommentBar;;
    /**
     * Holds the question last opened for reply by replyUserQuestion. It stays null until the first
     * reply and is read only by onReportCommentSuccess.
     */
    MyQuestionChildEntity askItemEntity;
    private String mTitle;
    /**
     * Selects both the list kind sent to the presenter and which read-state field a tap checks.
     * Nothing here changes it from TYPE_ASK_ME_PROBLEM.
     */
    private int mFlag = TYPE_ASK_ME_PROBLEM;
    private String userId;

    private ReporterAskAndAnswerAdapter reporterAskAndAnswerAdapter;


    /**
     * The cast requires the empty layout's parent to be a RelativeLayout. The 300dp bottom margin
     * lifts the placeholder toward the top of the page.
     */
    private void initEmpty() {
        ((RelativeLayout.LayoutParams) mEmptyLayout.getLayoutParams()).bottomMargin = (int) com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(300);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setNoDataContent("暂无提问");
        mEmptyLayout.setDrawableNoData(R.mipmap.ic_page_empty);
    }

    /**
     * Sets no arguments, so userId depends on whatever bundle initBundle later receives.
     */
    public static ReportAskMeFragment newInstance() {
        ReportAskMeFragment fragment = new ReportAskMeFragment();
        return fragment;
    }

    /**
     * A null or empty id is sent as 0. Any other id must parse as an int, or parseInt throws
     * NumberFormatException.
     */
    private void requestUpdateReadState(MyQuestionChildEntity entity, int mRequestType) {
        mPresenter.requestUserAskState(entity, mRequestType, Integer.parseInt(!TextUtils.isEmpty(entity.getId()) ? entity.getId() : "0"));
    }

    /**
     * Skips the request when the flag for the current list is already 1. In the default ask-me
     * list, an item whose answerReadState is 0 sends request type 1, and an item whose value is 1
     * sends nothing.
     */
    private void requestUpdateUserState(MyQuestionChildEntity entity) {
        if (mFlag == TYPE_MY_PROBLEM) {
            if (entity.getAskReadState() == 1) return;
        } else if (mFlag == TYPE_ASK_ME_PROBLEM) {
            if (entity.getAnswerReadState() == 1) return;
        }
        requestUpdateReadState(entity, mFlag);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_ask_me;
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .sizeResId(R.dimen.size_0_5)
                .colorResId(R.color.divider_color)
                .build();
    }

    /**
     * Keeps a typed reference as well as mAdapter so stopVoice can be called on pause and destroy
     * without a cast.
     */
    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        reporterAskAndAnswerAdapter = new ReporterAskAndAnswerAdapter();
        mAdapter = reporterAskAndAnswerAdapter;
        return mAdapter;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public void handleUpdateUserAskState(MyQuestionChildEntity entity, int actionType) {
        if (actionType == 0) {
            entity.setAskReadState(1);
        } else {
            entity.setAnswerReadState(1);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // userId is sent with every page request, so it must be set before initData runs.
        userId = bundle.getString("id");
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);

        mPresenter.getMyProblemList(mFlag, mPage, userId);

    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.VISIBLE);
        mRefreshLayout.setEnableAutoLoadMore(true);
        initEmpty();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops voice playback so audio does not continue after the fragment is gone. The null
        // check covers destruction before the adapter was created.
        if (reporterAskAndAnswerAdapter != null) {
            reporterAskAndAnswerAdapter.stopVoice();
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyQuestionChildEntity entity = (MyQuestionChildEntity) adapter.getItem(position);
        // The item is cast without a check, so every row must hold a MyQuestionChildEntity.
        requestUpdateUserState(entity);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // The base onLoadMore runs first, and the request then uses whatever mPage the base class
        // holds.
        mPresenter.getMyProblemList(mFlag, mPage, userId);
    }

    @Override
    protected void onPauseWithViewPager() {
        super.onPauseWithViewPager();
        // Pausing inside a ViewPager also stops playback, so switching tabs silences audio.
        if (reporterAskAndAnswerAdapter != null) {
            reporterAskAndAnswerAdapter.stopVoice();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        mPresenter.getMyProblemList(mFlag, mPage, userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportCommentSuccess(CountEvent2 event2) {
        // The event count is compared as a string with the stored question id. A count of 42
        // matches id "42" and sets hasreply to "1". Only the most recently opened question can
        // match.
        if(event2 != null){
            if(askItemEntity != null && String.valueOf(event2.getCount()).equals(askItemEntity.getId())){
                askItemEntity.setHasreply("1");
            }
        }

    }

    @Override
    protected void onResumeWithViewPager() {
        super.onResumeWithViewPager();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void replyUserQuestion(MyQuestionChildEntity askItemEntity) {
        if (askItemEntity == null) {
            return;
        }
        this.askItemEntity = askItemEntity;
        JornerReplyQuestionParm replyQuestionParm = new JornerReplyQuestionParm(MainApplication.getInstance(), "" + askItemEntity.getId(), "");
        String askUserName = askItemEntity.getAskusername();
        String atUserName = "@" + (TextUtils.isEmpty(askUserName) ? getResources().getString(R.string.user_name_default) : askUserName);
        NewsDetailEntity newsDetailEntity = new NewsDetailEntity();
        // The comment bar is given a NewsDetailEntity whose id is "0" before the reply UI is
        // shown.
        newsDetailEntity.setId("0");
        bottomCommentBar.setNewsDetail(newsDetailEntity);
        bottomCommentBar.show_comment_ui_4_replyQ(replyQuestionParm, atUserName);
        NewsEntity newsEntity = new NewsEntity();
        newsEntity.setId(askItemEntity.getDocid());
        newsEntity.setTopic(askItemEntity.getTitle());
        // The reply helper is called only when askuid is non-null, and a non-numeric askuid makes
        // parseLong throw.
        if (askItemEntity.getAskuid() != null) {
            QuestionReplyHelper.getInstance().onReplyQuestion(mContext, newsEntity, Long.parseLong(askItemEntity.getAskuid()));
        }
    }

    @Override
    public void setData(Object data) {

    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerReportAskMeComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .reportAskMeModule(new ReportAskMeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // With an empty list the error appears in the empty layout, keeping its default text when
        // the message is empty. Otherwise the layout is hidden and a toast is shown, which falls
        // back to the network string when the message is null.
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

    /**
     * An empty page on refresh clears the list and shows empty type 5. On load more,
     * an empty page adds nothing. noMoreData is set from hasNext in every case.
     */
    @Override
    public void showMyAskList(List<MyQuestionChildEntity> QuestionChildEntityList, boolean hasNext) {
        // Hiding the empty layout first clears any earlier error state before the new page is
        // applied.
        mEmptyLayout.setVisibility(View.GONE);
        if (QuestionChildEntityList == null || QuestionChildEntityList.size() == 0) {
            if (isRefresh) {
                mAdapter.setList(new ArrayList<>());
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLayout.setErrorType(5);
                }
            }
        } else {
            if (isRefresh) {
                mAdapter.setList(QuestionChildEntityList);
            } else {
                mAdapter.addData(QuestionChildEntityList);
            }
        }
        noMoreData(!hasNext);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadVideoSubmit(final ReportSubmitUploadEntity uploadEntity) {
        if (uploadEntity == null) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            private void showVideoSubmitResult(String name, String url) {
                // bottomCommentBar is null-checked because the callback arrives after the delay
                // and upload, when the view may already be unbound.
                if (bottomCommentBar != null) {
                    bottomCommentBar.performVideoSubmit(name, url);
                }
            }

            private String getUploadFilePath(String fileName) {
                return MediaFileHelper.getOssEndpoint(mContext, fileName);
            }

            private String getUploadFileName(String filePath) {
                return MediaFileHelper.getBucketForFile(mContext, filePath);
            }

            private String getUploadFileUrl(String filePath) {
                return MediaFileHelper.buildLiveFilePath(mContext, filePath);
            }

            @Override
            public void run() {
                // Only upload while the user home page is in front
                if (!(MainApplication.getInstance().getAppComponent().appManager().getTopActivity() instanceof UserHomePageActivity)) {
                    return;
                }
                // The upload callback forwards the uploaded name and URL to the comment bar. The
                // receiver is registered and the progress dialog shown before the upload starts.
                ReportSubmitVideoUploadManager mVideoUpload = new ReportSubmitVideoUploadManager(mContext,
                        (name, url) -> showVideoSubmitResult(name, url));
                mVideoUpload.createUploadReceiver().register(mContext);
                mVideoUpload.showProgressDialog();
                ArrayList<String> files = new ArrayList<>();
                // Math.random() gives a value in [0, 1), so random is 0 to 999; for example 0.4217
                // becomes 421 and the list holds "421".
                int random = (int) (Math.random() * 1000);
                files.add(random + "");
                mVideoUpload.addFilePath(files.get(0));

                // Endpoint, bucket and object key come from MediaFileHelper.getOssEndpoint,
                // getBucketForFile and buildLiveFilePath. The upload runs with no notification
                // through UploadTaskService.
                OssUploadManager.with(mContext)
                        .setFilePaths(files)
                        .setCredentialProvider(new StsCredentialsProvider())
                        .setEndpointProvider(fileName -> getUploadFilePath(fileName))
                        .setBucketProvider(filePath -> getUploadFileName(filePath))
                        .setObjectKeyProvider(filePath -> getUploadFileUrl(filePath))
                        .setShowNotification(false)
                        .setServiceClass(UploadTaskService.class)
                        .build()
                        .upload(uploadEntity.getVideoPath());
            }
        }, 1000);

    }
}
