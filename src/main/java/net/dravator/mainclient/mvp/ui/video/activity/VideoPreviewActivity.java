/*
 * Plays a single URL from the intent in a looping, auto-starting preview player with its own back
 * button and no fullscreen button. While the screen is shown, onStart switches the global
 * PlayerFactory and CacheFactory to the system player and the proxy cache, remembering the
 * managers that were active before. onDestroy restores those classes. Playback starts once, 200 ms
 * after the first onResume.
 */
package net.dravator.mainclient.mvp.ui.video.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.dravator.xinhuasdk.utils.HToast;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;

public class VideoPreviewActivity extends GSYBaseActivityDetail<StandardGSYVideoPlayer> {

    public static final String EXTRA_URL_KEY = "EXTRA_URL";

    StandardGSYVideoPlayer player;

    /**
     * Cleared on the first onResume, so later resumes do not restart playback.
     */
    boolean autoPlayPending = true;

    private String url;

    /**
     * The managers in effect before this screen switched them; revertVideoManager restores them.
     */
    IPlayerManager playerManager;
    ICacheManager cacheManager;

    /**
     * Saves the current managers only on the first call. onStart runs again after each stop, and
     * by then the factories return the system and proxy managers, which would overwrite the saved
     * originals.
     */
    private void changeVideoManager(){
        if (playerManager == null) {
            playerManager = PlayerFactory.getPlayManager();
            cacheManager = CacheFactory.getCacheManager();
        }
        PlayerFactory.setPlayManager(SystemPlayerManager.class);
        CacheFactory.setCacheManager(ProxyCacheManager.class);
    }

    private void revertVideoManager(){
        // nothing to restore if onStart never ran
        if (playerManager == null || cacheManager == null) {
            return;
        }
        // Restored by class because the factories are set with a class, not an instance.
        PlayerFactory.setPlayManager(playerManager.getClass());
        CacheFactory.setCacheManager(cacheManager.getClass());
    }

    public static void start(Context context,String url){
        Intent intent = new Intent(context,VideoPreviewActivity.class);
        intent.putExtra(EXTRA_URL_KEY,url);
        context.startActivity(intent);
    }

    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        return player;
    }

    /**
     * Read by initVideoBuilderMode during onCreate, so url must already be assigned. Playback
     * loops with a seek ratio of 1, and automatic rotation and orientation handling are off.
     */
    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        ImageView imageView = new ImageView(this);
        return new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setUrl(url)
                .setCacheWithPlay(true)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(true)
                .setNeedLockFull(false)
                .setStartAfterPrepared(true)
                .setNeedOrientationUtils(false)
                .setLooping(true)
                .setSeekRatio(1);
    }

    @Override
    public void clickForFullScreen() {

    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        return false;
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_preview);

        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setLightMode(this,false);

        url = getIntent().getStringExtra(EXTRA_URL_KEY);
        // A missing or empty URL shows an error toast and finishes before the player is looked up,
        // so no player state is set.
        if (StringUtils.isEmpty(url)) {
            HToast.show("播放路径错误");
            finish();
            return;
        }

        player = findViewById(R.id.detail_player);
        findViewById(R.id.picture_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);

        // Applies the options from getGSYVideoOptionBuilder to player, so it must come after the
        // player lookup and the url assignment.
        initVideoBuilderMode();

        if(getGSYVideoPlayer() != null && getGSYVideoPlayer().getFullscreenButton() != null){
            getGSYVideoPlayer().getFullscreenButton().setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        revertVideoManager();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(autoPlayPending){
            autoPlayPending = false;
            // Start is posted through the player with a 200 ms delay instead of running directly
            // inside onResume.
            player.postDelayed(new Runnable() {
                @Override
                public void run() {
                    player.startPlayLogic();
                }
            },200);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        changeVideoManager();
    }
}
