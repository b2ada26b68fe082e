/*
 * Hosts a web page in the shared web-link fragment, built through newInstance with an address,
 * optional post data and bar and refresh choices. A floating back overlay steps the web view back
 * and is visible only while there is history. changeWapForwardOrBackButtonStatus keeps the overlay
 * and the forward and back images in line with that history.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.news.fragment.WebLinkFragment;

public class ServiceLocalFragment extends WebLinkFragment {
    @BindView(R.id.fl_service_web_back)
    FrameLayout flServiceWebBack;

    /**
     * Unlike SceneCloudFragment, also stores postData under "BUNDLE_KEY_POST_DATA", next to the
     * address and the two booleans.
     */
    public static ServiceLocalFragment newInstance(String url, String postData, boolean needShowBottomBar, boolean needRefresh) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_WAP_LOAD_URL", url);
        bundle.putString("BUNDLE_KEY_POST_DATA", postData);
        bundle.putBoolean("BUNDLE_KEY_SHOW_WAP_BOTTOM_BAR", needShowBottomBar);
        bundle.putBoolean("BUNDLE_KEY_NEED_WAP_REFRESH", needRefresh);
        ServiceLocalFragment myFragment = new ServiceLocalFragment();
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_local_home_service;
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
     * Does nothing without a web view. Otherwise each control follows its own history direction,
     * and the overlay is removed from layout when there is no back history.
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
}
