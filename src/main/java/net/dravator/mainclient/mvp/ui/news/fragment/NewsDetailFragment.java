/*
 * Hosts one news article as an H5 page in a WebView and acts as the native side of that page's
 * JavaScript bridge. The page calls methods here through the bridge object registered as
 * "xyJSBridge", and this class answers by evaluating "xyJSBridgeIn.*" functions through
 * loadJsMothed. It runs article read-aloud in one of two ways: it plays the article's audio URL
 * through MediaPlayerUtil, or it reads the text with the SpeechSynthesizer singleton. Progress is
 * tracked in mSpeechMode and in the readingNews and currentNewsReading flags. It also overlays a
 * GSY video player on the WebView at coordinates the page reports, and tags it per article so
 * shared GSYVideoManager state is touched only when it belongs to this page. The host activity
 * supplies article data and receives state changes through the ActivityBridge interface, which is
 * set with setActivityBridge; navigation callbacks mostly stop reading first through
 * finishStopNewsRead.
 */
package net.dravator.mainclient.mvp.ui.news.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.svideo.base.utils.FastClickUtil;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.gsyplayer.WifiPlaySettings;
import com.dravator.gsyplayer.builder.LiveVideoOptionBuilder;
import com.dravator.intelligentspeech.speechSynthesizer.SpeechItem;
import com.dravator.intelligentspeech.speechSynthesizer.SpeechSynthesizer;
import com.luck.picture.lib.tools.DoubleUtils;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.base.fragment.HBaseWebViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.rqcode.WebLongPressConfig;
import com.dravator.xinhuasdk.utils.FileNameUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.ClientLabelUtils;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;

import app.network.ApiUrls;
import report.ChatNavigator;
import app.live.model.ContentStats;
import com.dravator.intelligentspeech.speechSynthesizer.SynthesizerCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.track.TrackManager;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.app.utils.PointsBuryHelper;
import net.dravator.mainclient.app.utils.WeChatMiniProgramUtils;
import net.dravator.mainclient.app.utils.media.MediaPlayerUtil;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootNewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.CollectionBean;
import net.dravator.mainclient.mvp.model.entity.news.ColumnEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetail_h5_static_entity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.mvp.model.entity.news.ShareBean;
import net.dravator.mainclient.mvp.model.entity.news.SubQuickAdverEntity;
import net.dravator.mainclient.mvp.model.entity.news.SurveySubmitInfo;
import net.dravator.mainclient.mvp.model.entity.picture.PictureBean;
import net.dravator.mainclient.mvp.model.entity.user.ShareInfo;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;
import net.dravator.mainclient.mvp.model.event.PauseEvent;
import net.dravator.mainclient.mvp.model.event.ResultEvent;
import net.dravator.mainclient.mvp.model.event.TokenTimeEvent;
import net.dravator.mainclient.mvp.model.event.MessageEvent2;
import net.dravator.mainclient.mvp.model.event.SignalEvent5;
import net.dravator.mainclient.mvp.model.event.WebPageEvent;
import net.dravator.mainclient.mvp.model.event.ExpandedEvent;
import net.dravator.mainclient.mvp.model.event.NoticeEvent;
import net.dravator.mainclient.mvp.tools.share_v4.ShareHelper;
import net.dravator.mainclient.mvp.tools.audiofocus.AudioFocusHelper;
import net.dravator.mainclient.mvp.tools.business.AppInstallChecker;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.floatingview.FloatingViewManager;
import net.dravator.mainclient.mvp.tools.jsinterface.JsBridge;
import net.dravator.mainclient.mvp.tools.jsinterface.JsBridgeActions;
import net.dravator.mainclient.mvp.tools.jsinterface.NewsJsBridge;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.tools.skip.AdvSkipUtils;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.skip.OneLoginHelper2;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.view.CommentSubmitHelper;
import net.dravator.mainclient.mvp.ui.handphoto.activity.HandPhotoTopicDetailActivity;
import net.dravator.mainclient.mvp.ui.news.LoadPageCallBack;
import net.dravator.mainclient.mvp.ui.news.NewsDetailLiveGSYVideoPlayer;
import net.dravator.mainclient.mvp.ui.news.activity.NewsDetailActivity;
import net.dravator.mainclient.mvp.ui.news.other.NewsWebPageBuilder;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.VR_player_activity;
import net.dravator.mainclient.mvp.ui.sysconfig.tools.UrlLoadWebViewClient;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.mainclient.mvp.ui.widget.barrangegsy.PlayerListeners;
import net.dravator.mainclient.mvp.ui.widget.barrangegsy.PlayerListener;
import net.dravator.mainclient.mvp.ui.widget.dialog.RewardDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.MiniProgramSkipDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.CollectInfoDialog;
import net.dravator.mainclient.mvp.ui.widget.leboscreenplayer.ThrowScreenVideoPlayer;
import net.dravator.mainclient.mvp.ui.widget.share.BroadcastShareInfo;
import net.dravator.mainclient.mvp.ui.widget.share.SpecialAreaDayShareInfo;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;
import net.dravator.mainclient.mvp.ui.widget.WebViewPool;
import net.dravator.mainclient.mvp.ui.widget.webview.EmptyMenuWebView;
import net.dravator.mainclient.mvp.ui.widget.webview.TextSelectionParams;
import net.dravator.mainclient.mvp.ui.widget.webview.WebMenu;
import net.dravator.mainclient.mvp.ui.widget.webview.TextSelectionListener;
import net.dravator.statistic.StatisticTracker;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends the base WebView fragment, which provides mWebView and mEmptyLoad, and implements
 * NewsJsBridge, whose callbacks from page script make up most of the methods below.
 */
public class NewsDetailFragment extends HBaseWebViewFragment implements NewsJsBridge {

    public static final String APP_VERSION_NAME = " appVersion:11.0.7";
    /**
     * Suffix appended to the WebView's existing user agent in initWidget, so pages can tell they
     * are running inside this app.
     */
    public static final String WAP_USER_AGENT = "_XinhuasheBrower" + APP_VERSION_NAME;
    private static final String TAG = "NewsDetailFragment";
    public static final String VIDEO_TAG = TAG;
    /**
     * Read-aloud states kept in mSpeechMode and reported to the host through
     * ActivityBridge.updateSpeechState. speechPlayOrPause chooses its action from them: INITIAL or
     * STOP starts a new reading, PLAYING pauses and PAUSE resumes. Several stop paths set
     * mSpeechMode to INITIAL but report STOP to the host.
     */
    public static final int SPEECH_MODE_INITIAL = 0;
    public static final int SPEECH_MODE_STOP = 1;
    public static final int SPEECH_MODE_PLAYING = 2;
    public static final int SPEECH_MODE_PAUSE = 3;

    private static final Log log = LogFactory.getLog(NewsDetailFragment.class);
    /**
     * Argument keys written by newInstance and read back in initBundle.
     */
    public static final String BUNDLE_KEY_WAP_URL = "BUNDLE_KEY_WAP_URL";
    public static final String BUNDLE_KEY_NEWS_ID = "BUNDLE_KEY_NEWS_ID";

    /**
     * Created only when the WebView is not a preloaded one that already carries its own bridge in
     * its tag; see initWidget.
     */
    private JsBridge jsBridge;

    /**
     * Host callbacks, injected by setActivityBridge; the field stays null until then, which is why
     * most uses check it first.
     */
    private ActivityBridge activityBridge;
    /**
     * 当前的页面链接
     */
    private String mWapUrl;
    /**
     * Article id from the arguments. It is used in tracking parameters, as the fallback id in
     * getNewsDetail and as part of the video play tag.
     */
    private String mNewsId;
    /**
     * Last video URL and poster passed to the seven-argument playVideo.
     */
    private String url;
    private String poster;
    /**
     * Set in onStop after the barrage was hidden for backgrounding, so onResume shows it again
     * once and then clears the flag.
     */
    private boolean isBarrageBackground = false;
    private NewsDetailLiveGSYVideoPlayer gsyVideoPlayer;
    /**
     * Whether the barrage is switched on. It is set from the player's visibility callback and when
     * a new player gets barrage enabled, and it is read on leaving fullscreen to choose between
     * showBarrage and hideBarrage.
     */
    private boolean mBarrangeTaggleOpen = false;
    MediaPlayerUtil mediaPlayerUtil;
    //竖向高视频
    private boolean isMostHeightVideo;
    /**
     * Read from the arguments in initBundle.
     */
    private boolean formAudioDetail;
    /**
     * Set by the page through setVoteVideoType; when true, leaving fullscreen asks the page to
     * send the player position again.
     */
    boolean isVoteVideoDialog = false;
    /**
     * Vote state pushed by setVoteOption and exposed through the getters and setters near the end
     * of the class.
     */
    String optionId;
    String description;
    String shareTitle;

    /**
     * Static, so it is shared by every instance; reset to the current time in initWidget.
     */
    private static long lastClickTime;

    /**
     * Start of the dwell on the current screen band; the scroll listener reports a band only when
     * at least 1000 ms have passed since this time.
     */
    private long beforeScrollTime = System.currentTimeMillis();
    /**
     * One-based index of the 1334-pixel band of scroll offset being read: band n covers scrollY
     * from (n-1)*1334 to n*1334.
     */
    private int pageNum = 1;

    /**
     * Hooked into each player by initVideoPlayer. It forwards progress, clicks and toggles to
     * PlayerListeners and records barrage visibility in mBarrangeTaggleOpen.
     */
    private PlayerListener mGsyUserActiveListener = new PlayerListener() {
        @Override
        public void onProgress(int percent, long progress) {
            PlayerListeners.notifyProgress(this, percent, progress);
        }

        @Override
        public void onVisibilityChanged(View view, boolean isVisible) {
            mBarrangeTaggleOpen = isVisible;
        }

        @Override
        public void onClick(View view) {
            PlayerListeners.notifyClick(this, view);
        }

        @Override
        public void onToggle(View view, boolean isToggleOn) {
            PlayerListeners.notifyVisibility(this, view, isToggleOn);
        }
    };

