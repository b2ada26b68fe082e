/*
 * Hosts a single fragment that shows a web search page under a title bar that starts transparent.
 * launchSelf packs the page address and an auto-search flag into the intent, and initBundle reads
 * them back. initData then adds the fragment only if none is already registered under its
 * class-name tag. initWidget sizes a spacer view to the status bar height and keeps that value for
 * getStatusHeight. setTextAlpha and setBackButtonBelow23 switch the bars between a transparent
 * look with a white back icon and a white look with a black back icon.
 */
package net.dravator.mainclient.mvp.ui.search.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.widget.titlebar.TitleBar;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarHeightView;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.ui.search.fragment.SearchChinaHotWebLinkFragment;

/**
 * 链接搜索H5页面
 */
public class SearchChinaHotWebLinkActivity extends HBaseActivity {
    /**
     * Public keys shared by launchSelf and initBundle. Both sides must read and write the same
     * strings.
     */
    public static String BUNDLE_KEY_WEB_PAHT = "BUNDLE_KEY_WEB_PAHT";
    public static String BUNDLE_KEY_NEED_AUTO_SEARCH = "BUNDLE_KEY_NEED_AUTO_SEARCH";
    private String webUrl;
    private boolean needAutoSearch;
    /**
     * Status bar height in pixels, set in initWidget. It is zero before that runs.
     */
    int statusHeight;

    @BindView(R.id.statusBarHeightView)
    StatusBarHeightView statusBarHeightView;
    @BindView(R.id.nav_title_bar)
    TitleBar titleBar;

    public static void launchSelf(Context mContext, String webUrl, boolean auto) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_WEB_PAHT, webUrl);
        bundle.putBoolean(BUNDLE_KEY_NEED_AUTO_SEARCH, auto);
        Intent intent = new Intent(mContext, SearchChinaHotWebLinkActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_search_china_hot;
    }

    public int getStatusHeight() {
        return statusHeight;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // A missing key leaves webUrl null and needAutoSearch false, which are the Bundle
        // defaults.
        webUrl = bundle.getString(BUNDLE_KEY_WEB_PAHT);
        needAutoSearch = bundle.getBoolean(BUNDLE_KEY_NEED_AUTO_SEARCH);
        return super.initBundle(bundle);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Looks up the same class-name tag that addFragment uses below. When the activity is
        // recreated, the restored fragment is reused and no second one is added.
        mFragment = findFragment(SearchChinaHotWebLinkFragment.class.getName());
        if (mFragment == null)
            addFragment(R.id.fragment_contain,
                    SearchChinaHotWebLinkFragment.newInstance(webUrl, needAutoSearch),
                    SearchChinaHotWebLinkFragment.class.getName());
    }
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusBarHeightView.getLayoutParams();
        // Writes the same height into the spacer's layout params and into statusHeight. The cast
        // requires the spacer's parent to be a RelativeLayout, otherwise it throws
        // ClassCastException.
        statusHeight = layoutParams.height = StatusBarUtils.getStatusBarHeight(this);
        // Transparent background with a white back icon, the same state that setTextAlpha(0)
        // produces.
        titleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.all_transparent));
        titleBar.setLeftBtnOnlyImage(R.mipmap.ic_back_white);
        titleBar.setLeftBtnOnClickListen(view -> finish());
    }
    @Override
    protected void initWindow() {
        super.initWindow();
        StatusBarUtils.setTransparentStatusBar(this);
        // If light status-bar mode cannot be set, falls back to a semi-transparent black status
        // bar.
        if (!StatusBarUtils.setStatusBarLightMode(this, true))
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
    }
    /***
     * 黑色返回按钮，状态栏背景设为白色
     */
    public void setBackButtonBelow23() {
        // Sets the black icon and a white status area, as setTextAlpha(1) does, but leaves the
        // title bar background unchanged.
        titleBar.setLeftBtnOnlyImage(R.mipmap.ic_back_black);
        statusBarHeightView.setBackgroundColor(Color.argb(255, 255, 255, 255));
    }

    /**
     * 设置标题渐显
     *
     * @param alpha 透明度，大于等于1时按1处理
     */
    public void setTextAlpha(float alpha) {
        // At or above 1 the icon turns black and alpha is clamped to 1. Below 1 the icon stays
        // white. Example: 0.5 gives (int) 127.5 = 127 for both backgrounds, and 1.3 gives 255.
        if (alpha >= 1) {
            this.titleBar.setLeftBtnOnlyImage(R.mipmap.ic_back_black);
            alpha = 1;
        } else {
            this.titleBar.setLeftBtnOnlyImage(R.mipmap.ic_back_white);
        }
        titleBar.setBackgroundColor(Color.argb((int) (255 * alpha), 255, 255, 255));
        statusBarHeightView.setBackgroundColor(Color.argb((int) (255 * alpha), 255, 255, 255));
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

}
