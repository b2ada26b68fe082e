/*
 * Shows a web page in NFTWebLinkFragment once the presenter resolves its URL. initData asks the
 * presenter for the URL under the key "GSSC"; while it waits, the empty-load view shows loading
 * and the title bar stays hidden. handleWebUrl switches the empty-load view to success and
 * attaches the fragment with the returned URL. Back press and the title bar back button step back
 * through the WebView history and finish only when none is left. Leaving by back, by swipe or by
 * destruction loads a blank page into the fragment.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.umeng.socialize.UMShareAPI;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.news.DaggerThirdWebLinkComponent;
import net.dravator.mainclient.di.module.news.ThirdWebLinkModule;
import net.dravator.mainclient.mvp.contract.news.ThirdWebLinkContract;
import net.dravator.mainclient.mvp.model.entity.news.WebUrlBean;
import net.dravator.mainclient.mvp.presenter.news.ThirdWebLinkPresenter;
import net.dravator.mainclient.mvp.ui.news.LoadPageCallBack;
import net.dravator.mainclient.mvp.ui.news.fragment.NFTWebLinkFragment;
import net.dravator.mainclient.mvp.ui.news.fragment.TitleToggle;

@Route(path = "/news/NFTWebLinkActivity")
public class NFTWebLinkActivity extends HBaseTitleActivity<ThirdWebLinkPresenter> implements ThirdWebLinkContract.View, TitleToggle {

    @BindView(R.id.fragment_contain)
    FrameLayout fragmentContain;

    private NFTWebLinkFragment webLinkFragment;

    /**
     * Reuses a fragment already added under its class-name tag; only a newly created one is built
     * from url and gets this activity as its bridge.
     */
    private void attachWapFragment(String url) {
        webLinkFragment = (NFTWebLinkFragment) findFragment(NFTWebLinkFragment.class.getName());
        if (null == webLinkFragment) {
            webLinkFragment = NFTWebLinkFragment.newInstance(url);
            webLinkFragment.setActivityBridge(this);
            addFragment(R.id.fragment_contain, webLinkFragment, NFTWebLinkFragment.class.getName());
        }
        setBackEnable(false);
    }

    private void goBack() {
        // Each check guards a stage that may not exist yet: there is no fragment before the URL
        // arrives, and no WebView before the fragment creates it.
        if (webLinkFragment != null && webLinkFragment.getWebView() != null && webLinkFragment.getWebView().canGoBack()) {
            webLinkFragment.getWebView().goBack();
        } else {
            // With no history left, the activity finishes and the page is blanked.
            finish();
            if (webLinkFragment != null)
                webLinkFragment.loadBlankPage();
        }
    }

    private void loadTitle() {
        // Shows the title bar that initWidget hides, and binds its back button to the same
        // history-aware goBack.
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setLeftBtnOnlyImage(R.mipmap.detail_back_default);
        mTitleBar.setLeftBtnOnClickListen(view -> goBack());
        mTitleBar.setTitle("时藏");
        mTitleBar.getTitle().setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Drops the bottom margin of the fragment container so the page reaches the bottom edge.
     */
    private void removeBottomSharrow() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragmentContain.getLayoutParams();
        layoutParams.bottomMargin = 0;
        fragmentContain.setLayoutParams(layoutParams);
    }


    @Override
    public void showMessage(@NonNull String message) {
        LogUtils2.checkNotNull(message);
        ToastUtils2.show(message);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_nft_web_link;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerThirdWebLinkComponent
                .builder()
                .appComponent(appComponent)
                .thirdWebLinkModule(new ThirdWebLinkModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        LogUtils2.checkNotNull(intent);
        ToastUtils2.startActivity(intent);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {
        mEmptyLoad.showLoading();
    }

    @Override
    protected EmptyLoad getEmptyLoad() {
        // The empty and loading overlay covers view_content when the layout has it, and the window
        // content root otherwise; reload taps go to onClickEmptyLayout.
        return EmptyLoad.startBuilder().setContext((findViewById(R.id.view_content) != null ? findViewById(R.id.view_content) : findViewById(android.R.id.content))).addCallback(new LoadPageCallBack())
                .setOnReloadListener(v -> onClickEmptyLayout()).build();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void scrollToFinishActivity() {
        // Blanks the page before the base swipe-to-finish runs.
        if (webLinkFragment != null)
            webLinkFragment.loadBlankPage();
        super.scrollToFinishActivity();
    }

    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
    }

    @Override
    public void handleWebUrl(WebUrlBean webUrlBean) {
        // A null bean or an empty open URL leaves the loading view showing and attaches nothing.
        if (webUrlBean != null && !StringUtils.isEmpty(webUrlBean.getOpenUrl())) {
            mEmptyLoad.showSuccess();
            attachWapFragment(webUrlBean.getOpenUrl());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onDestroy() {
        // Blanks the page before the base teardown runs.
        if (webLinkFragment != null)
            webLinkFragment.loadBlankPage();
        super.onDestroy();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The fixed key selects which configured URL the presenter fetches; the result comes back
        // through handleWebUrl.
        mPresenter.getWebUrl("GSSC");
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mEmptyLoad.showLoading();
        mTitleBar.setVisibility(View.GONE);
    }

    @Override
    public void hindTitle() {
        mTitleBar.setVisibility(View.GONE);
    }

    @Override
    public void showTitle() {
    }

    @Override
    public void noMoreData(boolean b) {
        LoadMoreHelper.noMoreData(this, b);
    }

}
