/*
 * Shows a web search result page with a floating back button and, after the first load, hands link
 * taps to outside apps. changeWapForwardOrBackButtonStatus shows the button while the WebView has
 * history and hides it otherwise. onProgressChanged calls it when loading completes. The custom
 * WebViewClient also lets FontManager answer font requests.
 */
package net.dravator.mainclient.mvp.ui.search.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.track.StatisticTracker;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.mvp.ui.news.fragment.WebLinkFragment;

public class SearchChinaWebLinkFragment extends WebLinkFragment {


    @BindView(R.id.fl_service_web_back)
    FrameLayout flServiceWebBack;


    /**
     * Checked before the back button is shown; nothing in this class sets it to false.
     */
    private boolean isShowWebCiecleBack = true;

    /**
     * Set once the first page finishes; until then, network links load inside the WebView.
     */
    private boolean isLoadFinished;

    /**
     * searchWord is used only for the statistics report in initWidget.
     */
    public static SearchChinaWebLinkFragment newInstance(String url, String searchWord) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_WAP_LOAD_URL", url);
        bundle.putBoolean("BUNDLE_KEY_SHOW_WAP_BOTTOM_BAR", false);
        bundle.putBoolean("BUNDLE_KEY_NEED_WAP_REFRESH", false);
        bundle.putString("searchWord", searchWord);
        SearchChinaWebLinkFragment fragment = new SearchChinaWebLinkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_search_china;
    }

    @Override
    protected void changeWapForwardOrBackButtonStatus() {
        super.changeWapForwardOrBackButtonStatus();
        // Can run before the view is ready, so a null WebView is skipped.
        if (mWebView == null) {
            return;
        }
        if (mWebView.canGoBack()) {
            if (isShowWebCiecleBack)
                flServiceWebBack.setVisibility(View.VISIBLE);
        } else {
            flServiceWebBack.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        String searchWord = getArguments().getString("searchWord");
        // Reports the search, using the search word from the arguments, each time the widget is
        // set up.
        StatisticTracker.getInstance().reportSearchWithContent("0", searchWord, "9007");
        // Steps back one page in the WebView's history rather than leaving the screen.
        flServiceWebBack.setOnClickListener(view -> {
            if (mWebView != null) {
                mWebView.goBack();
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Each resource request is passed to FontManager, and its result is returned as
                // the response.
                return FontManager.getInstance().interceptFontRequest(mContext, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http and https links after the first load leave the WebView; other schemes
                // and early loads return false and load in place.
                if (URLUtil.isNetworkUrl(url) && isLoadFinished) {
                    PackageManager packageManager = requireContext().getPackageManager();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // An external activity is started only when one can handle the link; otherwise
                    // the tap is dropped, because true is returned either way.
                    List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
                    if (list != null && list.size() > 0) {
                        startActivity(intent);
                    }
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void onPageFinished(String url) {
        super.onPageFinished(url);
        isLoadFinished = true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
            changeWapForwardOrBackButtonStatus();
        }
    }

}
