/*
 * Shows one live scene as a web page in a WebView, with a comment bar underneath. initBundle takes
 * the scene id and type from the launch bundle, falling back to a "docid" route parameter.
 * initData asks the presenter for the scene's base info. handleLiveBaseInfo then fills the comment
 * bar and loads the scene's link URL. initWidget configures the title bar and the WebView
 * settings. The lifecycle and activity-result overrides pass events on to the WebView, the share
 * SDK and the comment bar.
 */
package net.dravator.mainclient.mvp.ui.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.user.view.UserInteractiveViewUtils;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.user.DaggerUserInteractiveComponent;
import net.dravator.mainclient.di.module.user.UserInteractiveModule;
import net.dravator.mainclient.mvp.contract.user.UserInteractiveContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsSLogEntity;
import net.dravator.mainclient.mvp.presenter.user.UserInteractivePresenter;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;

@Route(path = "/live/xianchangyun")
public class LiveCloundsActivity extends HBaseTitleActivity<UserInteractivePresenter> implements UserInteractiveContract.View {

    /**
     * Scene id and type, with defaults "0" and "1008" that initBundle overwrites from the launch
     * bundle.
     */
    public String mDocid = "0";
    public String mNewsType = "1008";
    public boolean mVideoLive = false;

    private String title;
    @BindView(R.id.bottomCommentBar)
    CommentBottomBar bottomCommentBar;
    @BindView(R.id.mWebview)
    WebView mWebview;

    /**
     * Carries the id, type and statistics log passed in the launch bundle; the log is later copied
     * into the comment bar's detail entity.
     */
    protected NewsEntity mSimpleNewsBean_360st;
    private String currentTitle ;

    /**
     * Returns null when the bundle has no "docid" key, and an empty string when there is no bundle
     * at all.
     */
    private String getARounterMainParams(Bundle bundle) {
        if (bundle != null) {
            return bundle.getString("docid");
        } else {
            return "";
        }
    }