    /**
     * Packs the URL, the article id and the from-audio flag into the arguments so they survive
     * recreation; initBundle reads them back.
     */
    public static NewsDetailFragment newInstance(String newsId, String url, boolean formAudioDetail) {
        NewsDetailFragment fragment = new NewsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_WAP_URL, url);
        bundle.putString(BUNDLE_KEY_NEWS_ID, newsId);
        bundle.putBoolean(NewsDetailActivity.BUNDLE_KEY_FORM_AUDIO, formAudioDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    //语音朗读 start
    private AudioFocusHelper audioFocusManager;
    /**
     * Guards initSpeech so the player or the synthesizer callback is set up once per session. It
     * is cleared when the audio player is torn down or a reading fails, so the next start
     * initialises again.
     */
    boolean isInitSpeech = false;
    /**
     * Always one of the four SPEECH_MODE_* values.
     */
    private int mSpeechMode = SPEECH_MODE_INITIAL;
    /**
     * Whether a video was playing when onPause ran, so onResume resumes only what it paused.
     */
    private boolean isPlaying = false;
    /**
     * Floating copy/question menu shown over a text selection; it is added to and removed from
     * mWebView as a child view.
     */
    WebMenu actionView;
    /**
     * Blocks a second share while one is running; onPause clears it, so a new share is accepted
     * after the fragment has paused and returned.
     */
    boolean isShareing = false;
    /**
     * readingNews means a reading session exists, whether playing or paused. currentNewsReading
     * means it is audibly playing, and onResume uses it to choose the page's read-button image.
     */
    private boolean readingNews = false;     //是否在朗读新闻
    private boolean currentNewsReading = false;   //当前新闻是否在朗读标识
    /**
     * Text handed to startNewsRead, kept so that a resume after a full stop can restart with the
     * same text.
     */
    private String content;

    private boolean isCurrentNewsReading(){
        return currentNewsReading;
    }

    /**
     * Prepares the read-aloud engine once per session. With an article audio URL it replaces any
     * earlier MediaPlayerUtil with a new one, whose listener starts playback once prepared and
     * resets all reading state on completion. Without an audio URL it configures the shared
     * SpeechSynthesizer account and adds a callback that mirrors start, finish and error into
     * mSpeechMode, the host and the page.
     */
    private void initSpeech() {
        if (isInitSpeech) return;
        isInitSpeech = true;
        if(isPlayAudioRes()){
            String content = getActivityBridge().getDetailEntity().getAudioUrl();
            if (mediaPlayerUtil != null) mediaPlayerUtil.release();
            mediaPlayerUtil = new MediaPlayerUtil();
            mediaPlayerUtil.init();
            mediaPlayerUtil.setListener(new MediaPlayerUtil.MediaPlayerListener() {
                @Override
                public void onPrepared() {
                    // Playback starts here, when the player reports it is prepared, not in
                    // startNewsRead.
                    mediaPlayerUtil.start();
                    mSpeechMode = SPEECH_MODE_PLAYING;
                    if (activityBridge != null) {
                        activityBridge.updateSpeechState(mSpeechMode);
                    }
                }

                @Override
                public boolean onError() {
                    // Returning true reports the error as handled after the player is reset.
                    mediaPlayerUtil.reset();
                    return true;
                }

                @Override
                public void onCompletion() {
                    // Completion returns to INITIAL so the next tap starts over, while the host is
                    // told STOP.
                    mSpeechMode = SPEECH_MODE_INITIAL;
                    if (activityBridge != null) {
                        activityBridge.updateSpeechState(SPEECH_MODE_STOP);
                    }
                    // Clearing the guard makes initSpeech build a new player for the next reading.
                    isInitSpeech = false;
                    readingNews = false;
                    currentNewsReading = false;
                    if (getActivity() != null && isAdded()) {
                        // The page call is posted to the UI thread, where WebView methods must
                        // run; the isAdded check skips it once the fragment is detached.
                        getActivity().runOnUiThread(() -> notifyReadNewsEnd());
                    }
                    releaseTheAudioFocus();
                }

                @Override
                public void onBufferingUpdate(int percent) {

                }

                private void notifyReadNewsEnd() {
                    loadJsMothed("xyJSBridgeIn.readNewsEnd()");
                }
            });
            // If the URL cannot be set, everything the reading started is undone: flags, mode,
            // host state, the page's button and audio focus.
            try {
                mediaPlayerUtil.setDataSource(content);
            } catch (IOException | IllegalStateException e) {
                e.printStackTrace();
                isInitSpeech = false;
                readingNews = false;
                currentNewsReading = false;
                mSpeechMode = SPEECH_MODE_INITIAL;
                if (activityBridge != null) {
                    activityBridge.updateSpeechState(SPEECH_MODE_STOP);
                }
                loadJsMothed("xyJSBridgeIn.readNewsEnd()");
                releaseTheAudioFocus();
            }
        }else{
            // Account values come from the app cache; empty ones are replaced with "0" before
            // being passed on.
            String appId = AppCacheUtils.getIsiAppKey();
            String token = AppCacheUtils.getSpeechToken();
            if (TextUtils.isEmpty(appId)) {
                appId = "0";
            }
            if (TextUtils.isEmpty(token)) {
                token = "0";
            }
            // The synthesizer is a process-wide singleton initialised with the application context
            // rather than the activity.
            SpeechSynthesizer.getInstance().init(MainApplication.getInstance());
            SpeechSynthesizer.getInstance().setVoice("aida");
            SpeechSynthesizer.getInstance().setAccount(appId, token, ClientLabelUtils.getClientLabel(MainApplication.getInstance()));
            SpeechSynthesizer.getInstance().addCallback(new SynthesizerCallback() {
                @Override
                public void onStatusChanged(boolean isReady) {

                }

                @Override
                public void onPrepared() {

                }

                @Override
                public void onSpeechProgress(String originSentence, SpeechItem currentSpeech) {

                }

                @Override
                public void onSpeechPause() {

                }

                @Override
                public void onSpeechFinish(SpeechItem speech) {
                    mSpeechMode = SPEECH_MODE_INITIAL;
                    if (activityBridge != null) {
                        activityBridge.updateSpeechState(SPEECH_MODE_STOP);
                    }
                    readingNews = false;
                    currentNewsReading = false;
                    if (getActivity() != null && isAdded()) {
                        getActivity().runOnUiThread(() -> notifyReadNewsEnd());
                    }
                    releaseTheAudioFocus();
                }
                @Override
                public void onSpeechResume(SpeechItem speech) {

                }

                @Override
                public void onSpeechStart(SpeechItem speech) {
                    mSpeechMode = SPEECH_MODE_PLAYING;
                    if (activityBridge != null) {
                        activityBridge.updateSpeechState(mSpeechMode);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("onError:").append(msg);
                    // An error ends the reading in the same way as a normal finish.
                    mSpeechMode = SPEECH_MODE_INITIAL;
                    if (activityBridge != null) {
                        activityBridge.updateSpeechState(SPEECH_MODE_STOP);
                    }
                    readingNews = false;
                    currentNewsReading = false;
                    if (getActivity() != null && isAdded()) {
                        getActivity().runOnUiThread(() -> notifyReadNewsEnd());
                    }
                    releaseTheAudioFocus();
                }

                private void notifyReadNewsEnd() {
                    loadJsMothed("xyJSBridgeIn.readNewsEnd()");
                }
            });
        }
    }

    /**
     * Does nothing when focus was never requested.
     */
    private void releaseTheAudioFocus() {
        if (audioFocusManager != null) {
            audioFocusManager.abandonFocus();
        }
    }

    /**
     * Reading starts only when audio focus is granted at once. The focus callbacks are empty, so
     * later focus changes neither pause nor resume the reading.
     */
    private void requestAudioFocusPlay(String content) {
        if (audioFocusManager == null) {
            audioFocusManager = new AudioFocusHelper();
        }
        int result = audioFocusManager.requestFocus(new AudioFocusHelper.AudioFocusCallback() {
            @Override
            public void start() {
            }

            @Override
            public void pause() {
            }
        });
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            startNewsRead(content);
        }
    }

    /**
     * Resumes from the PAUSE state. A click always acts: it stops the inline video, pauses page
     * audio and swaps the read button image if it was not already showing playing. It then resumes
     * the existing session or, if there is none, starts a new one from the saved content. Without
     * a click it acts only when a session exists.
     */
    private void resumeNewsRead(boolean fromClick) {
        if (fromClick) {
            stopVideo();
            loadJsMothed("xyJSBridgeIn.audioPaused()");
            if (!currentNewsReading) {
                loadJsMothed("xyJSBridgeIn.readNewsChangeImg()");
            }
            currentNewsReading = true;
            mSpeechMode = SPEECH_MODE_PLAYING;
            if (readingNews) {
                if (activityBridge != null) {
                    activityBridge.updateSpeechState(mSpeechMode);
                }
                // The engine resumed is the one chosen now by isPlayAudioRes: the media player for
                // articles with an audio URL, otherwise the synthesizer.
                if(isPlayAudioRes()){
                    if(mediaPlayerUtil !=null) mediaPlayerUtil.start();
                }else{
                    SpeechSynthesizer.getInstance().resume();
                }
            } else {
                startNewsRead(content);
            }
        } else if (readingNews) {
            currentNewsReading = true;
            mSpeechMode = SPEECH_MODE_PLAYING;
            if (activityBridge != null) {
                activityBridge.updateSpeechState(mSpeechMode);
            }
            stopVideo();
            loadJsMothed("xyJSBridgeIn.audioPaused()");
            loadJsMothed("xyJSBridgeIn.readNewsChangeImg()");
            if(isPlayAudioRes()){
                if(mediaPlayerUtil !=null) mediaPlayerUtil.start();
            }else{
                SpeechSynthesizer.getInstance().resume();
            }
        }
    }

    /**
     * Starts a session by setting both flags and initialising the engine. It then dismisses the
     * floating small window, stops the inline video and pauses page audio, so only one source
     * plays.
     */
    private void startNewsRead(String content) {
        readingNews = true;
        currentNewsReading = true;
        this.content = content;
        initSpeech();
        if(!isPlayAudioRes()){
            // Text-to-speech starts at once with the whole content as one item with id 1;
            // audio-URL playback begins in the player's onPrepared instead.
            SpeechSynthesizer.getInstance().speak(new SpeechItem(1L, "", content));
        }
        SmallWinManager.getInstance().dismiss();
        stopVideo();
        loadJsMothed("xyJSBridgeIn.audioPaused()");
    }

    /**
     * Acts only while PLAYING, so repeated pauses, or a pause before any reading, do nothing.
     * readingNews stays true so that resumeNewsRead continues the same session.
     */
    public void pauseNewsRead() {
        if (mSpeechMode == SPEECH_MODE_PLAYING) {
            currentNewsReading = false;
            mSpeechMode = SPEECH_MODE_PAUSE;
            if (activityBridge != null) {
                activityBridge.updateSpeechState(mSpeechMode);
            }
            loadJsMothed("xyJSBridgeIn.readNewsPaused()");
            if(isPlayAudioRes()){
                if(mediaPlayerUtil !=null) mediaPlayerUtil.pause();
            }else{
                SpeechSynthesizer.getInstance().pause();
            }
        }
    }

    /**
     * Stops playback but keeps the synthesizer alive. For the audio player only the guard is
     * cleared, so the next start builds a new MediaPlayerUtil and releases the stopped one then.
     */
    public void stopNewsRead() {
        readingNews = false;
        currentNewsReading = false;
        mSpeechMode = SPEECH_MODE_INITIAL;
        if (activityBridge != null) {
            activityBridge.updateSpeechState(SPEECH_MODE_STOP);
        }
        if(isPlayAudioRes()){
            if(mediaPlayerUtil !=null) mediaPlayerUtil.stop();
            isInitSpeech = false;
        }else{
            SpeechSynthesizer.getInstance().stop();
        }
    }

    /**
     * Full teardown used on destroy: it releases the media player or the synthesizer and clears
     * the guard. mSpeechMode is left at STOP, so the next speechPlayOrPause starts a new reading.
     */
    public void finishNewsRead() {
        readingNews = false;
        currentNewsReading = false;
        mSpeechMode = SPEECH_MODE_STOP;
        if(isPlayAudioRes()){
            if(mediaPlayerUtil !=null) mediaPlayerUtil.release();
        }else{
            SpeechSynthesizer.getInstance().release();
        }
        isInitSpeech = false;
        if (activityBridge != null) {
            activityBridge.updateSpeechState(mSpeechMode);
        }
    }

    /**
     * Called before navigating away. When the article was opened from an audio page, reading is
     * left untouched. Otherwise it releases the audio player, or stops the synthesizer without
     * releasing it, returns to INITIAL and reports STOP.
     */
    public void finishStopNewsRead() {
        if (activityBridge.isFormAudioPage()) return;
        readingNews = false;
        currentNewsReading = false;
        mSpeechMode = SPEECH_MODE_INITIAL;
        if(isPlayAudioRes()){
            if(mediaPlayerUtil !=null) mediaPlayerUtil.release();
        }else{
            SpeechSynthesizer.getInstance().stop();
        }
        isInitSpeech = false;
        if (activityBridge != null) {
            activityBridge.updateSpeechState(SPEECH_MODE_STOP);
        }
    }

    /**
     * Places the copy/question menu near a text selection. Selection positions arrive in dp, so
     * the scroll offset is converted to dp and all the maths stays in dp until the final dp2px.
     * The work is posted to the WebView so it runs on the UI thread, and it runs only when the
     * WebView's context is an HBaseActivity.
     */
    private void showMenuView(TextSelectionParams selectionRect) {
        mWebView.post(() -> {
            Context context = mWebView.getContext();
            if (context instanceof HBaseActivity) {
                // Removes any menu left from an earlier selection before a new one is created.
                removeMenuView();
                String selectedText = selectionRect.getSelectedText();
                int scrollY = SizeUtils.px2dp(mWebView.getScrollY());
                int selectionTop = selectionRect.getTop();
                int selectionLeft = selectionRect.getLeft();
                int selectionWidth = selectionRect.getWidth();
                int selectionHeight = selectionRect.getHeight();
                int selectionRight = selectionLeft + selectionWidth;
                int selectionBottom = selectionTop + selectionHeight;
                //2 初始化
                actionView = new WebMenu(context);
                actionView.setSelectedText(selectedText);
                actionView.setWebMenuClick(new WebMenu.WebMenuClickListener() {
                    @Override
                    public void onCopyClick() {
                        // 清除选择效果
                        mWebView.evaluateJavascript("document.getSelection().removeAllRanges();", null);
                        // 关闭菜单
                        removeMenuView();

                    }

                    @Override
                    public void onQuestionClick() {
                        // 清除选择效果
                        mWebView.evaluateJavascript("document.getSelection().removeAllRanges();", null);
                        // 关闭菜单
                        removeMenuView();
                    }
                });
                //3 菜单展示
                //3.1 菜单视图位置确定
                int menuWidth = 196;//dp
                // Half the menu width, the clearance needed on each side to centre the menu.
                // Example with a WebView 360 dp wide: a selection at left 150 and width 50 (right
                // 200) has 150 > 98 and 160 > 98, so it takes the centred branch and gets left 150
                // + 25 - 100 = 75. A selection at left 20 fails both checks and keeps left 20.
                int menuMargin = (menuWidth / 2);
                int menuHeight = 90;
                // Gap in dp that must lie between the selection top and the visible top for the
                // menu to fit above the selection.
                int titleHeight = 100;
                int webViewVisibleWidth = SizeUtils.px2dp(mWebView.getMeasuredWidth());
                int webViewVisibleHeight = SizeUtils.px2dp(mWebView.getMeasuredHeight());
                //选择大块内容，菜单显示在屏幕中下方
                if (selectionHeight > webViewVisibleHeight * 0.5) {
                    // Large selection, taller than half the visible height: the menu is centred
                    // horizontally, for example (360 - 196) / 2 = 82 dp, and lifted 150 dp above
                    // the selection bottom.
                    selectionLeft = (webViewVisibleWidth - menuWidth) / 2;
                    selectionBottom = selectionBottom - 150;
                } else {
                    //3.1.1 水平 菜单位置
                    if (selectionWidth > menuWidth || (selectionWidth < menuWidth && selectionLeft > menuMargin && (webViewVisibleWidth - selectionRight) > menuMargin)) {
                        //选中内容集中在屏幕中间，菜单显示在选中内容中间
                        selectionLeft = selectionLeft + selectionWidth / 2 - 100;
                    } else {
                        //选中内容靠左时菜单位置不变
                        if (selectionLeft >= menuMargin) {
                            //选中内容靠右，不够显示的防止出界
                            if ((webViewVisibleWidth - selectionRight) < menuMargin) selectionLeft = selectionRight - menuWidth;
                            else selectionLeft = selectionLeft + selectionWidth / 2 - menuMargin;
                        }
                    }
                    // From here selectionBottom holds the menu's top edge. Example with scrollY 0:
                    // a selection at top 300 has 300 > 100, so the menu goes at 300 - 100 = 200,
                    // above the text; a selection at top 60 gets the menu 50 dp below its bottom.
                    if ((selectionTop - scrollY) > titleHeight) {//菜单显示在上边,选中内容和菜单显示一起
                        selectionBottom = selectionTop - titleHeight;
                    } else {//菜单显示在下边
                        selectionBottom = selectionBottom + 50;
                    }
                }
                //3.2 将菜单视图加到 WebView 上
                mWebView.setClipChildren(false);
                // The WebView extends AbsoluteLayout, so the child is placed by these x and y
                // values; the menu is fixed at 200 by 90 dp.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                AbsoluteLayout.LayoutParams absoluteParam = new AbsoluteLayout.LayoutParams(layoutParams);
                absoluteParam.y = SizeUtils.dp2px(selectionBottom);
                absoluteParam.x = SizeUtils.dp2px(selectionLeft);
                absoluteParam.height = SizeUtils.dp2px(menuHeight);
                absoluteParam.width = SizeUtils.dp2px(200);
                actionView.setLayoutParams(absoluteParam);
                // Adds the menu only when it has no parent; a freshly created WebMenu has none.
                ViewParent viewGroup = actionView.getParent();
                if (!(viewGroup instanceof ViewGroup)) {
                    mWebView.addView(actionView);
                }
            }
        });
    }

    /**
     * Removes the menu only while it is still a child of this WebView, so repeated calls, or calls
     * with no WebView or no menu, do nothing.
     */
    private void removeMenuView() {
        if (mWebView != null && actionView != null && actionView.getParent() == mWebView) {
            mWebView.removeView(actionView);
        }
    }

    /**
     * Chooses the read-aloud engine. It is true only when the host is set, its detail entity
     * exists and that entity has a non-empty audio URL; every other case uses text-to-speech. It
     * is evaluated on each call, so pause, resume and stop follow the entity's current state.
     */
    public boolean isPlayAudioRes(){
        if (getActivityBridge() != null) {
            NewsDetail_h5_static_entity entity = getActivityBridge().getDetailEntity();
            if(entity != null)
                return !StringUtils.isEmpty(entity.getAudioUrl());
            else
                return false;
        }
        return false;
    }
    //语音朗读 end

    @Override
    protected boolean isBlockNetworkImage() {
        // Network images are blocked only when the activity does not use a preloaded WebView.
        return !isUsePreLoadWebView();
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (null != bundle) {
            mWapUrl = bundle.getString(BUNDLE_KEY_WAP_URL);
            mNewsId = bundle.getString(BUNDLE_KEY_NEWS_ID);
            formAudioDetail = bundle.getBoolean(NewsDetailActivity.BUNDLE_KEY_FORM_AUDIO);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_news_detail_sys_webview;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        if(isUsePreLoadWebView()){
            if(getActivityBridge() != null) getActivityBridge().requestSubmitDataToJs();
        }else {
            // 预加载类型时加载预加载页面的链接
            if(isPreloadEnuType()){
                mWebView.loadUrl(WebViewPool.getInstance().buildUrl());
            }else {
                mWebView.loadUrl(mWapUrl);
            }
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Records the setup time in the shared static field.
        lastClickTime = System.currentTimeMillis();
        mEmptyLoad.showLoading();

        String userAgentSuffix = mWebView.getSettings().getUserAgentString() +
                WAP_USER_AGENT;
        mWebView.getSettings().setUserAgentString(userAgentSuffix);

        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(true);

        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);


        // A preloaded WebView carries its JsBridge in its tag, so that bridge is only attached to
        // this fragment. Otherwise a new bridge is created and exposed to page script as
        // "xyJSBridge".
        if(isUsePreLoadWebView() && mWebView.getTag() instanceof JsBridge){
            ((JsBridge) mWebView.getTag()).attach(getActivity(), this);
        } else {
            jsBridge = new JsBridge();
            jsBridge.attach(getActivity(), this);
            mWebView.addJavascriptInterface(jsBridge, "xyJSBridge");
        }

        // One cached flag both switches the custom selection popup and gates the listeners below.
        boolean enabled  =  AppCacheUtils.isAiChatAvailable();
        if(mWebView instanceof EmptyMenuWebView){
            ((EmptyMenuWebView)mWebView).setSupportCustomTextSelectionPop(enabled);
        }
        if(enabled){
            if(mWebView instanceof EmptyMenuWebView){
                //监听滚动
                mWebView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        Rect rect = new Rect();
                        mWebView.getGlobalVisibleRect(rect);
                    }
                });
                //text-selection-js监听
                ((EmptyMenuWebView)mWebView).addTextSelectionJsInterface(new TextSelectionListener() {
                    @Override
                    public void onTextSelected(TextSelectionParams selectionParams) {
                        // An empty or null selection closes the menu; any other selection shows it
                        // at the reported position.
                        String selectText = selectionParams ==null ? null:selectionParams.getSelectedText();
                        if (TextUtils.isEmpty(selectText)) {
                            removeMenuView();
                        } else {
                            showMenuView(selectionParams);
                        }
                    }
                });
            }
        }

