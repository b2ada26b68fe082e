/*
 * Shows one home-page column as a web page inside the inherited web-link fragment, and sends view
 * and elapse events for its channel id as the column is shown or hidden. The factory stores the
 * url, the channel id and two flags in the arguments bundle, and initBundle reads the channel id
 * back before the widgets are set up. Visibility arrives by three routes: lifecycle resume and
 * pause, the ViewPager resume and pause callbacks, and setUserVisibleHint. These share isUiVisible
 * and isFirstVisible. The back and forward icons are refreshed once loading reaches 100, and a
 * finished page gets bottom space equal to the home tab bar height.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebView;

import page.RefreshablePage;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.track.TrackManager;
import net.dravator.mainclient.mvp.model.event.ToggleEvent;
import net.dravator.mainclient.mvp.ui.news.fragment.WebLinkFragment;
import net.dravator.statistic.StatisticTracker;

import org.greenrobot.eventbus.EventBus;

public class MainColumnFragment extends WebLinkFragment implements RefreshablePage {
    /**
     * Arguments key for the channel id; a null id turns off every channel tracking call in this
     * class.
     */
    public static final String BUNDLE_KEY_CHANNEL_ID = "BUNDLE_KEY_CHANNEL_ID";
    private String channelId;
    public static final String XINHUANEWS_EN_INDES_URL = "xhnewsapi.zhongguowangshi.com/v100/indexlist.html";
    @BindView(R.id.fl_service_web_back)
    FrameLayout flServiceWebBack;

    /**
     * Builds a column with no channel id, so no channel view or elapse events are sent for it.
     */
    public static MainColumnFragment newInstance(String url, boolean showWapBottomBar, boolean needWapRefresh) {
        return newInstance(null, url, showWapBottomBar, needWapRefresh);
    }

    /**
     * Only BUNDLE_KEY_CHANNEL_ID is read back in this class; the url and the two flags are left
     * for the inherited setup under their literal keys.
     */
    public static MainColumnFragment newInstance(String channelId, String url, boolean showWapBottomBar, boolean needWapRefresh) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_WAP_LOAD_URL", url);
        bundle.putString(BUNDLE_KEY_CHANNEL_ID, channelId);
        bundle.putBoolean("BUNDLE_KEY_SHOW_WAP_BOTTOM_BAR", showWapBottomBar);
        bundle.putBoolean("BUNDLE_KEY_NEED_WAP_REFRESH", needWapRefresh);
        MainColumnFragment fragment = new MainColumnFragment();
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_local_main_home;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sends view on resume only after setUserVisibleHint has run at least once and last
        // reported visible; before any hint callback isFirstVisible is still false and nothing is
        // sent.
        if (isUiVisible && isFirstVisible && channelId != null){
            TrackManager.getInstance().onEvent("view", channelId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Uses the same three conditions as onResume, pairing an elapse with the view sent there.
        if (isUiVisible && isFirstVisible && channelId != null) {
            TrackManager.getInstance().onEvent("elapse",channelId);
        }
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A null bundle leaves channelId null, which disables channel tracking.
        if (bundle != null){
            channelId = bundle.getString(BUNDLE_KEY_CHANNEL_ID);
        }
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        // The round back button steps the web history back; whether it is shown is decided in
        // changeWapForwardOrBackButtonStatus.
        flServiceWebBack.setOnClickListener(v ->{
            if (mWebView != null){
                mWebView.goBack();
            }
        });
    }

    @Override
    protected void onPauseWithViewPager() {
        super.onPauseWithViewPager();
        // Besides the elapse event, the ViewPager pause also logs the channel id with the
        // statistic tracker.
        if (this.channelId != null) {
            StatisticTracker.getInstance().logEventWithValue("home_page_channel", this.channelId);
            TrackManager.getInstance().onEvent("elapse", this.channelId);
        }
    }

    @Override
    protected void onResumeWithViewPager() {
        super.onResumeWithViewPager();
        // The page browse is logged even without a channel id; only the view event needs one.
        StatisticTracker.getInstance().trackBrowsePage();
        if (this.channelId != null) {
            TrackManager.getInstance().onEvent("view", this.channelId);
        }
    }

    @Override
    protected void finishRefresh() {
        super.finishRefresh();
        // Posts a ToggleEvent to the default EventBus after every finished refresh.
        EventBus.getDefault().post(new ToggleEvent());
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        // Intermediate progress values are ignored; the buttons are refreshed only when the load
        // reports 100.
        if (newProgress == 100){
            changeWapForwardOrBackButtonStatus();
        }
    }

    @Override
    public void onPageFinished(String url) {
        super.onPageFinished(url);
        // Pads the page bottom by the tab bar height in pixels, so the end of the content is not
        // covered by the home bottom tabs.
        int requestHeight = getResources().getDimensionPixelSize(R.dimen.home_bottom_tab_height);
        AppCacheUtils.appendBottomSpaceX5(mWebView, requestHeight);
    }

    @Override
    protected void changeWapForwardOrBackButtonStatus() {
        // Returns early without a WebView, leaving the icons as they were.
        if (mWebView == null) return;
        if (mWebView.canGoForward()){
            mForward.setImageResource(R.drawable.default_wap_forward_press_enable);
        }else {
            mForward.setImageResource(R.drawable.default_wap_forward_press);
        }

        if (mWebView.canGoBack()){
            // The round back button appears only when there is history and isShowWebCiecleBack is
            // true; with no history it is hidden whatever the flag is.
            if (isShowWebCiecleBack){
                flServiceWebBack.setVisibility(View.VISIBLE);
            }
            mBack.setImageResource(R.drawable.default_wap_back_press_enable);
        }else {
            flServiceWebBack.setVisibility(View.GONE);
            mBack.setImageResource(R.drawable.default_wap_back_press);
        }
    }

    /**
     * Private and never changed here, so it stays true and the round back button shows whenever
     * the page can go back.
     */
    private boolean isShowWebCiecleBack = true;

    //是否已收到过首次可见性回调
    private boolean isFirstVisible = false;

   /**
    * Last value passed to setUserVisibleHint; onResume and onPause read it.
    */
   protected boolean isUiVisible=false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The first hint only records visibility and sets isFirstVisible. From the second hint on,
        // true sends view and false sends elapse. For example, hints false, true, false send
        // nothing, then view, then elapse.
        super.setUserVisibleHint(isVisibleToUser);
        isUiVisible=isVisibleToUser;
        if(!isFirstVisible){
            isFirstVisible=true;
            return;
        }

        if(channelId ==null){
            return;
        }

        if(isVisibleToUser){
            TrackManager.getInstance().onEvent("view",channelId);
        }else{
            TrackManager.getInstance().onEvent("elapse",channelId);
        }
    }

    @Override
    public void onRefreshPage() {
       // A refresh asked for from outside takes the same onRefresh path as a pull on
       // smartRefreshLayout.
       onRefresh(smartRefreshLayout);
    }
}