    @Override
    protected boolean initBundle(Bundle transferBundle) {
        if (transferBundle != null) {
            mDocid = transferBundle.getString("id", "0");
            mNewsType = transferBundle.getString("newsType", "1008");
            title = transferBundle.getString("liveTitle");
            // True only when the type code matches the video or multi live article types.
            mVideoLive = mNewsType.equals(ArticleEnums.ArticleType.LIVE_VIDEO.getCode())||mNewsType.equals(ArticleEnums.ArticleType.LIVE_MULTI.getCode());
            mSimpleNewsBean_360st = new NewsEntity();
            mSimpleNewsBean_360st.setId(mDocid);
            mSimpleNewsBean_360st.setNewstype(mNewsType);
            NewsSLogEntity newsSLog = (NewsSLogEntity) transferBundle.getSerializable("newsSLogEntity");
            mSimpleNewsBean_360st.setS_log(newsSLog);
        }
        // Example: a route launch without "id" leaves mDocid at "0", so the value is taken from
        // "docid"; with no bundle at all, it becomes "".
        if (TextUtils.isEmpty(mDocid) || mDocid.equals("0")) {
            mDocid = getARounterMainParams(transferBundle);
        }
        return super.initBundle(transferBundle);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerUserInteractiveComponent
                .builder()
                .appComponent(appComponent)
                .module(new UserInteractiveModule(this))
                .build()
                .injectLiveClounds(this);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_live_clounds;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Requests the scene's base info; the response comes back through handleLiveBaseInfo,
        // which loads the page.
        mPresenter.liveBaseInfo(this, mDocid, 1, mNewsType);
        ParamsBuilder.getInstance().addFlag("pagescenedetail");

    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setTitle(title);
        mTitleBar.getTitle().setEllipsize(TextUtils.TruncateAt.END);
        mTitleBar.setLeftBtnOnlyImage(R.mipmap.detail_back_default);
        mTitleBar.setLeftBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.closeActivity(LiveCloundsActivity.this);
            }
        });

        WebSettings mWebSettings = mWebview.getSettings();
        mWebSettings.setDefaultTextEncodingName("utf-8");
        // The app-private "database" directory serves as both the web database path and the
        // geolocation database path.
        final String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        mWebSettings.setDatabasePath(dir);


        mWebSettings.setDomStorageEnabled(true);
        // 定位开启
        mWebSettings.setGeolocationEnabled(true);
        // 设置定位数据库路径
        mWebSettings.setGeolocationDatabasePath(dir);
        // 支持通过 js open 打开页面
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 这里设置允许打开多窗口
        mWebSettings.setSupportMultipleWindows(true);
        // 这里设置支持页面缩放
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        // 使页面自适应屏幕显示
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        mWebSettings.setTextZoom(100);

        mWebSettings.setLoadWithOverviewMode(true);
        // 关闭 AppCache
        mWebSettings.setAppCacheEnabled(false);
        mWebSettings.setCacheMode(2);

        mWebview.getSettings().setAllowContentAccess(true);

        // 根据网络状态决定是否需要用户手势才能播放媒体
        mWebview.getSettings().setMediaPlaybackRequiresUserGesture(!NetworkUtils2.isWifiConnected(this));

        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        // 如果HTTP和HTTPS混合，需要将Mixed Content设置为“始终允许”模式
        mWebSettings.setMixedContentMode(0);

        mWebview.getSettings().setMediaPlaybackRequiresUserGesture(!NetworkUtils2.isWifiConnected(this));

        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);

                // Keeps the most recent title reported by the loaded page.
                currentTitle = s;

            }
        });

        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return super.shouldOverrideUrlLoading(webView, s);
            }
        });

    }

    /**
     * The presenter callbacks below that this screen does not react to are left empty.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void noMoreData(boolean hasNoMore) {
        // Delegates the no-more-data state to the shared load-more helper.
        LoadMoreHelper.noMoreData(this, hasNoMore);
    }

    @Override
    public void handlerAppointAdd(boolean success) {

    }

    @Override
    public void handleLiveBaseInfo(BaseResponse<LiveMainEntity> body) {
        // Nothing is shown or loaded unless the response succeeded and carries data.
        if (body != null && body.isSuccess()) {
            LiveMainEntity liveMainEntity = body.getData();
            if (liveMainEntity != null) {
                showCommentBottomBar(liveMainEntity);
                mWebview.loadUrl(body.getData().getLinkurl());
            }

        }
    }

    @Override
    public void handlePvs(long pvs, String id) {
        UserInteractiveViewUtils.showInteractiveResult(this, pvs, id);
    }

    @Override
    public void handleAddSupport(boolean hasSupport) {

    }

    @Override
    public void handleAddLove(BaseResponse body) {

    }

    @Override
    public void handleStoreNews(BaseResponse body) {

    }

    @Override
    public void handleAddComment(BaseResponse body) {

    }

    @Override
    public void handleSupportCount(long supportCount) {

    }

    @Override
    public void handleAddAskQuestionSuccess() {

    }

    @Override
    public void handleAnswerQuestionSuccess() {

    }

    /**
     * Copies the scene fields into a news detail entity for the comment bar, forcing the comment
     * publish mode to close.
     */
    private void showCommentBottomBar(LiveMainEntity liveMainEntity) {

        NewsDetailEntity newsDetail = new NewsDetailEntity();
        newsDetail.setId(String.valueOf(liveMainEntity.getId()));
        newsDetail.setTopic(liveMainEntity.getTopic());
        newsDetail.setSummary(liveMainEntity.getSummary());
        newsDetail.setNewstype(String.valueOf(liveMainEntity.getNewstype()));
        newsDetail.setComment(String.valueOf(liveMainEntity.getCommentcount()));
        newsDetail.setShareurl(liveMainEntity.getShareurl());
        newsDetail.setShareImage(liveMainEntity.getShareImage());
        newsDetail.setCommentStatus(CommentEnums.PublishCheckMode.close.getValue());
        newsDetail.setSupportcount(liveMainEntity.getSupportcount());
        newsDetail.setSceneemotion(liveMainEntity.getSceneemotion());
        // The statistics log is null when the activity was started without a bundle.
        newsDetail.setSb_360_log_st(mSimpleNewsBean_360st != null ? mSimpleNewsBean_360st.getS_log() : null);

        bottomCommentBar.show(newsDetail, CommentBottomBar.DetailShowType.LiVE_NEW_DETAIL_TYPE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mWebview != null) {
            // Reloads the loaded page every time the activity stops, before the comment bar
            // handles its stop step.
            mWebview.reload();
        }
        bottomCommentBar.handleOnDestroyForSubmitSupport();
    }

    @Override
    protected void onDestroy() {
        // Stops and destroys the WebView before the base class's teardown runs; the null check
        // covers a view that is not bound.
        if (mWebview != null) {
            mWebview.stopLoading();
            mWebview.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs the activity result to finish its share and login callbacks; the
        // comment bar receives the same result afterwards.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        bottomCommentBar.onRegisterActivityResult(requestCode, resultCode, data);
    }

}
