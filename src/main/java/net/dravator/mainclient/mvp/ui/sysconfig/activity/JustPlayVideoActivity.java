/*
 * Plays one video from a URL in the launch bundle, with flags that control fullscreen entry, exit
 * behaviour and the back button. initData first releases any player still tagged with this class
 * name, then builds GSYVideoPlayer options and callbacks onto gsyPlayer and starts playback. Most
 * exits share one sequence: restore portrait, release videos tagged with this class, post
 * LikeEvent(true), then finish. That sequence runs on the back key, on the back button when showUI
 * is set, and on leaving fullscreen or completing when isExitOnFullClick is set. The fullscreen
 * back button does the same but posts no event, and onDestroy releases all videos whatever their
 * tag.
 */
package net.dravator.mainclient.mvp.ui.sysconfig.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.event.LikeEvent;
import net.dravator.mainclient.mvp.ui.widget.video.CommonVideoPlayer;

import org.greenrobot.eventbus.EventBus;

import app.videoplayer.VideoCallbackAdapter;

@Route(path = "/sys/gsyPlayer")
public class JustPlayVideoActivity extends HBaseActivity {


    @BindView(R.id.gsyPlayer)
    CommonVideoPlayer gsyPlayer;

    private String mUrl;
    private String mTitle;
    /**
     * When true, the back button ends the screen from the start, and setLiveAddress(false) is
     * applied after a forced fullscreen.
     */
    boolean showUI;

    /**
     * When true, the player switches to fullscreen once the video is prepared.
     */
    private boolean isInit2FullWin = false;
    /**
     * When true, leaving fullscreen or reaching the end of the video closes the whole screen.
     */
    private  boolean isExitOnFullClick = false;


    @Override
    public int getContentView() {
        return R.layout.activity_gsy_play_view;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Missing keys read as false or null; the title falls back to "" and isShowUI falls back
        // to false.
        isInit2FullWin = bundle.getBoolean("isInit2FullWin");
        isExitOnFullClick = bundle.getBoolean("isExitOnFullClick");
        mUrl = bundle.getString("url");
        mTitle = bundle.getString("title", "");
        showUI = bundle.getBoolean("isShowUI", false);
        return super.initBundle(bundle);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // A play tag equal to this class name means a player from this screen is still registered,
        // so it is released before the new one is built.
        if(getClass().getName().equals(GSYVideoManager.instance().getPlayTag())){
            GSYVideoManager.releaseAllVideos();
        }

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // The play tag set here is what every later release check compares against. Playback
        // starts at position 0, with caching and automatic rotation enabled.
        gsyVideoOption.setUrl(mUrl)
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setIsTouchWiget(true)
                .setPlayTag(getClass().getName())
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setPlayPosition(0)
                .setVideoAllCallBack(new VideoCallbackAdapter() {
                    @Override
                    public void onProgress(float progress) {
                    }

                    @Override
                    @SuppressLint("HandlerLeak")
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Fullscreen is requested through a Handler message delayed by 200 ms
                        // instead of being called directly from onPrepared.
                        if(isInit2FullWin){
                            new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    gsyPlayer.startWindowFullscreen(JustPlayVideoActivity.this, true, true);
                                }
                            }.sendEmptyMessageDelayed(0, 200);

                            // setLiveAddress(false) only runs when both isInit2FullWin and showUI
                            // are set.
                            if(showUI){
                                gsyPlayer.setLiveAddress(false);
                            }
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Only with isExitOnFullClick does leaving fullscreen close the screen;
                        // otherwise playback continues in the normal view.
                        if(isExitOnFullClick){
                            changeOrientation2Normal();
                            if(JustPlayVideoActivity.this.getClass().getName().equals(GSYVideoManager.instance().getPlayTag())){
                                GSYVideoManager.releaseAllVideos();
                            }
                            EventBus.getDefault().post(new LikeEvent(true));
                            finish();
                        }
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {

                        // Each time fullscreen is entered, the fullscreen player's back button is
                        // replaced. It restores portrait, releases this screen's video and
                        // finishes, without posting LikeEvent.
                        gsyPlayer.getCurrentPlayer().getBackButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                changeOrientation2Normal();
                                if(JustPlayVideoActivity.this.getClass().getName().equals(GSYVideoManager.instance().getPlayTag())){
                                    GSYVideoManager.releaseAllVideos();
                                }
                                finish();
                            }
                        });
                        // Only when exactly two extras are passed and the second is a
                        // LiveGSYVideoPlayer is its fullscreen toggle hidden.
                        if (objects != null && objects.length == 2) {
                            Object object1 = objects[1];
                            if (object1 instanceof LiveGSYVideoPlayer) {
                                LiveGSYVideoPlayer tmp = (LiveGSYVideoPlayer)object1;

                                tmp.getFullscreenButton().setVisibility(View.GONE);
                            }
                        }

                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        //结束时强制退出
                        if(isExitOnFullClick ){

                            changeOrientation2Normal();
                            if(JustPlayVideoActivity.this.getClass().getName().equals(GSYVideoManager.instance().getPlayTag())){
                                GSYVideoManager.releaseAllVideos();
                            }
                            EventBus.getDefault().post(new LikeEvent(true));
                            finish();
                        }
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickStopFullscreen(url, objects);
                    }
                }).build(gsyPlayer);


        // Playback starts only after build has applied the options to gsyPlayer.
        gsyPlayer.startPlayLogic();

        // With showUI, the normal view's back button runs the full exit sequence, including the
        // LikeEvent.
        if(showUI){
            gsyPlayer.getCurrentPlayer().getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeOrientation2Normal();
                    if(JustPlayVideoActivity.this.getClass().getName().equals(GSYVideoManager.instance().getPlayTag())){
                        GSYVideoManager.releaseAllVideos();
                    }
                    EventBus.getDefault().post(new LikeEvent(true));


                    finish();
                }
            });
        }
    }

    private void changeOrientation2Normal(){
        // Only the exact SCREEN_ORIENTATION_LANDSCAPE request is reset. Any other requested
        // orientation is left unchanged.
        if(getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){ //当前为横向全屏
            //设置为正向
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // The null check skips resuming when the player view is not bound.
        if (gsyPlayer != null) {
            gsyPlayer.onVideoResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        gsyPlayer.onVideoPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video unconditionally, unlike the exit paths, which check the play tag
        // first.
        GSYVideoManager.releaseAllVideos();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the shared exit sequence and returns true, so the default back
        // handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            changeOrientation2Normal();
            if(getClass().getName().equals(GSYVideoManager.instance().getPlayTag())){
                GSYVideoManager.releaseAllVideos();
            }
            EventBus.getDefault().post(new LikeEvent(true));


            finish();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            // The home key only pauses playback and is reported as handled.
            gsyPlayer.onVideoPause();
            return true;
        }
        // Every other key goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }



    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
