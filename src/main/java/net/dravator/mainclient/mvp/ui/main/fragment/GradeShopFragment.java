/*
 * Shows the grade shop web page in the inherited web view, under a title bar whose left button
 * steps back through web history and whose right button opens a share board for the page.
 * initWidget builds the title bar and takes the page address from the cached app config. initData
 * fills the share entity from the title and mWapLoadUrl as they stand when it runs. An ActiveEvent
 * clears all web storage and reloads the page.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.dravator.xinhuasdk.utils.SpUtils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.model.event.ActiveEvent;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.ui.news.fragment.WebLinkFragment;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;

/**
 * @desc 等级商城
 */
public class GradeShopFragment extends WebLinkFragment {

    /**
     * Created on the first share tap and reused after that, so share settings are applied only
     * once.
     */
    private ShareBoardDialog dialog;

    private String title;
    private NewsDetailEntity mNewsDetailEntity;

    @Override
    public void setData(Object data) {

    }

    private void initTitleBar() {
        mTitleBar.setVisibility(View.VISIBLE);
        title = mContext.getString(R.string.app_grade_shop);


        mTitleBar.setTitle(title);
        mTitleBar.setLeftBtnOnClickListen(v -> {
            if (canGoBack()) {
                goBack();
            }
        });
        mTitleBar.setRightBtn("", R.drawable.top_topic_share, v -> {
            // Share taps do nothing until initData has created the share entity.
            if (mNewsDetailEntity == null) {
                return;
            }
            if (dialog == null) {
                dialog = new ShareBoardDialog.Builder(requireActivity())
                        .withNeedCollection(false)
                        .withNeedShowReport(false)
                        .setShareListener(null)
                        .build();
            }
            dialog.setDetailEntity(mNewsDetailEntity);
            dialog.show();
        });

        // The bar grows by the status bar height and pads its top by the same amount, so its
        // buttons and title sit below the status bar.
        mTitleBar.getLayoutParams().height = mTitleBar.getLayoutParams().height + StatusBarUtils.getStatusBarHeight(mContext);
        mTitleBar.setPadding(0, StatusBarUtils.getStatusBarHeight(mContext), 0, 0);
        mTitleBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
    }

    public boolean canGoBack() {
        // True only when the web view exists and has history to return to.
        return this.mWebView != null && this.mWebView.canGoBack();
    }

    public void goBack() {
        if (this.mWebView != null) {
            this.mWebView.goBack();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The entity copies title and mWapLoadUrl at this moment, so later changes to either field
        // do not reach the share board.
        mNewsDetailEntity = new NewsDetailEntity();
        mNewsDetailEntity.setTopic(title);
        mNewsDetailEntity.setShareurl(mWapLoadUrl);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initTitleBar();

        // When no config is cached, mWapLoadUrl keeps the value the base class gave it.
        AppConfigEntity appConfigEntity = (AppConfigEntity) SpUtils.getObject(mContext, "appConfig_key");
        if (appConfigEntity != null) {
            mWapLoadUrl = appConfigEntity.getScoreUrl();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only once the share board exists.
        if (dialog != null) {
            dialog.onRegisterActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onEvent(ActiveEvent event) {
        super.onEvent(event);


        if (mWebView != null) {
            // All web storage is deleted before the reload, so the page loads again without its
            // stored data.
            WebStorage.getInstance().deleteAllData();
            mWebView.reload();
        }
    }

    @Override
    public void onPageStarted(String s, Bitmap bitmap) {
        super.onPageStarted(s, bitmap);
        // The back icon is shown only when there is history to go back to; otherwise the left
        // button gets empty text.
        if (canGoBack()) {
            mTitleBar.setLeftBtnOnlyImage(R.mipmap.detail_back_default);
        } else {
            mTitleBar.setLeftBtnOnlyText("");
        }
    }

}
