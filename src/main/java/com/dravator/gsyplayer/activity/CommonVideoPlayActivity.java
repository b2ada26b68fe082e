/*
 * Plays one video in a full-screen activity, using the path and title that start() puts into the
 * Intent. onCreate inflates the layout, reads the extras and then sets up the player, which starts
 * playback. The fullscreen and back buttons share the isFullscreen flag with onBackPressed.
 * Because of that flag, the first back press leaves the player's window fullscreen, and only a
 * back press outside it finishes the activity. Pause, resume and destroy are passed on to
 * GSYVideoManager, so playback follows the activity lifecycle.
 */
package com.dravator.gsyplayer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.dravator.gsyplayer.R;

public class CommonVideoPlayActivity extends Activity {

    /**
     * Extra keys shared by start() and readIntentExtras(); changing a key means changing it in
     * both places.
     */
    private static final String EXTRA_VIDEO_PATH = "VIDEO_PATH";

    private static final String EXTRA_VIDEO_TITLE = "VIDEO_TITLE";

    private static final String EXTRA_VIDEO_RATIO = "VIDEO_RATIO";

    private String videoPath = "";

    private String videoTitle;

    StandardGSYVideoPlayer videoPlayer;

    /**
     * True while the player is in window fullscreen; onBackPressed uses it to choose between
     * leaving fullscreen and closing the activity.
     */
    private boolean isFullscreen = false;

    public static void start(Context context, String path, String title) {
        Intent intent = new Intent(context, CommonVideoPlayActivity.class);
        intent.putExtra(EXTRA_VIDEO_PATH, path);
        intent.putExtra(EXTRA_VIDEO_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_play);
        // Extras must be read before initViews, because setupPlayer hands videoPath and videoTitle
        // to the player.
        readIntentExtras();
        initViews();
    }

    private void setupPlayer() {
        // A null or empty title becomes an empty string, and the true argument turns on caching
        // while playing.
        videoPlayer.setUp(videoPath, true, TextUtils.isEmpty(videoTitle) ? "" : videoTitle);
        videoPlayer.setLooping(false);
        videoPlayer.setNeedShowWifiTip(true);
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before entering fullscreen, so the next back press calls
                // backFromWindowFull instead of finish.
                isFullscreen = true;
                videoPlayer.setLockLand(false);
                videoPlayer.setRotateWithSystem(false);
                videoPlayer.setRotateViewAuto(true);
                videoPlayer.startWindowFullscreen(CommonVideoPlayActivity.this, true, true);
            }
        });
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the activity's own back handling: it leaves fullscreen if the flag
                // is set and otherwise finishes the activity.
                onBackPressed();
                isFullscreen = false;
            }
        });
        videoPlayer.startPlayLogic();
    }


    @Override
    public void onBackPressed() {
        if (isFullscreen) {
            GSYVideoManager.backFromWindowFull(this);
            isFullscreen = false;
        } else {
            finish();
        }
    }

    private void initViews() {
        // Hides the status bar before the player view is looked up and set up.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        videoPlayer = findViewById(R.id.gsy_video_view);
        setupPlayer();
    }

    protected void readIntentExtras() {
        videoPath = getIntent().getStringExtra(EXTRA_VIDEO_PATH);
        videoTitle = getIntent().getStringExtra(EXTRA_VIDEO_TITLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees every player that GSYVideoManager holds once the activity is gone.
        GSYVideoManager.releaseAllVideos();
    }
}
