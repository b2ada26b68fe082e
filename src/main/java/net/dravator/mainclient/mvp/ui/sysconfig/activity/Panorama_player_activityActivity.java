/*
 * Full-window screen reached through the "/sys/panoramaPlayer" route, which receives a URL string
 * in its start bundle. launchSelf packs the URL under BUNDLE_KEY_URL, and initBundle reads it back
 * into playerUrl. Within HBaseActivity's setup hooks, initWidget makes the status bar transparent
 * and moves the back button below it. The back button, bound through Butter Knife, closes the
 * activity.
 */
package net.dravator.mainclient.mvp.ui.sysconfig.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;

/**
 * <p>
 * Description : 全景图
 */
@Route(path = "/sys/panoramaPlayer")
public class Panorama_player_activityActivity extends HBaseActivity {
    private String playerUrl;
    /**
     * The same key is written by launchSelf and read in initBundle, so both sides must use it.
     */
    public static String BUNDLE_KEY_URL = "BUNDLE_KEY_URL";
    @BindView(R.id.rl_root)
    FrameLayout rl_Root;
    @BindView(R.id.back)
    ImageView imageView;

    public static void launchSelf(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_URL, url);
        // This path must match the @Route annotation, or the navigation will not reach this
        // activity.
        RouteNavigator.navigateTo(context, "/sys/panoramaPlayer", bundle);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_panorama_player_view;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // playerUrl is null when the bundle lacks this key.
        playerUrl = bundle.getString(BUNDLE_KEY_URL);
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Relies on imageView already being bound, because setFullWindow reads its layout params.
        setFullWindow();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @OnClick(R.id.back)
    public void viewOnclick() {
        finish();
    }

    private void setFullWindow() {
        StatusBarUtils.setTransparentStatusBar(this);
        // The cast throws ClassCastException unless the back button's parent in the layout is a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Pushes the button down by exactly the status bar height, so it is not hidden under the
        // now-transparent bar.
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initPlayer();
    }

    private void initPlayer() {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
