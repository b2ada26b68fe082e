/*
 * Shows the screen after a report is submitted: the submitted text plus an optional replay video.
 * On start it shows the text, asks the presenter for the report's media, and posts a BackEvent on
 * the EventBus. The media URL that comes back is cached in replayUrl. Tapping the video cover
 * plays it, or, if the URL is not known yet, marks the tap and asks again so the reply starts
 * playback. An empty URL briefly shows a "no address" notice that a Handler undoes after 1.5 s.
 * Playback runs through AiVideoPlayer, set up with LiveVideoOptionBuilder, and GSYVideoManager
 * releases it on completion, error and destroy.
 */
package net.dravator.mainclient.mvp.ui.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.dravator.gsyplayer.builder.LiveVideoOptionBuilder;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.live.ReportResultComponentImpl;
import net.dravator.mainclient.di.module.live.ReportResultModule;
import net.dravator.mainclient.mvp.contract.live.ReportResultContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.MediaData;
import net.dravator.mainclient.mvp.model.event.BackEvent;
import net.dravator.mainclient.mvp.presenter.live.ReportResultPresenter;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.ui.widget.video.ai.AiVideoPlayer;

import org.greenrobot.eventbus.EventBus;

/**
 * 提交报道成功
 */
public class ReportResultActivity extends HBaseActivity<ReportResultPresenter> implements
        View.OnClickListener, ReportResultContract.View {

    /**
     * Defaults to "0" when the bundle lacks "reportId", but stays null if there is no bundle at
     * all.
     */
    private String mReportid;

    @BindView(R.id.tv_content)
    TextView tv_content;
    /**
     * Defaults to "" when the key is missing, so setText gets an empty string rather than null
     * whenever a bundle exists.
     */
    private String mContent;

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (null != bundle) {

            mReportid = bundle.getString("reportId", "0");
            mContent = bundle.getString("content", "");
        }

        return super.initBundle(bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_report_result;
    }

    @BindView(R.id.ivVideoIcon)
    ImageView ivVideoIcon;
    @BindView(R.id.uiLiveUrlEmpty)
    LinearLayout uiLiveUrlEmpty;
    /**
     * Any message, currently only the delayed one from playReplayVideo, puts back the play icon,
     * hides the empty-URL notice and enables the cover.
     */
    Handler handle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            ivVideoIcon.setVisibility(View.VISIBLE);
            uiLiveUrlEmpty.setVisibility(View.GONE);
            iv_video_face.setEnabled(true);
        }
    };
    @BindView(R.id.iv_video_face)
    RelativeLayout iv_video_face;
    /**
     * Found in initWidget with findViewById rather than bound by ButterKnife, so it is null until
     * initWidget has run.
     */
    private AiVideoPlayer player;

    /**
     * 初始化播放控制器配置
     */
    private void initVideo(String url, String title) {
        // Pauses the app's music player first, so audio and video do not play together.
        MusicPlayerController.pause();
        player.getBackButton().setVisibility(View.GONE);
        LiveVideoOptionBuilder builder = new LiveVideoOptionBuilder();
        // The builder is applied to the player by build(player), and startPlayLogic only starts
        // afterwards.
        builder.setUrl(url)
                .setPlayTag("ReportResultActivity")
                .setVideoTitle(title)
                .setNeedLockFull(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    // Leaves fullscreen before releasing, then shows the icon and cover again so
                    // another tap replays from the cached URL.
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        if (player.isIfCurrentIsFullscreen()) {
                            player.onBackFullscreen();
                        }
                        GSYVideoManager.releaseAllVideos();
                        ivVideoIcon.setVisibility(View.VISIBLE);
                        iv_video_face.setVisibility(View.VISIBLE);
                    }
                    // Leaves fullscreen and releases like auto-complete, but the icon and cover
                    // stay hidden after an error.
                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        if (player.isIfCurrentIsFullscreen()) {
                            player.onBackFullscreen();
                        }
                        GSYVideoManager.releaseAllVideos();
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                    }

                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        // Marks the stream as recorded rather than live once preparation starts.
                        player.setLiveAddress(false);//设置不是直播
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                    }

                    @Override
                    public void onComplete(String url, Object... objects) {
                        super.onComplete(url, objects);
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {
                        super.onClickResumeFullscreen(url, objects);
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickStopFullscreen(url, objects);
                    }
                })
                .build(player);
        player.startPlayLogic();

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Order: show the text, request the media URL, then post BackEvent. The request runs even
        // when mReportid is the default "0".
        super.initData(savedInstanceState);
        tv_content.setText(mContent);
        mPresenter.updateLiveState(mReportid);
        EventBus.getDefault().post(new BackEvent());
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        player = (AiVideoPlayer) findViewById(R.id.dsonPlayer);
        iv_video_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no cached URL the tap only sets isEndByClick and asks again, and
                // handleUpdateLiveState then starts playback.
                if (TextUtils.isEmpty(replayUrl)) {
                    //地址未取得时先请求，取得后再播放
                    isEndByClick = true;
                    mPresenter.updateLiveState(mReportid);
                } else {
                    playReplayVideo(replayUrl);
                }
            }
        });
        findViewById(R.id.ibtnClose).setOnClickListener(this);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        ReportResultComponentImpl
                .builder()
                .appComponent(appComponent)
                .module(new ReportResultModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onBackPressed() {
        // When the video is in window fullscreen, Back leaves fullscreen and the activity stays
        // open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both ids close the screen; only ibtnClose is given this listener in initWidget.
        if (id == R.id.ibtnClose) {
            finish();
        } else if (id == R.id.rlLiveRecordWrapper) {
            finish();
        }
    }

    @Override
    public void noMoreData(boolean noMore) {
        LoadMoreHelper.noMoreData(this, noMore);
    }

    private String replayUrl = null;
    /**
     * Once set by a tap it is never cleared here, so every later successful reply also starts
     * playback.
     */
    private boolean isEndByClick = false;

    @Override
    public void handleUpdateLiveState(BaseResponse<MediaData> data) {
        // A failed or null reply changes nothing. A successful one caches the URL even if it is
        // empty, and a pending tap then shows the empty notice.
        if(data != null && data.isSuccess()){
            replayUrl = data.getData().getMediaUrl();

            if (isEndByClick) {
                playReplayVideo(replayUrl);
            }
        }
    }
    private void playReplayVideo(String replayUrl) {
        // An empty URL hides the icon, shows the notice and schedules message 0 to restore them
        // after 1500 ms. A non-empty URL hides all three views and starts playback with an empty
        // title.
        if (TextUtils.isEmpty(replayUrl)) {
            ivVideoIcon.setVisibility(View.GONE);
            uiLiveUrlEmpty.setVisibility(View.VISIBLE);
            //1.5s后恢复
            handle.sendEmptyMessageDelayed(0, 1500);
        } else {
            ivVideoIcon.setVisibility(View.GONE);
            iv_video_face.setVisibility(View.GONE);
            uiLiveUrlEmpty.setVisibility(View.GONE);
            //自动开始播放
            initVideo(replayUrl, "");
        }
    }

    @Override
    protected void onDestroy() {
        // Pending restore messages are dropped before teardown so the Handler does not touch the
        // views after destroy.
        handle.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (player != null) {
            GSYVideoManager.releaseAllVideos();
        }
    }
}
