/*
 * Hosts the English channel as a web page inside WebLinkFragment, with a floating back button that
 * appears once the page has history. newInstance stores the load URL, channel id and bar and
 * refresh flags in the arguments; initBundle reads the channel id back for the pause statistic. A
 * custom WebViewClient passes each request to FontManager for font interception and, once
 * onPageFinished has set isLoadFinished, opens network links in a separate news page instead of
 * navigating the channel page. Forward and back icons are refreshed when loading reaches 100
 * percent.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.luck.picture.lib.tools.DoubleUtils;

import page.RefreshablePage;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.mvp.model.event.ToggleEvent;
import net.dravator.mainclient.mvp.ui.news.fragment.WebLinkFragment;
import net.dravator.mainclient.mvp.ui.news.other.NewsWebPageBuilder;
import net.dravator.statistic.StatisticTracker;

import org.greenrobot.eventbus.EventBus;

public class EnglishChannelFragment extends WebLinkFragment implements RefreshablePage {

    /**
     * Argument key for the channel id, read back in initBundle.
     */
    public static final String BUNDLE_KEY_CHANNEL_ID = "BUNDLE_KEY_CHANNEL_ID";

    @BindView(R.id.fl_service_web_back)
    FrameLayout flServiceWebBack;
    private String channelId;
    /**
     * Becomes true after the first page finish and is not reset in this class; links followed
     * before that load inside the web view.
     */
    private boolean isLoadFinished;
    /**
     * Gates whether the floating back button may be shown; when false, only the toolbar back icon
     * changes.
     */
    private boolean isShowWebCiecleBack = true;
    public static final String XINHUANEWS_EN_INDES_URL = "newsapi.example/v100/indexlist.html";

    /**
     * Overload without a channel, so channelId stays null and the pause statistic logs a null
     * value.
     */
    public static EnglishChannelFragment newInstance(String wapLoadUrl, boolean showWapBottomBar, boolean needWapRefresh) {
        return newInstance(null, wapLoadUrl, showWapBottomBar, needWapRefresh);
    }

    public static EnglishChannelFragment newInstance(String channel, String wapLoadUrl, boolean showWapBottomBar, boolean needWapRefresh) {
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_WAP_LOAD_URL", wapLoadUrl);
        args.putString(BUNDLE_KEY_CHANNEL_ID, channel);
        args.putBoolean("BUNDLE_KEY_SHOW_WAP_BOTTOM_BAR", showWapBottomBar);
        args.putBoolean("BUNDLE_KEY_NEED_WAP_REFRESH", needWapRefresh);
        EnglishChannelFragment fragment = new EnglishChannelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_channel_english;
    }

    @Override
    protected void initBundle(Bundle args) {
        super.initBundle(args);
        if (args != null) {
            channelId = args.getString(BUNDLE_KEY_CHANNEL_ID);
        }
    }

    /**
     * Forward and back icons switch between enabled and plain drawables from the web view's
     * history; the floating back button is hidden whenever going back is impossible, whatever the
     * flag says.
     */
    @Override
    protected void changeWapForwardOrBackButtonStatus() {
        if (mWebView == null) {
            return;
        }
        if (mWebView.canGoForward()) {
            mForward.setImageResource(R.drawable.default_wap_forward_press_enable);
        } else {
            mForward.setImageResource(R.drawable.default_wap_forward_press);
        }
        if (mWebView.canGoBack()) {
            if (isShowWebCiecleBack) {
                flServiceWebBack.setVisibility(View.VISIBLE);
            }
            mBack.setImageResource(R.drawable.default_wap_back_press_enable);
        } else {
            flServiceWebBack.setVisibility(View.GONE);
            mBack.setImageResource(R.drawable.default_wap_back_press);
        }
    }

    /**
     * Empty body, so no resizing happens for this page through this call.
     */
    @Override
    protected void recalculateWebViewSize(WebView webView) {

    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        flServiceWebBack.setOnClickListener(v -> {
            if (mWebView != null) {
                mWebView.goBack();
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                // Each resource request is offered to FontManager; a null result lets the web view
                // load the resource normally.
                return FontManager.getInstance().interceptFontRequest(mContext, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                boolean isNetworkUrl = URLUtil.isNetworkUrl(url);
                // Once the channel page has loaded, links open in a separate news page
                if (isNetworkUrl && isLoadFinished) {
                    // When DoubleUtils.isFastDoubleClick() is true, the link is consumed and nothing opens.
                    if (DoubleUtils.isFastDoubleClick()) return true;
                    NewsWebPageBuilder.with(mContext)
                            .setUrl(url)
                            .setTitle("")
                            .setShowShare(true)
                            .setShowComment(false)
                            .setShowCollect(false)
                            .setShareUrl(url)
                            .build().start();
                    return true;
                }
                // Returning false lets the web view load the URL itself: non-network schemes, and
                // any link before the first page finish.
                return false;
            }
        });
    }

    @Override
    protected void finishRefresh() {
        super.finishRefresh();
        // Posts ToggleEvent after the base refresh ends, as the subscription list does in
        // hideLoading.
        EventBus.getDefault().post(new ToggleEvent());
    }

    @Override
    public void onPageFinished(String s) {
        super.onPageFinished(s);
        // Pads the page bottom by the tab bar height so the last content is not covered, then
        // marks the load as finished for link handling.
        int height = this.getResources().getDimensionPixelSize(R.dimen.home_bottom_tab_height);
        AppCacheUtils.appendBottomSpaceX5(mWebView, height);
        isLoadFinished = true;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        // Icons are updated only at full progress, not on each intermediate step.
        if (i == 100) {
            changeWapForwardOrBackButtonStatus();
        }
    }

    @Override
    protected void onResumeWithViewPager() {
        super.onResumeWithViewPager();
        StatisticTracker.getInstance().trackBrowsePage();
    }

    @Override
    protected void onPauseWithViewPager() {
        super.onPauseWithViewPager();
        StatisticTracker.getInstance().logEventWithValue("home_page_channel", channelId);
    }

    @Override
    public void onRefreshPage() {
        // An outside refresh request reuses the base onRefresh with this fragment's
        // smartRefreshLayout.
        onRefresh(smartRefreshLayout);
    }
}
