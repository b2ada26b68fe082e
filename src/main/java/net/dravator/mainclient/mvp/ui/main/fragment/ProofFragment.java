/*
 * Shows the proof web page inside the shared web-link fragment, loading a local H5 template: the
 * downloaded copy when AppCacheUtils reports it valid, otherwise the bundled asset, with the
 * default params appended. initWidget sets up the title bar and the start address, and initData
 * builds the entity that the share button hands to the share dialog. Links raised by the page
 * arrive in openUrl, which opens them either in a new in-app web page or through the system. Event
 * handlers reload the page: ActiveEvent after wiping web storage, ResultEvent after passing the
 * cached user into the page through the JS bridge, and ReloadProofEvent directly.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebStorage;

import app.network.ApiUrls;

import java.io.File;
import java.util.Map;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.track.TrackManager;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;
import net.dravator.mainclient.mvp.model.event.ActiveEvent;
import net.dravator.mainclient.mvp.model.event.ResultEvent;
import net.dravator.mainclient.mvp.model.event.ReloadProofEvent;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.ui.news.fragment.WebLinkFragment;
import net.dravator.mainclient.mvp.ui.news.other.NewsWebPageBuilder;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProofFragment extends WebLinkFragment {

    /**
     * Share payload. It stays null until initData runs, and while it is null the share button does
     * nothing.
     */
    private NewsDetailEntity mNewsDetailEntity;
    /**
     * Created on the first share tap and reused afterwards. onActivityResult forwards results to
     * it only once it exists.
     */
    private ShareBoardDialog dialog;
    /**
     * Set in initTitleBar. initData copies it into the share topic, so the topic is non-null only
     * if initWidget ran first.
     */
    private String title;

    /**
     * Stays true until the first onResume. Together with isFristVisble, it lets setUserVisibleHint
     * skip one call that arrives before that resume.
     */
    private boolean isFristResume = true;
    private boolean isFristVisble = true;

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initTitleBar();
        // Points the base class's load address at the local proof template rather than at a remote
        // page.
        mWapLoadUrl = getProvingUrl();
    }

    private void initTitleBar() {
        mTitleBar.setVisibility(View.VISIBLE);
        title = mContext.getString(R.string.app_grade_shop);
        mTitleBar.setTitle(title);
        // The back button only walks the web view's history and does nothing on the first page.
        mTitleBar.setLeftBtnOnClickListen(v -> {
            if (canGoBack()) {
                goBack();
            }
        });
        //分享
        mTitleBar.setRightBtn(null, R.drawable.top_topic_share, v -> {
            if (mNewsDetailEntity == null) {
                return;
            }
            if (dialog == null) {
                // Built without the copy-link and report entries and with no share listener.
                dialog = new ShareBoardDialog.Builder(requireActivity()).withNeedCopyLink(false).withNeedShowReport(false).setShareListener(null).build();
            }
            // The entity is set again on every tap, so the dialog always shows the current one.
            dialog.setDetailEntity(mNewsDetailEntity);
            dialog.show();
        });
        // The bar grows by the status bar height, and the same amount is added as top padding, so
        // its content sits below the status bar. For example, a 48px bar with a 24px status bar
        // becomes 72px with 24px padding.
        mTitleBar.getLayoutParams().height += StatusBarUtils.getStatusBarHeight(mContext);
        mTitleBar.setPadding(0, StatusBarUtils.getStatusBarHeight(mContext), 0, 0);
        mTitleBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
    }

    @Override
    public void setData(Object data) {

    }

    public boolean canGoBack() {
        return mWebView != null && mWebView.canGoBack();
    }

    public void goBack() {
        if (mWebView != null) {
            mWebView.goBack();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The share link is the H5 address of the "/proof" route, without the default params query.
        mNewsDetailEntity = new NewsDetailEntity();
        mNewsDetailEntity.setTopic(title);
        mNewsDetailEntity.setShareurl(ApiUrls.H5_HOST + "vh512" + "/proof");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialog != null) {
            // Results reach the share dialog only if a share has been opened at least once.
            dialog.onRegisterActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void openUrl(String title, String url, String shareC, String shareImageUrl, int type, int subType, boolean isShare) {
        // Empty or null links are ignored.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (type == 0) {
            String shareurl = url;
            if (!url.toLowerCase().startsWith("http")) {
                shareurl = ApiUrls.H5_HOST + "vh512" + url;
                if (AppCacheUtils.isFileValid(AppCacheUtils.getLocalProofTemplateAddress())){
                    url = "file://" + AppCacheUtils.getLocalProofTemplateAddress() + File.separator +"index.html#" + url;
                }else {
                    url = "file:///android_asset/proof/index.html#" + url;
                }
            }

            // Sharing is switched off for the "/proof/my" and "/proof/add" pages whatever isShare
            // says. The share URL goes through removeUrlParam, which only strips queries from
            // search routes.
            NewsWebPageBuilder.with(mContext).setUrl(url).setTitle(title).setShowTitleBar(false).setShowBottomBar(false)
                    .setShowShare((url.contains("/proof/my") || url.contains("/proof/add")) ? false : isShare)
                    .setShareUrl(removeUrlParam(shareurl)).setShareTitle(title).setShareContent(shareC).setShareImage(shareImageUrl).build().start();
        } else {
            try {
                // Any type other than 0 is handed to the system viewer. If no app can handle the
                // URI, the failure is silently dropped.
                Uri content_url = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {

            }
        }
    }

    @Override
    public void onEvent(ActiveEvent event) {
        super.onEvent(event);
        // All stored web data is cleared before the reload, so the page starts without its
        // previously stored state.
        if (mWebView != null) {
            //清除WebView缓存
            WebStorage.getInstance().deleteAllData();
            mWebView.reload();
        }
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        super.onPageStarted(url, favicon);
        // The back image shows only when there is history to return to; otherwise the left button
        // becomes empty text.
        if (canGoBack()) {
            mTitleBar.setLeftBtnOnlyImage(R.mipmap.detail_back_default);
        } else {
            mTitleBar.setLeftBtnOnlyText("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFristResume) {
            isFristResume = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the very first hint call made before any resume is skipped. A first hint that comes
        // after onResume is handled normally.
        if (isFristResume && isFristVisble){
            isFristVisble = false;
            return;
        }
        if (isVisibleToUser){
            // On becoming visible, the page is told to refresh its data and scroll to the top, and
            // a "view" is reported. Becoming hidden reports "elapse".
            loadJsMothed("xyJSBridgeIn.reloadProofData()");
            loadJsMothed("xyJSBridgeIn.scrollToTop()");
            TrackManager.getInstance().reportProof("view","0");
        }else {
            TrackManager.getInstance().reportProof("elapse","0");
        }
    }

    /**
     * 移除地址参数
     */
    private String removeUrlParam(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        //只处理证成搜索地址
        String provingSearchAddress = "/proof/search";
        if (!url.contains(provingSearchAddress)) {
            return url;
        }

        if (!url.contains("?")) {
            return url;
        }
        int index = url.indexOf("?");
        if (index > 0) {
            url = url.substring(0, index);
        }
        return url;
    }

    @Override
    @Subscribe
    public void onEvent(ResultEvent event) {
        if (event != null) {
            //第一次登录成功之后我们需要把初始化用户数据
            UserEntity userEntity = AppCacheUtils.getUserEntity(mContext);
            if (userEntity != null) {
                Map<String, Object> extras = MainApplication.getInstance().getAppComponent().extras();
                if (extras != null) {
                    // The register flag is set to 1 only when the app component's extras hold "1"
                    // under IS_USER_FIRST_REGISTER.
                    if (extras.containsKey("IS_USER_FIRST_REGISTER")) {
                        String value = extras.get("IS_USER_FIRST_REGISTER").toString();
                        if ("1".equals(value)) {
                            userEntity.setIsRegister(1);
                        }
                    }
                }
                // The numeric id is also sent as a string field in the JSON passed to
                // loginSuccess.
                userEntity.userID = "" + userEntity.getUserId();
                loadJsMothed("xyJSBridgeIn.loginSuccess(" + new Gson().toJson(userEntity) + ")");
                // After the call, the flag on this object is reset to 0, so only the serialisation
                // just made carries the register mark.
                userEntity.setIsRegister(0);
            }

        }
        // The page is reloaded whether or not the event or a cached user was present.
        if (mWebView != null) {
            mWebView.loadUrl(getProvingUrl());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReloadProofEvent signal) {
        if (signal != null) {
            // Runs on the main thread and reloads the template from its start route, picking up
            // the current default params.
            mWebView.loadUrl(getProvingUrl());
        }
    }

    private String getProvingUrl() {
        String url;
        if (AppCacheUtils.isFileValid(AppCacheUtils.getLocalProofTemplateAddress())){
            url = "file://" + AppCacheUtils.getLocalProofTemplateAddress() + File.separator + "index.html#/proof";
        }else {
            url = "file:///android_asset/proof/index.html#/proof";
        }
        String defaultParams = AppCacheUtils.getDefaultParams();
        url = url + "?" + defaultParams;
        return url;
    }
}
