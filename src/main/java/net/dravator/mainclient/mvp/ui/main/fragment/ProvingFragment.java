/*
 * Shows the proof page as a variant built on ProvingWebLinkFragment, with its own layout and a
 * status-bar spacer in place of a title bar. Links raised by the page are routed in openUrl by the
 * same rules as ProofFragment.openUrl. Visibility tracking is split between setUserVisibleHint,
 * which reloads the page and reports when the tab is shown or hidden, and onResume/onPause, which
 * report when the host resumes or pauses while the tab is shown. isUiVisible and isFirstVisible,
 * set by setUserVisibleHint, gate the reports in the other two.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import app.network.ApiUrls;

import java.io.File;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.track.TrackManager;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.ui.news.fragment.ProvingWebLinkFragment;
import net.dravator.mainclient.mvp.ui.news.other.NewsWebPageBuilder;

public class ProvingFragment extends ProvingWebLinkFragment {

    /**
     * A spacer view that initWidget sizes to the status bar height.
     */
    @BindView(R.id.v_status_bar_bg)
    View statusView;

    /**
     * Holds the last value given to setUserVisibleHint, so onResume and onPause report only while
     * the tab is shown.
     */
    protected boolean isUiVisible = false;

    private boolean isFristResume = true;
    /**
     * Becomes true on the first setUserVisibleHint call. Before that, neither the hint handler nor
     * the lifecycle methods report anything.
     */
    private boolean isFirstVisible = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_web_link_proving;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mWapLoadUrl = getProvingUrl();
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        // Sets the spacer's height to exactly the status bar height so the page content starts
        // below it.
        layoutParams.height = StatusBarUtils.getStatusBarHeight(mContext);
        statusView.setLayoutParams(layoutParams);
        statusView.setBackgroundColor(Color.parseColor("#EFF5FF"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // When the host pauses while this tab is visible, the time on the page is reported as an
        // "elapse".
        if (isUiVisible){
            if (isFirstVisible){
                TrackManager.getInstance().reportProof("elapse","0");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the host resumes with this tab visible, a "view" is counted, mirroring onPause.
        if (isUiVisible){
            if (isFirstVisible){
                TrackManager.getInstance().reportProof("view","0");
            }
        }
    }

    @Override
    public void openUrl(String title, String url, String shareC, String shareImageUrl, int type, int subType, boolean isShare) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (type == 0) {
            String shareurl = url;
            // Relative routes get an H5 share address and are loaded from the local template (or
            // the bundled asset) with the route as the '#' fragment. The "/proof/my" and
            // "/proof/add" pages cannot be shared, and search share addresses lose their query.
            if (!url.toLowerCase().startsWith("http")) {
                shareurl = ApiUrls.H5_HOST + "vh512" + url;
                if (AppCacheUtils.isFileValid(AppCacheUtils.getLocalProofTemplateAddress())){
                    url = "file://" + AppCacheUtils.getLocalProofTemplateAddress() + File.separator +"index.html#" + url;
                }else {
                    url = "file:///android_asset/proof/index.html#" + url;
                }
            }

            NewsWebPageBuilder.with(mContext).setUrl(url).setTitle(title).setShowTitleBar(false).setShowBottomBar(false)
                    .setShowShare((url.contains("/proof/my") || url.contains("/proof/add")) ? false : isShare)
                    .setShareUrl(removeUrlParam(shareurl)).setShareTitle(title).setShareContent(shareC).setShareImage(shareImageUrl).build().start();
        } else {
            // Types other than 0 open through the system viewer, and a missing handler is ignored.
            try {
                Uri content_url = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {

            }
        }
    }

    /**
     * 移除地址参数
     */
    private String removeUrlParam(String url) {
        // Cuts the query from "/proof/search" addresses at the first '?' and returns every other
        // address unchanged. Empty input becomes "".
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Recorded before the first-call check, so the lifecycle methods see the visibility even
        // from the skipped first call.
        isUiVisible = isVisibleToUser;
        // The first call only arms isFirstVisible. From then on, showing the tab refreshes and
        // scrolls the page and reports "view", and hiding it reports "elapse".
        if (!isFirstVisible){
            isFirstVisible = true;
            return;
        }
        if (isVisibleToUser){
            loadJsMothed("xyJSBridgeIn.reloadProofData()");
            loadJsMothed("xyJSBridgeIn.scrollToTop()");
            TrackManager.getInstance().reportProof("view","0");
        }else {
            TrackManager.getInstance().reportProof("elapse","0");
        }
    }
}
