/*
 * Hosts a VrVideoPlayer inside the videoContainer layout and forwards back presses, configuration
 * changes and lifecycle events to it. initWidget creates the player and adds it at full size to
 * the container. playLive and playVideo take a View so they can be wired as click handlers, and
 * each configures the player and then starts it. The forwarding methods check for a null player
 * because the player exists only after initWidget has run.
 */
package net.dravator.mainclient.mvp.ui.live.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.live.widget.arvideoplay.VrVideoPlayer;

public class ArSmallVideoActivity extends HBaseActivity {

    @BindView(R.id.videoContainer)
    RelativeLayout rlPlayer;


    VrVideoPlayer player;


    /**
     * Passed to the player as the first argument of setSource in playVideo.
     */
    private String mUrl = "http://cache.utovr.com/201508270528174780.m3u8";

    @Override
    protected boolean initBundle(Bundle bundle) {

        return super.initBundle(bundle);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_ar_small_video;
    }

    /**
     * Left empty, so this screen takes nothing from the AppComponent.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The player needs the activity as its Context, and rlPlayer must already be bound for the
        // next line.
        player = new VrVideoPlayer(this);
        rlPlayer.addView(player, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    public void playLive(View view) {
        // Live mode is switched on before play2 starts playback.
        player.setLiveMode(true);
        player.play2();
    }

    public void playVideo(View view) {
        // A view that still has a parent cannot be added again, so clearing the container first
        // lets this run on repeated taps.
        rlPlayer.removeAllViews();
        rlPlayer.addView(player, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        player.setSource(
                mUrl,
                "https://ss0.bdstatic.com/94oJfD_bAAcT8t7mm9GUKT-xh_/timg?image&quality=100&size=b4000_4000&sec=1567222294&di=2b90eb254bd3450368244946b3f30580&src=http://b-ssl.duitang.com/uploads/item/201807/10/20180710144758_zsdxi.jpg",
                "女神刘亦菲"
        );
        player.play2();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the player alone decides what a back press does.
        if (player != null) {
            player.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before the base onDestroy runs.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses with the activity and resumes in onResume.
        if (player != null) {
            player.pausePlayback();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.resumePlayback();
        }
    }
}
