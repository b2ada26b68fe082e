/*
 * Shows a panorama video full screen, reached through the router path "/sys/panoramaPlayer".
 * launchSelf puts the video URL in a bundle and initBundle reads it back into playerUrl;
 * initWidget stops other media and makes room for the transparent status bar; initData then sets
 * up the shared PanoPlayerManager singleton and starts playback. Pause, resume and configuration
 * changes are passed on to that singleton. The back button, the system back key and end of
 * playback all close the screen, and playerStopped keeps onDestroy from stopping a player that was
 * already stopped.
 */
package net.dravator.mainclient.mvp.ui.sysconfig.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.panoplayer.FullScreenSwitchLayoutRequestListener;
import com.tencent.panoplayer.IPanoEventListener;
import com.tencent.panoplayer.PanoPlayerManager;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;

/**
 * 全景视频播放
 */
@Route(path = "/sys/panoramaPlayer")
public class Panorama_player_Activity extends HBaseActivity {


    @BindView(R.id.rl_root)
    FrameLayout rl_Root;
    @BindView(R.id.back)
    ImageView imageView;

    /**
     * Video address given to the player in initPlayer; Bundle.getString gives null when the
     * launching bundle has no BUNDLE_KEY_URL entry.
     */
    private String playerUrl;
    // Set once stopPlay has run. stopPlay drops the singleton, so a second call would reach a
    // fresh manager that has no player.
    private boolean playerStopped;

    /**
     * Key shared by launchSelf, which writes the URL, and initBundle, which reads it, so both must
     * use this same constant.
     */
    public static String BUNDLE_KEY_URL = "BUNDLE_KEY_URL";

    @Override
    protected boolean initBundle(Bundle bundle) {
        playerUrl = bundle.getString(BUNDLE_KEY_URL);
        return super.initBundle(bundle);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_panorama_player_view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initPlayer();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setBackEnable(false);
        setFullWindow();
        closeOtherMedia();
    }

    public static void launchSelf(Context activity, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_URL, url);
        RouteNavigator.navigateTo(activity, "/sys/panoramaPlayer", bundle);

    }


    private void closeOtherMedia() {
        SmallWinManager.getInstance().dismiss();
        // Audio playback and any other video player stop before the panorama player starts.
        MusicPlayerController.pause();
        GSYVideoManager.releaseAllVideos();
    }

    @OnClick(R.id.back)
    public void viewOnclick() {
        // Stops playback before finish, and the flag set next stops onDestroy from calling
        // stopPlay a second time.
        PanoPlayerManager.Instance().stopPlay();
        playerStopped = true;
        finish();
    }

    private void setFullWindow() {
        StatusBarUtils.setTransparentStatusBar(this);
        // The cast needs the back button's parent in the layout to be a RelativeLayout, or it
        // throws ClassCastException.
        RelativeLayout.LayoutParams vLayoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Moves the back button down by the status bar height so it is not hidden under the status
        // bar, which is now transparent.
        vLayoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this);
    }

    private void initPlayer() {
        // The singleton is set up step by step here: URL, scale, container view, then start; the
        // time labels are looked up in rl_Root only after the player is attached to it.
        PanoPlayerManager.Instance().init(this, playerUrl);
        PanoPlayerManager.Instance().setVrScale(0.50f);
        // Both callbacks are empty, so full-screen switch requests do nothing; the full-screen
        // button is also hidden just after startPlay.
        PanoPlayerManager.Instance().setViewContrainers(rl_Root, new FullScreenSwitchLayoutRequestListener() {
            @Override
            public void onFullScreenLayoutRequest() {
            }

            @Override
            public void onNonFullScreenLayoutRequest() {
            }
        });
        PanoPlayerManager.Instance().startPlay();
        PanoPlayerManager.Instance().fullScreenButtonSetVisibility(false);
        PanoPlayerManager.Instance().registerEventListener(new IPanoEventListener() {
            @Override
            public void onPlayReachEnd() {

                // Ending this way does not set playerStopped, so onDestroy makes the stopPlay
                // call.
                finish();
            }
        });

        TextView textViewPlayerTime = (TextView) rl_Root.findViewById(R.id.textView_player_time);
        TextView textViewTotalTime = (TextView) rl_Root.findViewById(R.id.textView_total_time);
        // The labels are looked up by id inside rl_Root and may be absent, so each is resized only
        // when found.
        if (textViewPlayerTime != null) {
            textViewPlayerTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        }

        if (textViewTotalTime != null) {
            textViewTotalTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        }

    }

    public void onBackPressed() {
        super.onBackPressed();
        // Same stop-and-flag order as the back button, run after the default back handling has
        // started closing the screen.
        PanoPlayerManager.Instance().stopPlay();
        playerStopped = true;
    }

    protected void onDestroy() {
        if (!playerStopped) {
            PanoPlayerManager.Instance().stopPlay();
        }
        super.onDestroy();
    }

    protected void onPause() {
        // Pauses the player before the activity's own pause handling; onResume below resumes it
        // before its own resume handling.
        PanoPlayerManager.Instance().pausePlay();
        super.onPause();
    }

    protected void onResume() {
        PanoPlayerManager.Instance().continuePlay();
        super.onResume();
    }

    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Passes rotation and other configuration changes to the player so it can lay out its view
        // again.
        PanoPlayerManager.Instance().onConfigurationChanged(config);
    }
}
