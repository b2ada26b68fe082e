/*
 * Shows a hot-search web page and turns a tap on a search link in it into an in-app search. The
 * first load runs inside the WebView as usual. Once onPageFinished has set isLoadFinished, every
 * later navigation is intercepted and the query text is pulled out of the URL. The query is then
 * either opened as a full search or posted as a NameCountEvent, and the host activity is closed.
 * On Android 6.0 and later, the scroll offset also drives the title fade in
 * SearchChinaHotWebLinkActivity.
 */
package net.dravator.mainclient.mvp.ui.search.fragment;

import android.os.Build;
import android.os.Bundle;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URLDecoder;

import net.dravator.mainclient.mvp.model.event.NameCountEvent;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.news.fragment.WebLinkFragment;
import net.dravator.mainclient.mvp.ui.search.activity.SearchChinaHotWebLinkActivity;

import org.greenrobot.eventbus.EventBus;

public class SearchChinaHotWebLinkFragment extends WebLinkFragment {

    private boolean isShowWebCiecleBack = true;

    /**
     * Set after the first page finishes; until then, navigations load inside the WebView itself.
     */
    private boolean isLoadFinished;

    /**
     * Holds the BUNDLE_KEY_AUTO_SEARCH argument, which newInstance fills from isFromOutside.
     */
    private boolean isFromYouth = false;

    /**
     * The page opens with the bottom bar and refresh turned off.
     */
    public static SearchChinaHotWebLinkFragment newInstance(String url, boolean isFromOutside) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_WAP_LOAD_URL", url);
        bundle.putBoolean("BUNDLE_KEY_SHOW_WAP_BOTTOM_BAR", false);
        bundle.putBoolean("BUNDLE_KEY_NEED_WAP_REFRESH", false);
        bundle.putBoolean("BUNDLE_KEY_AUTO_SEARCH", isFromOutside);
        SearchChinaHotWebLinkFragment fragment = new SearchChinaHotWebLinkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void changeWapForwardOrBackButtonStatus() {
        super.changeWapForwardOrBackButtonStatus();
    }

    @Override
    protected void initBundle(Bundle arguments) {
        isFromYouth = arguments.getBoolean("BUNDLE_KEY_AUTO_SEARCH");
        super.initBundle(arguments);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isLoadFinished) {
                    try {
                        // The query is the text after the fixed marker. A URL without the marker
                        // splits into one piece and is ignored, but the method still returns true,
                        // so that URL is not loaded either.
                        String[] tempStr = url.split("src=xinhuashe&q=");
                        if (null != tempStr && tempStr.length > 1) {
                            // A '%' not followed by two hex digits is rewritten to "%25" first, so
                            // URLDecoder does not throw on it; for example, "50%off" becomes
                            // "50%25off" and decodes back to "50%off".
                            String ret = URLDecoder.decode(tempStr[1].replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
                            if (isFromYouth) {
                                RouteNavigator.openSearchFull(mContext, ret, false, true);
                            } else {
                                NameCountEvent event = new NameCountEvent(ret);
                                event.setCount(1);
                                EventBus.getDefault().post(event);
                            }
                            // The activity is closed only after a query was found; other
                            // intercepted links leave the page open.
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    } catch (Exception e) {
                        // A decode failure is only logged, and the link is still consumed by the
                        // return below.
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mWebView.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (getActivity() != null && getActivity() instanceof SearchChinaHotWebLinkActivity) {
                    // Alpha is scrollY divided by the status height; for example, 60 px of scroll
                    // over a 120 px height gives 0.5, and the value is not capped at 1.
                    int statusTotalHeight = ((SearchChinaHotWebLinkActivity) getActivity()).getStatusHeight();
                    ((SearchChinaHotWebLinkActivity) getActivity()).setTextAlpha((float) (scrollY / (statusTotalHeight * 1.0)));
                }

            });
        } else {
            // setOnScrollChangeListener needs API 23, so older devices get the activity's fixed
            // back-button setup instead.
            if (getActivity() != null && getActivity() instanceof SearchChinaHotWebLinkActivity) {
                ((SearchChinaHotWebLinkActivity) getActivity()).setBackButtonBelow23();
            }
        }

    }

    @Override
    public void onPageFinished(String url) {
        super.onPageFinished(url);
        isLoadFinished = true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Back and forward state is rechecked only once loading reaches 100.
        if (newProgress == 100) {
            changeWapForwardOrBackButtonStatus();
        }
    }


}
