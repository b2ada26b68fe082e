/*
 * Hosts a web page, given through newInstance arguments, in the shared web-link fragment, adding a
 * floating back overlay that appears only while the web view has history. Button states are
 * refreshed whenever a page finishes loading. A page browse is recorded on each resume, and a
 * "local_service" event is logged on each stop.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.news.fragment.WebLinkFragment;
import net.dravator.statistic.StatisticTracker;

public class SceneCloudFragment extends WebLinkFragment {
    /**
     * A back overlay that is shown or hidden together with the history state and that steps the
     * web view back when tapped.
     */
    @BindView(R.id.fl_service_web_back)
    FrameLayout flServiceWebBack;

    /**
     * Packs the address, the bottom-bar choice and the refresh choice into the arguments under the
     * "BUNDLE_KEY_" keys.
     */
    public static SceneCloudFragment newInstance(String url, boolean needShowBottomBar, boolean needRefresh) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_WAP_LOAD_URL", url);
        bundle.putBoolean("BUNDLE_KEY_SHOW_WAP_BOTTOM_BAR", needShowBottomBar);
        bundle.putBoolean("BUNDLE_KEY_NEED_WAP_REFRESH", needRefresh);
        SceneCloudFragment myFragment = new SceneCloudFragment();
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_local_home_scenec_cloud;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        flServiceWebBack.setOnClickListener(view -> {
            if (mWebView != null) {
                mWebView.goBack();
            }
        });
    }

    /**
     * The forward image is enabled only when forward history exists. The back image and the
     * overlay follow the back history, and the overlay is gone when there is none.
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
            flServiceWebBack.setVisibility(View.VISIBLE);
            mBack.setImageResource(R.drawable.default_wap_back_press_enable);
        } else {
            flServiceWebBack.setVisibility(View.GONE);
            mBack.setImageResource(R.drawable.default_wap_back_press);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Refreshes the buttons only at full progress, so their states match the history of the
        // finished page.
        if (newProgress == 100) {
            changeWapForwardOrBackButtonStatus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts a browse each time the fragment resumes.
        StatisticTracker.getInstance().trackBrowsePage();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Logs the "local_service" event each time the fragment stops.
        StatisticTracker.getInstance().logEvent("local_service");
    }
}