        mWebView.setWebViewClient(new UrlLoadWebViewClient(mContext, null) {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                // FontManager may return a local response for the request; a null response lets
                // the WebView fetch the resource normally.
                return FontManager.getInstance().interceptFontRequestSystem(NewsDetailFragment.this.mContext, url);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // With a preloaded WebView the loading view is not dismissed here.
                if(!isUsePreLoadWebView()) mEmptyLoad.showSuccess();
                if(enabled){
                    if(mWebView instanceof EmptyMenuWebView)
                        ((EmptyMenuWebView)mWebView).onPageFinished();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });

        // View.setOnScrollChangeListener exists from API 23, so older devices get no screen-band
        // tracking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Tracks reading per 1334-pixel band. While scrollY stays in the current band nothing
            // happens. On leaving it, the band is reported if the reader stayed at least one
            // second, and then pageNum moves one band in the scroll direction. Example: with
            // pageNum 1 and scrollY 1500 after 2 s, band 1 is reported, the timer restarts and
            // pageNum becomes 2 (1334 to 2668). A jump over several bands is caught up one band
            // per later scroll event.
            mWebView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // 仍在当前屏范围内时不处理
                if(!( scrollY <= (0+pageNum)*1334  && scrollY >= (0+(pageNum-1))*1334 ) ){
                    if(System.currentTimeMillis() - beforeScrollTime >=1000){
                        // 当前屏停留时间不少于1s,则上报当前屏的阅读
                        StatisticTracker.getInstance().trackPageScreen(mNewsId,pageNum);
                        beforeScrollTime = System.currentTimeMillis();
                        StatisticTracker.getInstance().trackScreenEvent("browse_page_screen");
                    }
                    if (scrollY > oldScrollY) {
                        // 向下滑动
                        pageNum++;
                    } else {
                        // 向上滑动
                        pageNum--;
                    }
                }
            });
        }

        // Reports the first screen when the widget is set up; later screens are reported from the
        // scroll listener.
        StatisticTracker.getInstance().trackScreenEvent("browse_page_screen");

    }

    @Override
    protected EmptyLoad getEmptyLoad() {
        // Covers the content area like HBaseTitleFragment does (the whole view when there is none).
        View contentView = findViewById(R.id.view_content);
        return EmptyLoad.startBuilder()
                .setContext(contentView != null ? contentView : mRootView)
                .setLoadingCallback(new LoadPageCallBack())
                .setOnReloadListener(v -> onClickEmptyLayout())
                .build();
    }

    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        mWebView.reload();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    protected WebLongPressConfig requestWebLongPressFunction() {
        // Long press offers saving, sharing and QR decoding of images, but no link copy. A
        // non-empty decoded QR text is routed as a news link.
        return WebLongPressConfig.builder()
                .enableSaveImage(true)
                .enableShareImage(true)
                .enableQrCode(true)
                .enableCopyLink(false)
                .setOnQrCodeListener(result -> {
                    if (!TextUtils.isEmpty(result)) {
                        NewsLinkRouter.openLink(mContext, result);
                    }
                })
                .build();
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        super.onPageError(errorCode, description, failingUrl);
        // Any load error replaces the page with the empty-page error view.
        mEmptyLoad.showLoadError(R.mipmap.ic_page_empty);
    }

    @Override
    public void onReceivedTitle(String title) {
        super.onReceivedTitle(title);
        // A page title containing "404" counts as a failed load, even though the WebView reported
        // no error.
        if (title.contains("404")) {
            mEmptyLoad.showLoadError(R.mipmap.ic_page_empty);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        // The loading view is dismissed at 50 percent, before onPageFinished, unless a preloaded
        // WebView is in use.
        if (newProgress >= 50) {
            if(!isUsePreLoadWebView()) mEmptyLoad.showSuccess();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Leaves a GSY full-window video first and consumes the back press.
        if (GSYVideoManager.backFromWindowFull(mContext)) {
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Re-enables sharing each time the fragment pauses.
        isShareing = false;
        // Page audio is paused when leaving, except when the pause comes from opening a picture
        // preview, which clears isNeedPauseAudio first.
        if(isNeedPauseAudio) loadJsMothed("xyJSBridgeIn.audioPaused()");
        /* 暂停播放视频 */
        if (null != gsyVideoPlayer) {
            // Remembers whether a video was playing so onResume can resume it. Only a video
            // carrying this fragment's play tag is paused, so other pages' playback is left alone.
            isPlaying = GSYVideoManager.instance().isPlaying();
            if(isPlaying && GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag()))
                GSYVideoManager.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // When the page was opened from an audio page, reading is left running after this fragment
        // goes away; otherwise it is released together with audio focus.
        if(activityBridge !=null && !activityBridge.isFormAudioPage()){
            finishNewsRead();
            releaseAssistant();
        }
        // Releases the shared manager's video only when it belongs to this article.
        if (GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
            GSYVideoManager.releaseAllVideos();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restored on every resume; previewFiles and previewImg clear it before leaving.
        isNeedPauseAudio = true;

        // Asks the page to refresh state that other screens can change: the comment list, votes
        // for interactive topics, ask-reporter data and the read button image.
        loadJsMothed("xyJSBridgeIn.backFromCommentList()");

        if(getActivity() != null && ((NewsDetailActivity)getActivity()).getNewsEntity() !=null
            && ArticleEnums.ArticleType.TOPIC_INTERACT.getCode().equals(((NewsDetailActivity)getActivity()).getNewsEntity().getNewstype())) {
            loadJsMothed("xyJSBridgeIn.refreshVote()");
        }

        loadJsMothed("xyJSBridgeIn.refreshAskReporter()");

        if(isCurrentNewsReading()) loadJsMothed("xyJSBridgeIn.readNewsChangeImg()");
        else loadJsMothed("xyJSBridgeIn.readNewsPaused()");

        if (null != gsyVideoPlayer) {
            // A player still in fullscreen hides the floating view. A video paused by onPause with
            // this play tag resumes, and a barrage hidden by onStop is shown again.
            if (gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                FloatingViewManager.getInstance().hide(getActivity());
            }
            if (isPlaying && GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
                GSYVideoManager.onResume();
            }
            if (isBarrageBackground) {
                isBarrageBackground = false;
                gsyVideoPlayer.showBarrage();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the barrage while the fragment is not visible and flags it for onResume.
        if (gsyVideoPlayer != null) {
            gsyVideoPlayer.hideBarrage();
            isBarrageBackground = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLockScreen(ExpandedEvent event) {
        // Pauses reading when an ExpandedEvent reports expansion, unless the user allowed playback
        // to continue with the screen off.
        if(event != null && mContext != null && !AppCacheUtils.isContinuePlayScreenOff(mContext)) {
            if (event.isExpanded()) {
                pauseNewsRead();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFloatingViewPlay(SignalEvent5 event) {
        // Another source started playing in the floating view, so page audio is paused.
        loadJsMothed("xyJSBridgeIn.audioPaused()");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveVideoPlayer(MessageEvent2 event) {
        if (null != gsyVideoPlayer) {
            removeVideoPlayer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCollectList(PauseEvent event) {
        // A PauseEvent, including one posted by updateCollectList, tells the page to reload its
        // collect list.
        loadJsMothed("xyJSBridgeIn.updateCollectList()");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebPageEvent event) {
        loadJsMothed("xyJSBridgeIn.resetRSS()");
    }


    /**
     * -----------------------------------------------------------------
     * -------------------以下与app相关----------------------------------
     * -----------------------------------------------------------------
     */

    @Override
    public void refreshLike(String type, long counts) {
        // Forwards a like-count change from the page as a TokenTimeEvent.
        EventBus.getDefault().post(new TokenTimeEvent(type, counts));
    }

    @Override
    public void share(String title, String content, String url, String imgurl, String to, int from) {
        // Shares the article data the page provides. Only the targets "wechat", "wechatfriend" and
        // "dd" call ShareHelper, with SHARE_MEDIA.WEIXIN_CIRCLE, WEIXIN and DINGTALK, and log a
        // tracking flag; "facebook" and "twitter" only set share_to. The page is told checkSuccess
        // for every target, known or not.
        if (isShareing) return;
        isShareing = true;

        SimpleArrayMap arrayMap = new ArrayMap();
        arrayMap.put("news_id", mNewsId);
        arrayMap.put("type", ArticleEnums.ArticleType.PICTURE_TXT.getCode());

        // The article type comes from the host's news entity when one is available; every other
        // field comes from the page.
        NewsDetailEntity newsDetailEntity = new NewsDetailEntity();
        newsDetailEntity.setId(mNewsId);
        if(activityBridge !=null && activityBridge.getNewsEntity() !=null)
            newsDetailEntity.setNewstype(activityBridge.getNewsEntity().getNewstype());
        newsDetailEntity.setTopic(title);
        newsDetailEntity.setSummary(content);
        newsDetailEntity.setShareurl(url);
        newsDetailEntity.setShareImage(imgurl);

        if (to.equals("wechat")) {
            ShareHelper.getInstance(mContext)
                    .shareNewsEntity(newsDetailEntity, SHARE_MEDIA.WEIXIN_CIRCLE, null);
            arrayMap.put("share_to", "moments");
            ParamsBuilder.getInstance().addParam("news_id", mNewsId).addFlag("click_news_quickshare_friend");
        } else if (to.equals("wechatfriend")) {
            ShareHelper.getInstance(mContext)
                    .shareNewsEntity(newsDetailEntity, SHARE_MEDIA.WEIXIN, null);
            arrayMap.put("share_to", "wechat");
            ParamsBuilder.getInstance().addParam("news_id", mNewsId).addFlag("click_news_quickshare_wechat");
        } else if (to.equals("dd")) {
            ShareHelper.getInstance(mContext)
                    .shareNewsEntity(newsDetailEntity, SHARE_MEDIA.DINGTALK, null);
            arrayMap.put("share_to", "dd");
            ParamsBuilder.getInstance().addParam("news_id", mNewsId).addFlag("click_news_quickshare_dd");
        } else if (to.equals("facebook")) {
            arrayMap.put("share_to", "facebook");
        } else if (to.equals("twitter")) {
            arrayMap.put("share_to", "twitter");
        }
        loadJsMothed("xyJSBridgeIn.checkSuccess()");
    }

    @Override
    public void commentSupport(String commentId) {
        // An empty id is ignored; any other id is passed to AppCacheUtils.removeSubscription.
        if (TextUtils.isEmpty(commentId)) return;
        AppCacheUtils.removeSubscription(mContext, commentId);
    }

    @Override
    public void saveShareInfo(ShareInfo shareInfo) {
        // This and the following bridge calls are delegated unchanged to JsBridgeActions, with
        // this fragment passed as the context.
        JsBridgeActions.saveShareInfo(this, shareInfo);
    }

    @Override
    public void shareMagazine(SpecialAreaDayShareInfo shareInfo) {
        JsBridgeActions.shareMagazine(this, shareInfo);
    }

    @Override
    public void shareMagazine2(BroadcastShareInfo shareInfo) {
        JsBridgeActions.shareMagazine2(this, shareInfo);
    }

    @Override
    public void gobackSeekProof() {
        JsBridgeActions.gobackSeekProof(this);
    }

    @Override
    public void fetchSeekProofHistorySearchList() {
        JsBridgeActions.fetchSeekProofHistorySearchList(this);
    }

    @Override
    public void saveSeekProofHistorySearchList(String newsId) {
        JsBridgeActions.saveSeekProofHistorySearchList(this, newsId);
    }

    @Override
    public void proofToPage(String columnid) {
        JsBridgeActions.proofToPage(this, columnid);
    }

    @Override
    public void openUrlFromEquityPlatform(String newsId) {
        JsBridgeActions.openUrlFromEquityPlatform(this, newsId);
    }

    @Override
    public void getDeviceID() {
        JsBridgeActions.getDeviceID(this);
    }

    @Override
    public void login(boolean neverLogin) {
        // If the user is already logged in, the ResultEvent handler is called directly to send the
        // user to the page and reload it. If not, quick phone login opens, unless the page passed
        // neverLogin, in which case nothing happens.
        if (AppCacheUtils.checkLoginWithSkip(mContext,false)) {
            this.onEvent(new ResultEvent());
        } else if (!neverLogin) {
            OneLoginHelper2.loginThenNavigate(mContext, "/user/LoginPhoneQuick", null);
        }
    }

    @Subscribe
    public void onEvent(ResultEvent resultEvent) {
        if (null != resultEvent) {
            UserEntity userEntity = AppCacheUtils.getUserEntity(mContext);
            userEntity.userID = userEntity.getUserId() + "";
            String userInfo = new Gson().toJson(userEntity);
            // The JSON is inserted as a literal object argument, not as a quoted string.
            loadJsMothed("xyJSBridgeIn.loginSuccess(" + userInfo + ")");
            // 登录后刷新h5
            mWebView.loadUrl(getNewsDetailUrl());
        }
    }

    @Override
    public void getUserInfo(String userid) {
    }

    @Override
    public void getUserInfoAutoAuthoriz(String userid) {
    }

    @Override
    public void readNews(String content) {
        // A page request to read starts only after audio focus is granted.
        requestAudioFocusPlay(content);
    }

    @Override
    public void readNewsPause() {
        pauseNewsRead();
    }

    @Override
    public void readNewsResume() {
        resumeNewsRead(true);
    }

    @Override
    public void readNewsStop() {
        stopNewsRead();
    }

    @Override
    public void ready() {
        if (activityBridge != null) {
            activityBridge.requestSubmitDataToJs();
        }
    }

    public void releaseAssistant() {
        // Releases audio focus and shows the paused read button, without touching the speech
        // engine itself.
        releaseTheAudioFocus();
        loadJsMothed("xyJSBridgeIn.readNewsPaused()");
    }

    /**
     * Cleared before picture previews open, so onPause leaves page audio alone; set back to true
     * in onResume.
     */
    private boolean isNeedPauseAudio = true;

    @Override
    public void audioNotify() {
        // Native music is paused whenever the page reports its own audio.
        MusicPlayerController.pause();
    }

    @Override
    public void audioPlay(String url) {
        // Page audio is about to play, so every other source stops: music, the floating small
        // window, the inline video and read-aloud.
        MusicPlayerController.pause();
        SmallWinManager.getInstance().dismiss();
        stopVideo();
        pauseNewsRead();
        ParamsBuilder.getInstance()
                .addParam("news_id", mNewsId)
                .addParam("media_url", url)
                .addParam("media_type", "audio")
                .addFlag("click_news_media");
    }

    @Override
    public void executeGesturePage(int index) {
        // Closes a floating small window and removes the inline video before the host switches
        // pages by gesture.
        if (SmallWinManager.getInstance().isFloating()) {
            SmallWinManager.getInstance().close(true);
        }
        removeVideoPlayer();
        if (activityBridge != null) {
            activityBridge.executeGesturePage(index);
        }
    }

    @Override
    public void openAdv(SubQuickAdverEntity adverEntity) {
        // Ignores a null advert. Otherwise it stops reading, opens the advert and reports the
        // click both to StatisticTracker and as a tracking flag.
        if (adverEntity == null) return;
        finishStopNewsRead();
        AdvSkipUtils.skipAdv(mContext, adverEntity);
        StatisticTracker.getInstance().trackAdvClick(String.valueOf(adverEntity.getId()), "detail");
        ParamsBuilder.getInstance()
                .addParam("news_id", mNewsId)
                .addParam("adv_id", String.valueOf(adverEntity.getId()))
                .addParam("adv_url", adverEntity.getAdvUrl())
                .addFlag("click_news_adver");
    }

    @Override
    public void theVote(String newsid, String voteid) {
        // The vote event and the points report need both ids; the tracking flag is logged either
        // way.
        if (!TextUtils.isEmpty(newsid) && !TextUtils.isEmpty(voteid)) {
            EventBus.getDefault().post(new NoticeEvent(newsid, voteid));
            PointsBuryHelper.reportJoinVote(mContext);
        }

        ParamsBuilder.getInstance()
                .addParam("news_id", newsid)
                .addParam("vote_id", voteid)
                .addFlag("click_news_vote");
    }

    @Override
    public void theCollectComment(String newsid, String collectid, String detailid) {
        // Reading stops even when the call then returns for an empty id. The page's ids are stored
        // this way: detailid becomes the entity id and the comment-list key, newsid the collect
        // id, and collectid the collect detail id.
        finishStopNewsRead();
        if (TextUtils.isEmpty(newsid) || TextUtils.isEmpty(collectid) || TextUtils.isEmpty(detailid))
            return;
        NewsDetailEntity newsDetailEntity = new NewsDetailEntity();
        newsDetailEntity.setId(detailid);
        newsDetailEntity.setCollectid(newsid);
        newsDetailEntity.setCollectdetailid(collectid);
        NewsLinkRouter.openCommentListForDoc(getContext(), detailid, CommentEnums.CommentPageType.COLLECTION_DETAIL.getCode(), newsDetailEntity);
    }

    @Override
    public void theRSS(OrderEntity columnEntity) {
        // Subscribes to a column: it shows a toast, logs tracking, posts the OrderEntity and syncs
        // through ChatNavigator. The cache is updated for the news entity's column id when
        // positive, otherwise for its column object's id; if neither is positive, the cache is not
        // updated.
        HToast.show("关注成功");
        ParamsBuilder.getInstance().addParam("news_id", "0")
                .addParam("category_id", "")
                .addParam("is_like", "1")
                .addParam("page_name", "新闻详情")
                .addFlag("click_category_order");
        EventBus.getDefault().post(columnEntity);

        if (activityBridge != null && activityBridge.getNewsEntity() != null) {
            ChatNavigator.getInstance().syncSubscribe(mContext, activityBridge.getNewsEntity(), 1);

            if (activityBridge.getNewsEntity().getColumnid() > 0) {
                AppCacheUtils.updateSubscribe("" + activityBridge.getNewsEntity().getColumnid(), 1);
            } else {
                ColumnEntity column = activityBridge.getNewsEntity().getColumn();
                if (column != null && column.getColumnid() > 0) {
                    AppCacheUtils.updateSubscribe("" + (column).getColumnid(), 1);
                }
            }
        }
    }

    @Override
    public void theCollectDetail(String url) {
        // Opens a collection detail as a new news page with this article's id and the page's URL,
        // then stops reading.
        NewsEntity newsEntity = new NewsEntity();
        newsEntity.setId(mNewsId);
        newsEntity.setDetailurl(url);

        newsEntity.setNewstype(ArticleEnums.ArticleType.COLLECTION_DETAIL.getCode());
        NewsLinkRouter.openNews(mContext, newsEntity);

        finishStopNewsRead();
    }

    @Override
    public void theCollectEdit(String activeid, int activeType, int typeadd, int showusername, int showuseraddress, int showusertel, List<CollectionBean> collectionList) {
        // Passes the collection settings to the submission screen for a result with request code
        // 1001; activeType 4 selects the compose route and any other value the plain one.
        Bundle bundle = new Bundle();
        bundle.putString("activityId", activeid);
        bundle.putInt("collectType", activeType);
        bundle.putInt("userInfoRestriction", typeadd);
        bundle.putInt("userNameRestriction", showusername);
        bundle.putInt("addressRestriction", showuseraddress);
        bundle.putInt("mobileRestriction", showusertel);
        bundle.putParcelableArrayList("collectionBeans", ((ArrayList) (collectionList)));
        if (activeType == 4) {
            RouteNavigator.navigateToForResult(getActivity(), "/news/zhengjiCompose", bundle, 1001);
        } else {
            RouteNavigator.navigateToForResult(getActivity(), "/news/zhengji", bundle, 1001);
        }
        finishStopNewsRead();
    }

    @Override
    public void theReporterHome(String authorid) {
        finishStopNewsRead();
        NewsLinkRouter.openUserJournalList(mContext, authorid);
        ParamsBuilder.getInstance()
                .addParam("news_id", mNewsId)
                .addParam("person_id", authorid)
                .addFlag("click_news_personal");
    }

    @Override
    public void openComment(String newsid) {
        // Opens the comment list for the given id, handing over the host's detail entity when a
        // host is set.
        NewsLinkRouter.openCommentListForDoc(mContext, newsid, CommentEnums.CommentPageType.NEWS_DETAIL.getCode(),
                activityBridge != null ? activityBridge.getDetailEntity() : null);

        ParamsBuilder.getInstance()
                .addParam("news_id", newsid)
                .addFlag("click_news_comment");
    }

    @Override
    public void openAskList(String reporterId) {
        Bundle bundle = new Bundle();
        // reporterId is parsed as a long document id; docType is 6 for the hand-shoot scroll
        // article type and 0 otherwise.
        bundle.putLong("docId", Long.parseLong(reporterId));
        if(getActivityBridge() != null && getActivityBridge().getNewsEntity()!= null
                && getActivityBridge().getNewsEntity().getNewstype().equals(ArticleEnums.ArticleType.HAND_SHOOT_SCROLL.getCode())){
            bundle.putInt("docType", 6);
        } else {
            bundle.putInt("docType", 0);
        }
        RouteNavigator.navigateTo(mContext, "/live/AskReporterMore", bundle);
        ParamsBuilder.getInstance()
                .addParam("news_id", mNewsId)
                .addParam("user_id", AppCacheUtils.getUserIdString(mContext))
                .addFlag("click_news_ask");
        finishStopNewsRead();
    }

    @Override
    public void openReport() {
        RouteNavigator.navigateTo(getContext(), "/user/report", null);
    }

    @Override
    public void openUrl(String title, String url, String description, String image, int type, int to, boolean showTitle) {
        // An empty URL returns before anything else, including the reading stop. Type 0 opens the
        // in-app web page with share and refresh. Any other type hands the URL to the system with
        // ACTION_VIEW, and a missing handler is ignored.
        if(TextUtils.isEmpty(url)) return;
        if (type == 0) {//新闻页打开内置浏览器
            NewsWebPageBuilder.with(mContext).setUrl(url).setTitle(title).setShowShare(true).setShowRefresh(true)
                    .setShowBottomBar(false).setShowTitleBar(showTitle)
                    .setShareUrl(url).setShareTitle(title).setShareContent(description).setShareImage(image)
                    .build().start();
        } else {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                //不做处理
            }
        }
        finishStopNewsRead();
    }

    @Override
    public void openColumn(String columnid) {
        // Stops reading, then opens the column media page. The column is built from an empty
        // Parcel with only its id set, and the call passes whether this page came from an audio
        // page.
        finishStopNewsRead();
        Parcel tempParcel = Parcel.obtain();
        OrderEntity columnEntity= new OrderEntity(tempParcel);
        columnEntity.setId(columnid+"");
        columnEntity.setName("");
        columnEntity.setTopic("");

        RouteNavigator.openAudioMedia(mContext, columnEntity, true, activityBridge.isFormAudioPage());
        ParamsBuilder.getInstance()
                .addParam("news_id", mNewsId)
                .addParam("category_id", columnid)
                .addParam("page_name", "新闻详情")
                .addFlag("click_category");
    }

    @Override
    public void openNews(String newsId, String name, String model, String type, String newsType, int meauthor) {
        // Builds the related article from the page's fields: name becomes the ArId, and a
        // non-empty model is parsed as the integer relid. type and newsType become the news and
        // show types, and meauthor the equity flag.
        finishStopNewsRead();
        NewsEntity newsEntity = new NewsEntity();
        newsEntity.setId(newsId);
        newsEntity.setArId(name);
        if(!TextUtils.isEmpty(model))
            newsEntity.setRelid(Integer.parseInt(model));
        newsEntity.setNewstype(type);
        newsEntity.setShowtype(newsType);
        newsEntity.setIsEquity(meauthor);
        NewsLinkRouter.openNews(mContext, newsEntity, null, null, true);

        ParamsBuilder.getInstance()
                .addParam("news_id", mNewsId)
                .addParam("relnews_id", newsId)
                .addParam("relnews_type", type)
                .addFlag("click_news_relation");
    }

    @Override
    public void checkShareApp(List<String> shareType) {
        // Filters the page's platform list down to installed apps and returns it as hand-built
        // JSON. Example: with "wechat" and "dd" installed the result is
        // {"arrPlat":["wechat","dd"]}; with none installed it is {"arrPlat":[]}.
        List<String> installAppList = new ArrayList<>();
        for (int i = 0; i < shareType.size(); i++) {
            if (AppInstallChecker.isShareAppInstalled(mContext, shareType.get(i))) {
                installAppList.add(shareType.get(i));
            }
        }
        String returnList = "{\"arrPlat\":[";
        for (int j = 0; j < installAppList.size(); j++) {
            // Only the last entry is written without a trailing comma.
            if (j == installAppList.size() - 1) {
                returnList += "\"" + installAppList.get(j) + "\"";
            } else {
                returnList += "\"" + installAppList.get(j) + "\",";
            }
        }
        returnList += "]}";
        loadJsMothed("xyJSBridgeIn.checkResult(" + returnList + ")");
    }

    @Override
    public void onIntercept(boolean isBlock) {
        JsBridgeActions.onIntercept(this, isBlock);
    }

    @Override
    public void updateCollectList() {
        // Broadcasts a PauseEvent; this fragment's own subscriber then calls
        // xyJSBridgeIn.updateCollectList, as do other registered detail pages.
        EventBus.getDefault().post(new PauseEvent());
    }

    @Override
    public void trace(String module, String action, String id, String content) {
        TrackManager.getInstance().trace(module, action, id, content);
    }

    @Override
    public void payReporter(ContentStats contentStats) {
        // Shows the reward dialog for the given stats with pay type 0.
        RewardDialog rewardDialog = new RewardDialog(mContext);
        rewardDialog.setReportRewardEntity(contentStats);
        rewardDialog.setPayType(0);
        rewardDialog.show();
    }

    @Override
    public void readNewsEnd() {
        // The page has ended the reading: the engine stops and the page's end handler is called.
        readingNews = false;
        if(isPlayAudioRes()){
            if(mediaPlayerUtil != null) mediaPlayerUtil.stop();
        }else{
            SpeechSynthesizer.getInstance().stop();
        }
        loadJsMothed("xyJSBridgeIn.readNewsEnd()");
    }

    @Override
    public void getPosition(double left, double top) {
        // Moves the existing inline player to new page coordinates, truncating the fractions. It
        // reuses the player's AbsoluteLayout params, so it applies only to a player placed by
        // playVideo.
        if (gsyVideoPlayer != null) {
            AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) gsyVideoPlayer.getLayoutParams();
            params.x = (int) left;
            params.y = (int) top;
            gsyVideoPlayer.setLayoutParams(params);
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void playVideo(String url, String poster, double left, double top
            , int width, int height) {

        //当前页面,网页中的视频播放流量判断
        if(!NetworkUtils.isWifiConnected()){
            if(!WifiPlaySettings.isNonWifiPlayAllowed()){
                //未允许非wifi环境下播放
                AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                builder.setMessage(getResources().getString(R.string.tips_not_wifi));
                builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                WifiPlaySettings.setNonWifiPlayAllowed(true);
                                dialog.dismiss();
                                playVideo(url, poster, left, top, width, height, false);
                            }
                        });
                builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            } else {
                playVideo(url, poster, left, top, width, height, false);
            }
        } else {
            playVideo(url, poster, left, top, width, height, false);
        }
    }

    public void playVideo(String _url, String _poster,
                             double left, double top, int width, int height,boolean isMostHeightVideo) {
        // MAIN-mode subscribers receive this synchronously when it is posted from the UI thread,
        // so existing inline players are removed before the code below runs.
        EventBus.getDefault().post(new MessageEvent2());
        if (!isUsePreLoadWebView()) {
            // Records in the shared static flag that a video played in a non-preloaded WebView.
            isUnUsePreload = true;
        }
        SmallWinManager.getInstance().dismiss();
        if (gsyVideoPlayer == null) {
            gsyVideoPlayer = new NewsDetailLiveGSYVideoPlayer(mContext);
            if(getActivityBridge() != null
                    && getActivityBridge().getDetailEntity() != null
                    && getActivityBridge().getDetailEntity().getBarrageStatus() == 1){
                gsyVideoPlayer.setBarrangeEnabled(true,0);
                mBarrangeTaggleOpen = true;
            }
        } else {
            // A reused player drops its speed setting and old playback before the new source is
            // built.
            gsyVideoPlayer.resetSpeed();
            gsyVideoPlayer.release();
        }

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(layoutParams);
        params.y = (int) top;
        params.x = (int) left;
        params.height = height;
        params.width = width;
        gsyVideoPlayer.setVideoWidth(width);
        gsyVideoPlayer.setVideoHeight(height);
        gsyVideoPlayer.setLayoutParams(params);
        ViewParent viewGroup = gsyVideoPlayer.getParent();
        // Added only when detached; a player removed by the MessageEvent2 handler above is added
        // back here.
        if (!(viewGroup instanceof ViewGroup)) {
            mWebView.addView(gsyVideoPlayer);
        }
        poster = _poster;
        url = _url;
        initVideoPlayer(_poster, _url);
        pauseNewsRead();
        loadJsMothed("xyJSBridgeIn.audioPaused()");
    }

    /**
     * Builds the player's options: a cover loaded from the poster, this article's play tag and no
     * fullscreen lock. It also sets a callback that handles errors, leaving fullscreen, completion
     * and tracking. It returns without effect when no player exists.
     */
    protected void initVideoPlayer(String poster, String url) {
        if (gsyVideoPlayer == null) return;
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        gsyVideoPlayer.setBarrangePlayerUserActiveListener(mGsyUserActiveListener);
        /**
         * 网页中视频横屏
         */
        if (isMostHeightVideo) {
            gsyVideoPlayer.setFullScreenPlay(true);
        }else{
            gsyVideoPlayer.setFullScreenPlay(false);
        }
        GSYVideoOptionBuilder gsyVideoOption = new LiveVideoOptionBuilder();
        // A new cover view is inflated for each player setup.
        View imageView = LayoutInflater.from(mContext).inflate(R.layout.video_player_cover_default_view, null);
        ImageView view = imageView.findViewById(R.id.iv_player_cover);
        ImageLoader.with(mContext).placeholder(R.drawable.bg_common_default_16_9).load(poster).into(view);
        // Tapping the cover silences the small window and music before refreshing the play state.
        imageView.setOnClickListener(v -> {
            SmallWinManager.getInstance().dismiss();
            MusicPlayerController.pause();
            gsyVideoPlayer.onPlayStateRefresh();
        });

        gsyVideoOption.setThumbImageView(imageView).setUrl(url)
                .setPlayTag(getVideoPlayTag())
                .setNeedLockFull(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        // On error, a player inside the WebView leaves fullscreen first and is
                        // then removed.
                        if (gsyVideoPlayer.getParent() instanceof ViewGroup) {
                            if (gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                                gsyVideoPlayer.onBackFullscreen();
                            }
                            if (mWebView != null && gsyVideoPlayer != null) {
                                mWebView.removeView(gsyVideoPlayer);
                            }
                        }
                    }

                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        // A play start is reported when preparation begins.
                        TrackManager.getInstance().reportVideoPlay(mNewsId, "");
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Barrage data can be applied only after the activity marks the video
                        // prepared; see addBarrages.
                        if (getActivity() instanceof NewsDetailActivity) {
                            ((NewsDetailActivity) getActivity()).isVideoPrepared = true;
                            addBarrages();
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);

                        //横竖屏退出网页视频全屏
                        if (isMostHeightVideo ||
                                ((NewsDetailActivity) getActivity()).isFromRotateLand()) {
                            ((NewsDetailActivity) getActivity()).setFromRotateLand(false);
                            // A tall video, or one that entered fullscreen by rotation, does not
                            // return inline: the player is released and removed, and the page is
                            // reloaded from mWapUrl.
                            if (gsyVideoPlayer != null && gsyVideoPlayer.getParent() instanceof ViewGroup) {
                                gsyVideoPlayer.release();
                                mWebView.removeView(gsyVideoPlayer);
                                mWebView.loadUrl(mWapUrl);
                            }
                        }
                        if (gsyVideoPlayer != null) {
                            // Barrage visibility is restored only for a player that has started;
                            // an idle player is left as it is.
                            boolean playIdle = gsyVideoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_NORMAL;
                            if (!playIdle && mBarrangeTaggleOpen) {
                                gsyVideoPlayer.showBarrage();
                            } else if(!playIdle && !mBarrangeTaggleOpen) {
                                gsyVideoPlayer.hideBarrage();
                            }
                        }
                        FloatingViewManager.getInstance().show(getActivity());

                        // In a vote video dialog, once the posted task runs, the page is asked for
                        // the position so getPosition can move the player back.
                        if(isVoteVideoDialog){
                            gsyVideoPlayer.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadJsMothed("xyJSBridgeIn.getPosition()");
                                }
                            });
                        }
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);

                        // 全屏播放时退出全屏
                        if (gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                            gsyVideoPlayer.onBackFullscreen();
                        }
                        // 播放状态复原
                        stopVideo();
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                        // Every start, pause and resume click, inline or fullscreen, is counted as
                        // a video click.
                        StatisticTracker.getInstance().trackVideoClick(mNewsId);
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                        StatisticTracker.getInstance().trackVideoClick(mNewsId);
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                        StatisticTracker.getInstance().trackVideoClick(mNewsId);
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickStopFullscreen(url, objects);
                        StatisticTracker.getInstance().trackVideoClick(mNewsId);
                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {
                        super.onClickResumeFullscreen(url, objects);
                        StatisticTracker.getInstance().trackVideoClick(mNewsId);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        // The fullscreen title comes from the news detail entity, or from the
                        // hand-shoot entity when only that one is present.
                        if(getActivityBridge() != null && getActivityBridge().getDetailEntity() != null) {
                            gsyVideoPlayer.setTitle(getActivityBridge().getDetailEntity().getLongTopic());
                        }else if(getActivityBridge() != null && getActivityBridge().getHandShootDetailEntity() != null){
                            gsyVideoPlayer.setTitle(getActivityBridge().getHandShootDetailEntity().getTopic());
                        }
                    }

                    @Override
                    public void onComplete(String s, Object... objects) {
                        // Reports the position reached and the total duration, both read before
                        // the superclass handles completion.
                        long watchDuration = gsyVideoPlayer.getGSYVideoManager().getCurrentPosition();
                        long position = gsyVideoPlayer.getGSYVideoManager().getDuration();
                        TrackManager.getInstance().reportVideoDuration(mNewsId, watchDuration, position, "");
                        super.onComplete(s, objects);
                    }
                }).build(gsyVideoPlayer);
        // 独占式播放
        MusicPlayerController.pause();
        gsyVideoPlayer.onPlayStateRefresh();
    }


    @Override
    public void pauseVideo() {
        // Pauses without removing the player.
        if (gsyVideoPlayer != null) {
            gsyVideoPlayer.onVideoPause();
        }
    }

    @Override
    public void stopVideo() {
        if (gsyVideoPlayer != null && mWebView != null) {
            gsyVideoPlayer.hideBarrage();
            if (GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
                GSYVideoManager.releaseAllVideos();
            }
            if (gsyVideoPlayer.getParent() instanceof ViewGroup) {
                mWebView.removeView(gsyVideoPlayer);
                gsyVideoPlayer = null;
            }
        }
    }

    @Override
    public void removeVideoPlayer() {
        if (GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
            GSYVideoManager.releaseAllVideos();
        }
        if (gsyVideoPlayer != null && gsyVideoPlayer.getParent() instanceof ViewGroup) {
            if (mWebView != null) {
                mWebView.removeView(gsyVideoPlayer);
            }
        }
    }

    @Override
    public void closeToast(int millisecondes) {
        // Schedules xyJSBridgeIn.closeToast after the given delay on the calling thread's looper.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadJsMothed("xyJSBridgeIn.closeToast()");
            }
        }, millisecondes);
    }

    @Override
    public void sendComment() {
        CommentSubmitHelper.submitComment();
    }

    @Override
    public void askReporter(String reporterId, String reporterName, String question) {
        if (activityBridge != null) {
            activityBridge.askReporter(reporterId, reporterName, question);
        }
    }

    @Override
    public void getNewsDetail(NewsDetail_h5_static_entity entity) {
        // Before handing the entity to the host, an empty id or docid causes both to be set to
        // this fragment's article id. A null entity is passed on unchanged, and nothing happens
        // without a host.
        if (activityBridge != null)  {
            if(entity != null && (TextUtils.isEmpty(entity.getId())
                    || TextUtils.isEmpty(entity.getDocid()))){
                entity.setId(mNewsId);
                entity.setDocid(mNewsId);
            }
            activityBridge.bindH5SendNewsDetail(entity);
        }
    }

    /**
     * Looks for a player registered under R.id.full_id in the activity's decor view; returns null
     * when the activity, the window or a matching view is absent.
     */
    private ThrowScreenVideoPlayer findThrowScreenPlayer() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity.getWindow() != null
                && activity.getWindow().getDecorView() != null
                && activity.getWindow().getDecorView().findViewById(R.id.full_id) instanceof ThrowScreenVideoPlayer) {
            return (ThrowScreenVideoPlayer) activity.getWindow().getDecorView().findViewById(R.id.full_id);
        }
        return null;
    }

    /**
     * Rebuilds and stores mWapUrl. Preload articles use the pool URL, hand-shoot articles the
     * handshoot path under ApiUrls.H5_APP_BASE_URL, and all others the activity's detail URL.
     * Example: hand-shoot article 123 gives H5_APP_BASE_URL + "handshoot/123".
     */
    private String getNewsDetailUrl() {
        FragmentActivity activity = requireActivity();
        if (activity == null) return mWapUrl;
        if(isPreloadEnuType()) {
            mWapUrl =  WebViewPool.getInstance().buildUrl();
        }else {
            if(((NewsDetailActivity) activity).isHandShootEnu()){
                mWapUrl = ApiUrls.H5_APP_BASE_URL + "handshoot/" + mNewsId;
            }else {
                mWapUrl = ((NewsDetailActivity) activity).buildDetailUrl();
            }
        }
        return mWapUrl;
    }

    /**
     * Both checks delegate to NewsDetailActivity and return false when the fragment is detached or
     * hosted by another activity.
     */
    public boolean isPreloadEnuType() {
        if(getActivity() != null && getActivity() instanceof NewsDetailActivity)
            return ((NewsDetailActivity)getActivity()).isPreloadEnuType();
        return false;
    }
    public boolean isUsePreLoadWebView() {
        if(getActivity() != null && getActivity() instanceof NewsDetailActivity)
            return ((NewsDetailActivity)getActivity()).isUsePreLoadWebView();
        return false;
    }

    /**
     * True only for a news entity whose vote detail has option type 3.
     */
    boolean isVoteVideo() {
        NewsEntity newsEntity = ((NewsDetailActivity) getActivity()).getNewsEntity();
        return newsEntity != null && newsEntity.getVoteDetail() != null
                && newsEntity.getVoteDetail().getOptionType() == 3;
    }

    /**
     * Identifies this article's playback in the shared GSYVideoManager: TAG, then the news id,
     * then the encoded page URL, each part skipped when empty. Comparing against it keeps one page
     * from pausing or releasing another page's video. Because mWapUrl can change after login, the
     * tag can change with it.
     */
    private String getVideoPlayTag() {
        String playTag = VIDEO_TAG;
        if (!TextUtils.isEmpty(mNewsId)) {
            playTag += mNewsId;
        }
        if (!TextUtils.isEmpty(mWapUrl)) {
            playTag += FileNameUtils.encode(mWapUrl);
        }
        return playTag;
    }

    /**
     * Pushes the activity's barrage list into the player only after the video is prepared and only
     * when the list is not empty.
     */
    public void addBarrages() {
        if (null != gsyVideoPlayer) {
            if (((NewsDetailActivity) getActivity()).isVideoPrepared && !((NewsDetailActivity) getActivity()).barrageBeanList.isEmpty()) {
                gsyVideoPlayer.updateData(((NewsDetailActivity) getActivity()).barrageBeanList);
            }
        }
    }

    @Override
    public void playRepoterAnswerVideo(String url, String firstFramePath) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isInit2FullWin", true);
        bundle.putBoolean("isExitOnFullClick", true);
        RouteNavigator.navigateTo(mContext, "/sys/gsyPlayer", bundle);
    }

    @Override
    public void playVr(String url) {
        pauseNewsRead();
        SmallWinManager.getInstance().dismiss();
        MusicPlayerController.pause();
        ShareBean shareBean=null;
        NewsDetailEntity newsDetailEntity=null;
        if (getActivityBridge() != null
                && (newsDetailEntity  =getActivityBridge().getDetailEntity()) != null) {
            shareBean = new ShareBean();
            shareBean.setDocId(newsDetailEntity.getId());
            shareBean.setShareContent(newsDetailEntity.getSummary());
            shareBean.setShareTitle(newsDetailEntity.getTopic());
            shareBean.setShareImageUri(newsDetailEntity.getShareImage());
            shareBean.setShareUri(newsDetailEntity.getShareurl());
        }
        VR_player_activity.launchLive(mContext, url, VR_player_activity.isM3u8Url(url),shareBean);
        ParamsBuilder.getInstance()
                .addParam("news_id", mNewsId)
                .addParam("media_url", url)
                .addParam("media_type", "video")
                .addFlag("click_news_media");
    }

    /**
     * Native entry point for the read button; it dispatches on mSpeechMode through
     * speechPlayOrPause.
     */
    public void speechNews(String content) {
        speechPlayOrPause(content);
    }

    /**
     * INITIAL reports a play event and then reads; STOP reads without that report; PLAYING pauses.
     * Any other mode, which can only be PAUSE since those four are the only values assigned,
     * resumes as if clicked.
     */
    private void speechPlayOrPause(String content) {
        if (mSpeechMode == SPEECH_MODE_INITIAL) {
            TrackManager.getInstance().audioPlay(mNewsId + "");
            readNews(content);
        } else if (mSpeechMode == SPEECH_MODE_STOP) {
            readNews(content);
        } else if (mSpeechMode == SPEECH_MODE_PLAYING) {
            pauseNewsRead();
        } else {
            resumeNewsRead(true);
        }
    }

    public void reload() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    @Override
    public void setSwiperIndex(int selectIndex){
        JsBridgeActions.setSwiperIndex(this, selectIndex);
    }

    //h5重新设置投票，刷新数据
    @Override
    public void setVoteOption(String optionId,String description,String shareTitle) {
        // Stores the vote option, forwards it to the host and removes the inline video; the host
        // must already be set.
        this.optionId = optionId;
        this.description = description;
        this.shareTitle = shareTitle;
        activityBridge.setVoteOption(optionId,description,shareTitle);
        stopVideo();
    }

    @Override
    public void postVote(String questionnaireid, String description, int location) {
        if(getActivity()!= null) {
            try {
                NewsDetailEntity newsDetailEntity;
                if(((NewsDetailActivity)getActivity()).getDetailEntity() != null){
                    newsDetailEntity = (NewsDetailEntity) ((NewsDetailActivity) getActivity()).getDetailEntity().clone();
                    newsDetailEntity.setId(questionnaireid);
                    CommentSubmitHelper.showVoteCommentBar(mContext, newsDetailEntity, result -> loadJsMothed("xyJSBridgeIn.postCommentSuccess(\""+result+"\")"));
                }else{
                    newsDetailEntity = new NewsDetailEntity();
                    newsDetailEntity.setId(questionnaireid);
                    CommentSubmitHelper.showVoteCommentBar(mContext, newsDetailEntity, result -> loadJsMothed("xyJSBridgeIn.postCommentSuccess(\""+result+"\")"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void postComment(String newsid, String description, int location) {
        if(getActivity()!= null) {
            try {
                NewsDetailEntity newsDetailEntity;
                if(((NewsDetailActivity)getActivity()).getDetailEntity() != null){
                    newsDetailEntity = (NewsDetailEntity) ((NewsDetailActivity) getActivity()).getDetailEntity().clone();
                    newsDetailEntity.setId(newsid);
                    CommentSubmitHelper.showVoteCommentBar(mContext, newsDetailEntity, result -> loadJsMothed("xyJSBridgeIn.postCommentSuccess()"));
                }else{
                    newsDetailEntity = new NewsDetailEntity();
                    newsDetailEntity.setId(newsid);
                    CommentSubmitHelper.showVoteCommentBar(mContext, newsDetailEntity, result -> loadJsMothed("xyJSBridgeIn.postCommentSuccess()"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setVoteVideoType(boolean isvideo) {
        isVoteVideoDialog = isvideo;
    }

    @Override
    public void setInputBlur(boolean show) {
        if (activityBridge != null) {
            activityBridge.isShowBottomBar(show);
        }
    }

    /**
     * 打开话题页
     */
    @Override
    public void showHandShootTopicList(String topicName,long topicId,String topicShare,String topicShareImg){
        // Ignores a rapid second tap.
        if(DoubleUtils.isFastDoubleClick())
            return;
        // Opens the topic page with its id, title and share fields through ARouter.
        ARouter.getInstance().build("/handphoto/HandPhotoTopicActivity")
            .withLong(HandPhotoTopicDetailActivity.KEY_BUNDLE_TOPICID,topicId)
            .withString(HandPhotoTopicDetailActivity.KEY_BUNDLE_TITLE,topicName)
                .withString(HandPhotoTopicDetailActivity.KEY_BUNDLE_TOPIC_SHARE,topicShare)
                .withString(HandPhotoTopicDetailActivity.KEY_BUNDLE_TOPIC_SHARE_IMG,topicShareImg)
                .navigation();
    }

    /**
     * 跳到提交页面,以编辑模式重新发稿
     * @param editId    原创id
     */
    @Override
    public void showHandShootPublishView(String editId){
        // "0" means there is nothing to edit; any other value is parsed as a long edit id.
        if("0".equals(editId)){
            return;
        }
        Bundle bundle=new Bundle();
        bundle.putLong("BUNDLE_EDIT_ID",Long.parseLong(editId));
        bundle.putBoolean("BUNDLE_ISEDIT_MODE",true);
        RouteNavigator.navigateTo(mContext, "/handphoto/HandPhotoSubmitActivity",bundle);

        finishStopNewsRead();
    }

    /**
     * 预览文字附件
     * @param index
     * @param fileList
     */
    @Override
    public void previewFiles(int index, ArrayList<PictureBean> fileList) {
        // Opens the attachment viewer, then releases and detaches the inline player without
        // clearing the reference, so the next playVideo reuses it.
        isNeedPauseAudio = false;
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("imageUrls", fileList);
        bundle.putInt("index", index);
        RouteNavigator.navigateTo(mContext, "/handphoto/HandPhotoPictureDetailActivity",bundle);

        if (null != gsyVideoPlayer) {
            gsyVideoPlayer.release();
            if (null != mWebView) {
                mWebView.removeView(gsyVideoPlayer);
            }
        }
        ParamsBuilder.getInstance()
                .addParam("news_id", mNewsId)
                .addParam("media_url", "")
                .addParam("media_type", "image")
                .addFlag("click_news_media");
    }

    /**
     * 预览图片
     * @param index
     * @param image
     */
    @Override
    public void previewImg(int index, ArrayList<PictureBean> image) {
        isNeedPauseAudio = false;
        // isNeedPauseAudio is cleared even when a fast repeat tap returns here.
        if (FastClickUtil.isFastClick()) return;
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("imageUrls", image);
        bundle.putInt("index", index);
        RouteNavigator.navigateTo(mContext, "/picture/detail", bundle);

        ParamsBuilder.getInstance()
                .addParam("news_id", mNewsId)
                .addParam("media_url", "")
                .addParam("media_type", "image")
                .addFlag("click_news_media");

    }

    /**
     * 显示收集用户信息的弹窗
     * @param userNameRestriction 为1时需要姓名
     * @param mobileRestriction   为1时需要手机号
     * @param addressRestriction  为1时需要地址
     */
    @Override
    public void showSurveyUserInfoView(int userNameRestriction, int mobileRestriction, int addressRestriction) {
        // Each field is required only when its restriction is exactly 1. On submit, the three
        // values go back to the page as SurveySubmitInfo JSON through xyJSBridgeIn.surveyUserInfo.
        CollectInfoDialog collectInfoDialog = new CollectInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("userNameRestriction", (userNameRestriction == 1));
        bundle.putBoolean("mobileRestriction", (mobileRestriction == 1));
        bundle.putBoolean("addressRestriction", (addressRestriction == 1));
        collectInfoDialog.setArguments(bundle);
        collectInfoDialog.setListener(new CollectInfoDialog.CollectInfoListener() {
            @Override
            public void onSubmit(String name, String address, String phone) {
                collectInfoDialog.dismiss();
                SurveySubmitInfo submitInfo = new SurveySubmitInfo();
                submitInfo.setName(name);
                submitInfo.setAddress(address);
                submitInfo.setPhone(phone);
                String info = new Gson().toJson(submitInfo);
                loadJsMothed("xyJSBridgeIn.surveyUserInfo(" + info + ")");
            }

            @Override
            public void onCancel() {
                collectInfoDialog.dismiss();
            }
        });
        collectInfoDialog.show(getChildFragmentManager(), "showSurveyUserInfoView");
    }

    /**
     * 进入专题新闻列表页面
     * @param topicName
     */
    @Override
    public void showNewsList(String topicName) {
        // The host's news entity gets its id set to the topic name before being passed to the
        // subject list; without a host the bundle is empty.
        Bundle bundle = new Bundle();
        if(getActivityBridge() != null) {
            NewsEntity newsEntity = getActivityBridge().getNewsEntity();
            if(newsEntity != null)
                newsEntity.setId(topicName);
            bundle.putSerializable("entity",newsEntity);
        }
        RouteNavigator.navigateTo(mContext, "/news/subjectNews",bundle);
        finishStopNewsRead();
    }

    /**
     * Public hook to dismiss the loading view from outside; the page callbacks here skip that step
     * for a preloaded WebView.
     */
    public void showNewsLoadSuccess() {
        if (mEmptyLoad != null) {
            mEmptyLoad.showSuccess();
        }
    }

    /**
     * 小程序跳转
     * @param appId 小程序id
     * @param mpPath  小程序path
     * @param programName 小程序名称
     * @param miniProgramType 小程序类型
     */
    @Override
    public void openMiniProgram(String appId, String mpPath, String programName, int miniProgramType) {
        // Launches the mini program only after the user confirms in the skip dialog.
        MiniProgramSkipDialog miniProgramSkipDialog = new MiniProgramSkipDialog(requireContext(), programName);
        miniProgramSkipDialog.setListener(new MiniProgramSkipDialog.MiniProgramSkipListener() {
            @Override
            public void onSkip() {
                WeChatMiniProgramUtils.launchMiniProgramWithType(requireContext(), appId, mpPath, miniProgramType);
            }
        });
        miniProgramSkipDialog.show();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getOptionId() {
        return optionId;
    }

    public ActivityBridge getActivityBridge() {
        return activityBridge;
    }

    public void setActivityBridge(ActivityBridge activityBridge) {
        this.activityBridge = activityBridge;
    }

    /**
     * Returns the WebView's current URL, or null when there is no WebView.
     */
    public String getUrl() {
        if (mWebView != null) {
            return mWebView.getUrl();
        }
        return null;
    }

    /**
     * Every call from native code to the page goes through here. The script is evaluated with a
     * "javascript:" prefix, the result is discarded, and nothing happens once mWebView is null.
     */
    public void loadJsMothed(String js) {
        if (mWebView != null) {
            mWebView.evaluateJavascript("javascript:"+js, null);
        }
    }

    public void loadUrl(String url) {
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void setData(Object object) {

    }

    /**
     * Static, so it is shared by all instances, and never reset in this class; set when a video
     * plays in a non-preloaded WebView.
     */
    public static boolean isUnUsePreload = false;

    /**
     * Contract the host activity implements to give this fragment article data and to receive its
     * state; attached with setActivityBridge.
     */
    public interface ActivityBridge {

        NewsDetail_h5_static_entity getDetailEntity();

        HandShootNewsDetailEntity getHandShootDetailEntity();

        NewsEntity getNewsEntity();

        boolean isFormAudioPage();

        void askReporter(String reporterId, String reporterName, String questionId);

        void requestSubmitDataToJs();

        void bindH5SendNewsDetail(NewsDetail_h5_static_entity newsDetail);

        /**
         * Receives SPEECH_MODE_* values; the stop paths report SPEECH_MODE_STOP.
         */
        void updateSpeechState(int state);

        void executeGesturePage(int index);

        void isShowBottomBar(boolean b);

        void setVoteOption(String optionId, String description, String shareTitle);
    }
}
