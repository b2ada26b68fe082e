/*
 * Runs the full-screen player page for news audio and album tracks, with a disk-and-cover layout
 * and an alternate TTS cover layout. launchSelf packs its arguments into a sticky ExtrasEvent.
 * initBundle reads them, or a scheme "id", then initWidget binds to MusicPlayerService.
 * onServiceConnected hands the queue to MusicPlayerController and pulls the current track, and
 * later track, phase, status and playlist changes arrive as EventBus events. Each track change
 * asks the presenter for details; handleAudioDetail binds covers, the follow bar, the comment bar
 * and the download state, and setUI picks the layout. Progress arrives through ProgressListener
 * and is drawn only between onStart and onStop, while the dialogs are built lazily and reused.
 */
package net.dravator.mainclient.mvp.ui.voice.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.umeng.socialize.UMShareAPI;
import com.luck.picture.lib.tools.DoubleUtils;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;
import com.dravator.xinhuasdk.widget.dialog.ConfirmDialog;
import com.dravator.xinhuasdk.di.component.AppComponent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.music.PlaybackSpeedOption;
import app.music.SleepTimerOption;
import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.track.StatisticTracker;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.di.component.voice.DaggerAudioPlayDetailComponent;
import net.dravator.mainclient.di.module.voice.VoicePlayDetailModule;
import net.dravator.mainclient.mvp.contract.voice.VoicePlayDetailContract;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.model.entity.voice.AudioData;
import net.dravator.mainclient.mvp.model.entity.voice.AudioDetailData;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;
import net.dravator.mainclient.mvp.model.entity.voice.AudioResource;
import net.dravator.mainclient.mvp.model.entity.voice.SubscribeColumnBean;
import net.dravator.mainclient.mvp.model.event.ExtrasEvent;
import net.dravator.mainclient.mvp.model.event.TimestampEvent;
import net.dravator.mainclient.mvp.presenter.voice.VoicePlayDetailPresenter;
import net.dravator.mainclient.mvp.tools.LinkTextUtils;
import net.dravator.mainclient.mvp.tools.NavBarChecker;
import net.dravator.mainclient.mvp.tools.music.entity.Constants;
import net.dravator.mainclient.mvp.tools.music.entity.MetaChangedEvent;
import net.dravator.mainclient.mvp.tools.music.entity.Music;
import net.dravator.mainclient.mvp.tools.music.entity.PlayModeEvent;
import net.dravator.mainclient.mvp.tools.music.entity.PlaylistEvent;
import net.dravator.mainclient.mvp.tools.music.entity.StatusChangedEvent;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.tools.music.play.ProgressListener;
import net.dravator.mainclient.mvp.tools.music.service.MusicPlayerService;
import net.dravator.mainclient.mvp.tools.music.util.AlarmClockManager;
import net.dravator.mainclient.mvp.tools.music.util.TimeFormatter;
import net.dravator.mainclient.mvp.tools.string.NumberFormatter;
import net.dravator.mainclient.mvp.tools.screenadapter.ScreenAdapter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.ui.book.help.BookDownloadManager;
import net.dravator.mainclient.mvp.ui.book.help.BookImageHelper;
import net.dravator.mainclient.mvp.ui.book.widget.BookPlayQueueFragment;
import net.dravator.mainclient.mvp.ui.news.activity.NewsDetailActivity;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.voice.widget.AlarmClockDialog;
import net.dravator.mainclient.mvp.ui.voice.widget.PlaySpeedDialog;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;
import net.dravator.mainclient.mvp.ui.widget.WebViewPool;
import net.dravator.mainclient.mvp.ui.widget.dialog.MusicControlDialog;
import database.AudioResourceStore;

/**
 * launchSelf navigates by this same path string, so the two literals must match for the launch to
 * reach this activity.
 */
@Route(path = "/voice/AudioPlayDetailActivity")

public class AudioPlayDetailActivity extends HBaseActivity<VoicePlayDetailPresenter> implements
        VoicePlayDetailContract.View, ServiceConnection, ProgressListener,
        AlarmClockDialog.OnAlarmItemClickListener, PlaySpeedDialog.OnSpeedItemClickListener {
    /**
     * Keys of the Bundle carried inside the sticky ExtrasEvent; launchSelf writes every one of
     * them and initBundle reads them back.
     */
    public static final String BUNDLE_KEY_AUDIO_ITEM_QUEUE = "BUNDLE_KEY_AUDIO_ITEM_QUEUE";
    public static final String BUNDLE_KEY_AUDIO_ITEM_POSITION = "BUNDLE_KEY_AUDIO_ITEM_POSITION";
    public static final String BUNDLE_KEY_AUDIO_SPECIAL_ID = "BUNDLE_KEY_AUDIO_SPECIAL_ID";
    public static final String BUNDLE_KEY_AUDIO_PLAY_QUEUE_ID = "BUNDLE_KEY_AUDIO_PLAY_QUEUE_ID";
    public static final String BUNDLE_KEY_AUDIO_PLAY_QUEUE_CACHE = "BUNDLE_KEY_AUDIO_PLAY_QUEUE_CACHE";
    public static final String BUNDLE_KEY_FROM_DOWNLOAD = "BUNDLE_KEY_FROM_DOWNLOAD";
    public static final String BUNDLE_KEY_FROM_AI_AUDIO = "BUNDLE_KEY_FROM_AI_AUDIO";
    public static final String BUNDLE_KEY_AI_AUDIO_ASC = "BUNDLE_KEY_AI_AUDIO_ASC";
    /**
     * Static, so it outlives the instance: initBundle overwrites it from the launch bundle,
     * handleSchemeSkip resets it to 0, and launchSelf(Context) reopens the page with the last
     * value.
     */
    public static long audioDetailId;
    /**
     * Set to true in onConfigurationChanged when the smallest width changes in portrait; no code
     * in this class sets it back to false.
     */
    public static boolean isBeenRotated = false;
    /**
     * Bundle taken from the sticky ExtrasEvent in onAudioBundleEvent; when present, initBundle
     * prefers it over the platform bundle.
     */
    private Bundle mBundle;
    private ArrayList<AudioItem> audioItems;
    /**
     * Index into audioItems of the item to start with; initBundle uses it only when it is below
     * the list size.
     */
    private int position;
    private boolean userPlayQueueCache;
    private String playQueueId;
    /**
     * True for album entries (specialId > 0), but forced false for AI audio and scheme launches;
     * it switches the follow bar, and its click handling, to the album detail instead of the
     * track's column.
     */
    private boolean formAudioSpecialPage;
    /**
     * Id sent with the view and elapse statistics; it starts as the launch item's id and is
     * replaced by each loaded detail's id.
     */
    long mCurrentNewsId;
    /**
     * Album detail delivered by handleAudioSpecialDetail; it is only requested when
     * formAudioSpecialPage is true.
     */
    public AudioDetailData mAudioSpecialData;
    @BindView(R.id.iv_voice_play_bg)
    ImageView ivVoicePlayBg;
    @BindView(R.id.view_cover_disk)
    ImageView viewCoverDisk;
    @BindView(R.id.iv_voice_cover_root)
    CardView cvVoiceCover;
    @BindView(R.id.iv_voice_cover)
    ImageView ivVoiceCover;
    @BindView(R.id.iv_tts_voice_cover)
    ImageView ivTtsVoiceCover;
    @BindView(R.id.tv_voice_title)
    TextView tvVoiceTitle;
    @BindView(R.id.tv_voice_play_time_start)
    TextView tvVoicePlayTimeStart;
    @BindView(R.id.tv_voice_play_time_total)
    TextView tvVoicePlayTimeTotal;
    @BindView(R.id.sb_voice_play_progress)
    SeekBar sbVoicePlayProgress;
    @BindView(R.id.iv_voice_play_pre)
    ImageView ivVoicePlayPre;
    @BindView(R.id.iv_voice_play_seek_back)
    ImageView ivVoicePlaySeekBack;
    @BindView(R.id.iv_voice_play_action)
    ImageView ivVoicePlayOrPauseAction;
    @BindView(R.id.iv_voice_play_seek_to)
    ImageView ivVoicePlaySeekTo;
    @BindView(R.id.iv_voice_play_next)
    ImageView ivVoicePlayNext;
    @BindView(R.id.ll_function_voice_play_tts_type)
    LinearLayout llFunctionVoicePlayTtsType;
    @BindView(R.id.iv_function_voice_play_tts_type)
    ImageView ivFunctionVoicePlayTtsType;
    @BindView(R.id.tv_function_voice_play_tts_type)
    TextView tvFunctionVoicePlayTtsType;
    @BindView(R.id.ll_function_voice_play_download)
    LinearLayout llFunctionVoicePlayDownload;
    @BindView(R.id.iv_function_voice_play_download)
    ImageView ivVoicePlayDownload;
    @BindView(R.id.tv_function_voice_play_download)
    TextView tvVoicePlayDownload;
    @BindView(R.id.ll_function_voice_play_alarm_clock)
    LinearLayout llFunctionVoicePlayAlarmClock;
    @BindView(R.id.tv_function_voice_play_alarm_clock)
    TextView tvFunctionVoicePlayAlarmClock;
    @BindView(R.id.ll_function_voice_play_double_speed)
    LinearLayout llFunctionVoicePlayDoubleSpeed;
    @BindView(R.id.iv_function_voice_play_double_speed)
    ImageView ivFunctionVoicePlayDoubleSpeed;
    @BindView(R.id.tv_function_voice_play_double_speed)
    TextView tvFunctionVoicePlayDoubleSpeed;
    @BindView(R.id.ll_function_voice_play_list_menu)
    LinearLayout llFunctionVoicePlayListMenu;
    @BindView(R.id.tv_voice_attention_action)
    TextView tvVoiceAttentionAction;
    @BindView(R.id.tv_voice_attention_name)
    TextView tvVoiceAttentionName;
    @BindView(R.id.iv_voice_attention_cover)
    ImageView ivVoiceAttentionCover;
    @BindView(R.id.tv_voice_read_full_news)
    TextView tvVoiceReadFullNews;
    @BindView(R.id.tv_ai_statement)
    TextView tv_ai_statement; // AI语音件上方提示
    @BindView(R.id.ll_voice_function_container)
    LinearLayout llVoiceFunctionContainer;
    @BindView(R.id.ll_voice_play_progress_container)
    LinearLayout llVoicePlayProgressContainer;
    @BindView(R.id.rl_voice_attention_container)
    RelativeLayout rlVoiceAttentionContainer;
    @BindView(R.id.bottomCommentBar)
    CommentBottomBar commentBottomBar;
    /**
     * Reused holder that resetDetailBottomBar refills for the comment bar on every loaded detail.
     */
    NewsDetailEntity newsDetailEntity;
    @BindView(R.id.iv_page_back)
    ImageView ivPageBack;
    @BindView(R.id.iv_page_share)
    ImageView ivPageShare;
    @BindView(R.id.rl_title_container)
    RelativeLayout rlTitleContainer;
    @BindView(R.id.root_view)
    RelativeLayout root_view;
    private ConfirmDialog checkNetworkDialog;
    private AlarmClockDialog playAlarmClockDialog;
    private PlaySpeedDialog playSpeedDialog;
    /**
     * Whether the disk is slid open; only the animator end listeners in stateDisk write it.
     */
    private boolean diskStateOpen;
    AnimatorSet closeAnimSet;
    AnimatorSet openAnimSet;
    ObjectAnimator moveOpenLeft;
    ObjectAnimator moveOpenRight;
    ObjectAnimator moveCloseLeft;
    ObjectAnimator moveCloseRight;
    /**
     * Disk slide distance in pixels; stateDisk fills it from 20dp the first time it runs.
     */
    private int openDistance;
    /**
     * Last play state passed to stateDisk, so the disk animates only when playing flips.
     */
    private boolean lastPlayState;
    /**
     * Copied from the current track in setUI; in TTS mode, non-AI tracks skip the disk animation.
     */
    private boolean isTTSPlayMode;
    BookPlayQueueFragment bookPlayQueueDialog;
    /**
     * Starts at 0, so the first portrait configuration change always counts as a width change.
     */
    private int mLastSmallestScreenWidthDp;
    /**
     * Handle from bindToService; onRestart replaces it, and onDestroy unbinds it and nulls it.
     */
    private MusicPlayerController.ServiceBinding mToken;
    private Music mCurrentMusic;
    private AudioDetailData mCurrentVoiceDetail;
    private long mSchemeAudioId;
    /**
     * True until onStart and again after onStop; while true, updateProgress draws nothing.
     */
    private boolean isPagePause = true;

    /**
     * Entry for ordinary queues: not from download, not AI audio, and AI ordering left at the
     * default true by the chain below.
     */
    public static void launchSelf(Context context, ArrayList<AudioItem> audioItemsQueue, int position,
                                  String playQueueId, boolean userPlayQueueCache, long specialId) {
        launchSelf(context, false, audioItemsQueue, position, playQueueId, userPlayQueueCache, specialId, false);
    }

    public static void launchSelf(Context context, ArrayList<AudioItem> audioItemsQueue, int position,
                                  String playQueueId) {
        // Uses the play-queue cache and no album id.
        launchSelf(context, audioItemsQueue, position, playQueueId, true, 0);
    }

    public static void launchSelf(Context context, ArrayList<AudioItem> audioItemsQueue, int position,
                                  String playQueueId, boolean userPlayQueueCache) {
        launchSelf(context, audioItemsQueue, position, playQueueId, userPlayQueueCache, 0);
    }

    public static void launchSelf(Context context) {
        // Reopens with no queue, so onServiceConnected hands nothing to the controller and the
        // page shows whatever the service is already playing, with the last album id.
        launchSelf(context, null, 0, null, false, audioDetailId);
    }

    public static void launchSelf(Context context, boolean isDownload, ArrayList<AudioItem> audioItemsQueue, int position,
                                  String playQueueId, boolean userPlayQueueCache, long specialId, boolean isFromAiAudio) {
        // Fills in ascending AI order for callers that don't choose it.
        launchSelf(context, isDownload, audioItemsQueue, position, playQueueId, userPlayQueueCache, specialId, isFromAiAudio, true);
    }

    public static void launchSelfByAudio(Context context, ArrayList<AudioItem> audioItemsQueue, int position,
                                         String playQueueId, boolean userPlayQueueCache) {
        // Defaults the AI list to ascending order.
        launchSelfByAudio(context, audioItemsQueue, position, playQueueId, userPlayQueueCache, true);
    }

    public static void launchSelfByAudio(Context context, ArrayList<AudioItem> audioItemsQueue, int position,
                                         String playQueueId, boolean userPlayQueueCache, boolean isAiAudioAsc) {
        // Marks the launch as AI audio, which makes initBundle ignore the album id.
        launchSelf(context, false, audioItemsQueue, position, playQueueId, userPlayQueueCache, 0, true, isAiAudioAsc);
    }

    public static void launchSelf(Context context, boolean isDownload, ArrayList<AudioItem> audioItemsQueue, int position,
                                  String playQueueId, boolean userPlayQueueCache, long specialId, boolean isFromAiAudio, boolean isAiAudioAsc) {
        // A null context ends the launch silently, with no event posted.
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_AUDIO_ITEM_QUEUE, audioItemsQueue);
        bundle.putLong(BUNDLE_KEY_AUDIO_SPECIAL_ID, specialId);
        bundle.putInt(BUNDLE_KEY_AUDIO_ITEM_POSITION, position);
        bundle.putString(BUNDLE_KEY_AUDIO_PLAY_QUEUE_ID, playQueueId);
        bundle.putBoolean(BUNDLE_KEY_AUDIO_PLAY_QUEUE_CACHE, userPlayQueueCache);
        bundle.putBoolean(BUNDLE_KEY_FROM_DOWNLOAD, isDownload);
        bundle.putBoolean(BUNDLE_KEY_FROM_AI_AUDIO, isFromAiAudio);
        bundle.putBoolean(BUNDLE_KEY_AI_AUDIO_ASC, isAiAudioAsc);
        // Arguments travel as a sticky event, not Intent extras; onAudioBundleEvent receives the
        // latest one when the activity subscribes, and onDestroy removes every sticky event from
        // the default bus.
        EventBus.getDefault().postSticky(new ExtrasEvent(bundle));
        RouteNavigator.navigateTo(context, "/voice/AudioPlayDetailActivity", null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must run before super.onCreate, because the platform rejects window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Sticky events and the progress listener are released before super.onDestroy, and the
        // service binding after it.
        EventBus.getDefault().removeAllStickyEvents();
        MusicPlayerService.removeProgressListener(this);
        super.onDestroy();
        // mToken is null if the service was never bound, which skips the unbind.
        if (mToken != null) {
            MusicPlayerController.unbindFromService(mToken);
            mToken = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int smallestScreenWidthDp = newConfig.smallestScreenWidthDp;
        // smallestScreenWidthDp does not change on a plain rotation, so this fires only when the
        // width class itself changes (say 411 to 600) and the new orientation is portrait; the
        // WebView pool is then cleared.
        if (smallestScreenWidthDp != mLastSmallestScreenWidthDp
                && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            WebViewPool.getInstance().clearPool();
            isBeenRotated = true;
        }
        // Stored on every call, including landscape ones, so the next comparison is against the
        // latest width.
        mLastSmallestScreenWidthDp = smallestScreenWidthDp;
    }

    private boolean checkMusicIsAiAudio(Music music) {
        // The loaded detail's zone-audio flag takes priority over the track's own marker; a null
        // music gives false through the instanceof test.
        if (mCurrentVoiceDetail != null && mCurrentVoiceDetail.isZoneAudioProvide()) {
            return true;
        }

        return music instanceof AudioItem && ((AudioItem) music).isFromAiAudio();
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // The sticky bundle wins; the platform bundle is used only when no event arrived, and then
        // only the scheme "id" fills fields, the others keeping their defaults.
        if (mBundle != null) {
            audioItems = (ArrayList<AudioItem>) mBundle.getSerializable(BUNDLE_KEY_AUDIO_ITEM_QUEUE);
            position = mBundle.getInt(BUNDLE_KEY_AUDIO_ITEM_POSITION);
            playQueueId = mBundle.getString(BUNDLE_KEY_AUDIO_PLAY_QUEUE_ID);
            userPlayQueueCache = mBundle.getBoolean(BUNDLE_KEY_AUDIO_PLAY_QUEUE_CACHE);
            // A missing key gives 0, which makes formAudioSpecialPage false.
            audioDetailId = mBundle.getLong(BUNDLE_KEY_AUDIO_SPECIAL_ID, 0);
            formAudioSpecialPage = audioDetailId > 0;
            fromDownload = mBundle.getBoolean(BUNDLE_KEY_FROM_DOWNLOAD);
            fromAiAudio = mBundle.getBoolean(BUNDLE_KEY_FROM_AI_AUDIO);
            // Ascending is the default when the key is missing.
            aiAudioAsc = mBundle.getBoolean(BUNDLE_KEY_AI_AUDIO_ASC, true);

            //AI音件页面跳转
            if (fromAiAudio) {
                // An AI launch never shows album data, even if a special id was passed.
                formAudioSpecialPage = false;
            }

            //页面入口
            if (null != audioItems && position < audioItems.size()) {
                mCurrentNewsId = audioItems.get(position).getId();
            }
            //处理scheme跳转
            handleSchemeSkip(mBundle);

            return super.initBundle(mBundle);
        } else if (bundle != null) {
            //处理scheme跳转
            handleSchemeSkip(bundle);
            return super.initBundle(bundle);
        } else {
            // With neither bundle there is nothing to set up, so false is passed back to the
            // caller.
            return false;
        }
    }

    /**
     * Scheme 跳转
     */
    private void handleSchemeSkip(Bundle bundle) {
        // A scheme "id" of "123" becomes a one-item queue holding AudioItem 123 at position 0,
        // with no queue cache and no album. A value of 0 or below changes nothing, and a
        // non-numeric value throws in Long.valueOf, which is caught and printed, leaving every
        // field as it was.
        String audioId = bundle.getString("id");
        if (!TextUtils.isEmpty(audioId)) {
            try {
                mSchemeAudioId = Long.valueOf(audioId);
                if (mSchemeAudioId > 0) {
                    audioItems = new ArrayList<>();
                    AudioItem audioItem = new AudioItem();
                    audioItem.setId(mSchemeAudioId);
                    audioItems.add(audioItem);
                    position = 0;
                    playQueueId = Constants.generatePlayQueueId(true, AudioPlayDetailActivity.class.getSimpleName(), mSchemeAudioId);
                    userPlayQueueCache = false;
                    audioDetailId = 0;
                    formAudioSpecialPage = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        // UI setup runs inside the base class's creation path, after the bundle has been read, so
        // the flags used below are already set.
        super.initWidget(savedInstanceState);
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setLightMode(this, false);
        StatusBarUtils.setStatusBarPadding(this, rlTitleContainer);
        FontManager.getInstance().applyMediumBoldTypeface(tvVoiceTitle);
        // The music control dialog opens only when both the cached setting and the service's
        // extra-start flag are on.
        if (AppCacheUtils.isMusicPlayControlShown(this) && MusicPlayerService.sEnableExtraStart) {
            MusicControlDialog controlDialog = new MusicControlDialog(this);
            controlDialog.show();
        }
        // Only album entries fetch album detail; the result returns in handleAudioSpecialDetail.
        if (formAudioSpecialPage && AudioPlayDetailActivity.audioDetailId > 0) {
            mPresenter.getAudioSpecialDetail(AudioPlayDetailActivity.audioDetailId);
        }
        tvVoiceTitle.setSelected(true);
        // The phase is synced first, so applySubAudioUiVisibility below hides controls if an intro
        // is already playing.
        syncSubAudioPlayingState();
        // No track is known yet, so non-AI entries start in the TTS cover layout and AI entries
        // start in the disk layout; setUI corrects this once a track arrives.
        applyDetailUiDifference(!fromAiAudio);
        applySubAudioUiVisibility();
        // Restores the saved summary/full choice to the button and writes it back to Constants.
        setTtsType(Constants.ttsTypeSummary());
        // The rest of the setup happens in onServiceConnected, once the binding completes.
        mToken = MusicPlayerController.bindToService(this, this);
        // A default background is shown until a track's cover arrives; the loader's callback may
        // run off the main thread, so the image is set through runOnUiThread.
        BookImageHelper.loadDrawable(this,
                null,
                R.drawable.bg_common_default_3_4,
                drawable -> runOnUiThread(() -> ivVoicePlayBg.setImageDrawable(drawable)));
    }

    public boolean isShowVoiceSwitchByGlobalReport() {
        // True only for a global-report track that has both a full and a summary audio URL, the
        // case where switching between them makes sense.
        return mCurrentMusic != null && mCurrentMusic.isGlobalReport() && !TextUtils.isEmpty(mCurrentMusic.getMusicUrl()) && !TextUtils.isEmpty(mCurrentMusic.getSummaryMusicUrl());
    }

    private void applyDetailUiDifference(boolean showVoiceSwitch) {
        // The TTS-type button follows three cases: shown for a switchable global report, hidden
        // for direct-supply zone audio, and shown otherwise.
        if (isShowVoiceSwitchByGlobalReport()) {
            llFunctionVoicePlayTtsType.setVisibility(View.VISIBLE);
        } else {
            if (mCurrentMusic != null && mCurrentMusic.isZoneAudioDirectSupply()) {
                llFunctionVoicePlayTtsType.setVisibility(View.GONE);
            } else {
                llFunctionVoicePlayTtsType.setVisibility(View.VISIBLE);
            }
        }
        // Every view is made visible first, so each call decides the whole layout no matter which
        // mode ran before.
        llFunctionVoicePlayDoubleSpeed.setVisibility(View.VISIBLE);
        llFunctionVoicePlayDownload.setVisibility(View.VISIBLE);
        llVoicePlayProgressContainer.setVisibility(View.VISIBLE);
        viewCoverDisk.setVisibility(View.VISIBLE);
        cvVoiceCover.setVisibility(View.VISIBLE);
        ivVoiceCover.setVisibility(View.VISIBLE);
        ivTtsVoiceCover.setVisibility(View.VISIBLE);
        ivVoicePlaySeekBack.setVisibility(View.VISIBLE);
        ivVoicePlaySeekTo.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams functionLp = (RelativeLayout.LayoutParams) llVoiceFunctionContainer.getLayoutParams();
        // The old BELOW anchor is removed before the new one is added, so the function row is
        // anchored to exactly one view.
        functionLp.removeRule(RelativeLayout.BELOW);
        // true gives the TTS layout: function row under the TTS cover, with disk, speed, download,
        // progress and seek controls hidden. false gives the disk layout, with only the TTS cover
        // hidden.
        if (showVoiceSwitch) {
            functionLp.addRule(RelativeLayout.BELOW, R.id.iv_tts_voice_cover);
            llFunctionVoicePlayDoubleSpeed.setVisibility(View.GONE);
            llFunctionVoicePlayDownload.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the space these controls take, so the play buttons
            // don't move between modes.
            llVoicePlayProgressContainer.setVisibility(View.INVISIBLE);
            viewCoverDisk.setVisibility(View.GONE);
            cvVoiceCover.setVisibility(View.GONE);
            ivVoiceCover.setVisibility(View.GONE);
            ivVoicePlaySeekBack.setVisibility(View.INVISIBLE);
            ivVoicePlaySeekTo.setVisibility(View.INVISIBLE);
        } else {
            functionLp.addRule(RelativeLayout.BELOW, R.id.iv_voice_cover_root);
            ivTtsVoiceCover.setVisibility(View.GONE);
        }
        llVoiceFunctionContainer.setLayoutParams(functionLp);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_voice_play_detail;
    }

    @Override
    public Resources getResources() {
        // Every resource lookup on this page, layout inflation included, goes through
        // ScreenAdapter.adapt with 667.
        return ScreenAdapter.adapt(super.getResources(), 667);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger graph with a module bound to this view, which injects mPresenter; it
        // must run before mPresenter is used in initWidget.
        DaggerAudioPlayDetailComponent
                .builder()
                .appComponent(appComponent)
                .module(new VoicePlayDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // checkNotNull enforces the @NonNull contract before the message is toasted.
        LogUtils2.checkNotNull(message);
        ToastUtils2.show(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        // The contract's navigation and loading callbacks below all delegate to LoadMoreHelper.
        LoadMoreHelper.launchActivity(this, intent);
    }

    @Override
    public void killMyself() {
        LoadMoreHelper.killMyself(this);
    }

    @Override
    public void noMoreData(boolean noMore) {
        LoadMoreHelper.noMoreData(this, noMore);
    }

    @Override
    public void showLoading() {
        LoadMoreHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadMoreHelper.hideLoading(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAudioBundleEvent(ExtrasEvent event) {
        // A null event leaves any earlier bundle in place.
        if (null != event) {
            mBundle = event.getExtras();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMetaChangedEvent(MetaChangedEvent event) {
        if (event != null && event.getMusic() != null) {
            // The same Boolean goes in as both the "settled" flag and the value, so a null hasNext
            // or hasPre leaves that button enabled rather than failing.
            setPreAndNext(event.getHasNext(), event.getHasNext(),
                    event.getHasPre(), event.getHasPre());
            // Each event carrying a track replaces the current one; initServiceData also calls
            // this method directly with an event it builds itself.
            mCurrentMusic = event.getMusic();
            if (mCurrentMusic != null) {
                // The previous track's AI statement is cleared before the new detail is requested,
                // and handleAudioDetail shows it again if it applies.
                tv_ai_statement.setVisibility(View.GONE);
                tv_ai_statement.setText("");
                // Detail is looked up by the track's album id, and the result arrives in
                // handleAudioDetail.
                mPresenter.getAudioDetail(mCurrentMusic.getMusicAlbumId());
                setUI();
            }
        } else {
            //默认图
            BookImageHelper.loadDrawable(this,
                    null,
                    R.drawable.bg_common_default_3_4,
                    drawable -> runOnUiThread(() -> ivVoicePlayBg.setImageDrawable(drawable)));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayPhaseEvent(MusicPlayerService.PhaseEvent event) {
        new StringBuilder().append("==== AudioPhase ==== 收到 PlayPhaseEvent，isSubAudioPlaying = ").append(event.inPhaseIntro);
        // inPhaseIntro is true while the intro sub-audio plays; setUI then hides the progress,
        // function and seek controls.
        mIsSubAudioPlaying = event.inPhaseIntro;
        setUI();
    }

    /**
     * Intro-phase flag, written by PhaseEvent and by polling the service in
     * syncSubAudioPlayingState.
     */
    private boolean mIsSubAudioPlaying = false;

    private void setUI() {
        // With no track there is no mode to choose, so the current layout stays.
        if (mCurrentMusic == null) return;
        // The phase is re-read from the service so that a missed PhaseEvent cannot leave the
        // controls hidden or shown by mistake.
        syncSubAudioPlayingState();
        isTTSPlayMode = mCurrentMusic.isTTSMode();
        // The function row is shown again here because applySubAudioUiVisibility hides it and
        // neither layout method restores it.
        llVoiceFunctionContainer.setVisibility(View.VISIBLE);
        // AI tracks always get the disk layout; other tracks get the TTS layout in TTS mode.
        // Example: a TTS news item gives applyDetailUiDifference(true), so the disk and seek
        // buttons are hidden.
        if (checkMusicIsAiAudio(mCurrentMusic)) {
            showAiAudioUI();
        } else {
            applyDetailUiDifference(mCurrentMusic.isTTSMode());
        }
        // Applied last, because it only hides views and must override what the layout step just
        // made visible.
        applySubAudioUiVisibility();
    }

    private void showAiAudioUI() {
        // Matches applyDetailUiDifference(false), except that hiding the TTS-type button depends
        // on the loaded detail's zone-audio flag, not the track's direct-supply flag.
        if (isShowVoiceSwitchByGlobalReport()) {
            llFunctionVoicePlayTtsType.setVisibility(View.VISIBLE);
        } else {
            if (mCurrentVoiceDetail != null && mCurrentVoiceDetail.isZoneAudioProvide()) {
                llFunctionVoicePlayTtsType.setVisibility(View.GONE);
            } else {
                llFunctionVoicePlayTtsType.setVisibility(View.VISIBLE);
            }
        }
        llFunctionVoicePlayDoubleSpeed.setVisibility(View.VISIBLE);
        llFunctionVoicePlayDownload.setVisibility(View.VISIBLE);
        llVoicePlayProgressContainer.setVisibility(View.VISIBLE);
        viewCoverDisk.setVisibility(View.VISIBLE);
        cvVoiceCover.setVisibility(View.VISIBLE);
        ivVoiceCover.setVisibility(View.VISIBLE);
        ivTtsVoiceCover.setVisibility(View.VISIBLE);
        ivVoicePlaySeekBack.setVisibility(View.VISIBLE);
        ivVoicePlaySeekTo.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams functionLp = (RelativeLayout.LayoutParams) llVoiceFunctionContainer.getLayoutParams();
        functionLp.removeRule(RelativeLayout.BELOW);
        functionLp.addRule(RelativeLayout.BELOW, R.id.iv_voice_cover_root);
        ivTtsVoiceCover.setVisibility(View.GONE);
        llVoiceFunctionContainer.setLayoutParams(functionLp);
    }

    private void applySubAudioUiVisibility() {
        // Only hides views; the layout methods called from setUI are what make them visible again
        // once the intro ends.
        if (mIsSubAudioPlaying) {
            llVoicePlayProgressContainer.setVisibility(View.INVISIBLE);
            llVoiceFunctionContainer.setVisibility(View.INVISIBLE);
            ivVoicePlaySeekBack.setVisibility(View.INVISIBLE);
            ivVoicePlaySeekTo.setVisibility(View.INVISIBLE);
        }
    }

    private AudioResource getAudioResourceByAiData(AudioItem item) {
        // The album id serves as the resource id. The first AudioData URL, when present, replaces
        // the item's own audio URL, and the download flag is preset when that URL and id are
        // already cached.
        long id = item.getMusicAlbumId();
        String url = item.getAudioUrl();
        if (null != item.getAudios() && !item.getAudios().isEmpty()) {
            url = ((AudioData) item.getAudios().get(0)).getUrl();
        }
        AudioResource save = new AudioResource();
        if (BookDownloadManager.getInstance().isVoiceCached(url, id)) {
            save.setDownload(true);
        }
        save.setId(id);
        save.setUrl(url);
        save.setAlbumId(item.getMusicAlbumId());
        save.setCover(item.getMusicCover());
        save.setTitle(item.getTitle());
        save.setShareImage(item.getShareImg());
        return save;
    }

    @Nullable
    private AudioResource getCurrentDownloadAudio() {
        // Two sources: first the detail's audio whose id equals the current track's id (ids 7 and
        // 8, current 8, gives resource 8); failing that, an AudioItem with a URL is converted.
        // Otherwise null.
        if (mCurrentVoiceDetail != null) {
            List<AudioResource> audios = mCurrentVoiceDetail.getAudios();
            if (audios != null && !audios.isEmpty() && mCurrentMusic != null) {
                for (AudioResource audio : audios) {
                    if (audio != null && audio.getId() == mCurrentMusic.getMusicId()) {
                        return audio;
                    }
                }
            }
        }
        if (mCurrentMusic instanceof AudioItem && !TextUtils.isEmpty(mCurrentMusic.getMusicUrl())) {
            return getAudioResourceByAiData((AudioItem) mCurrentMusic);
        }
        return null;
    }

    private void syncCurrentDownloadAudioInfo(@NonNull AudioResource audio) {
        // Reads the controller's current track fresh, so the saved record carries the playing
        // track's cover, share image and album id; with no current track, the resource is left
        // unchanged.
        Music current = MusicPlayerController.getCurrentMusic();
        if (current == null) return;
        audio.setCover(current.getMusicCover());
        audio.setShareImage(current.getMusicShareImage());
        audio.setAlbumId(current.getMusicAlbumId());
    }

    private void syncSubAudioPlayingState() {
        // With no service instance, the flag keeps its previous value.
        MusicPlayerService service = MusicPlayerService.getInstance();
        if (service != null) {
            mIsSubAudioPlaying = service.isInAudioPhaseIntro();
        }
    }

    private void downloadCurrent() {
        // A missing resource or URL ends with a toast and no download.
        AudioResource audio = getCurrentDownloadAudio();
        if (audio == null || TextUtils.isEmpty(audio.getUrl())) {
            HToast.show("音频下载链接无效");
            return;
        }
        syncCurrentDownloadAudioInfo(audio);
        // Cached and in-progress downloads only refresh the button and toast, so a second tap
        // never starts a duplicate download.
        if (BookDownloadManager.getInstance().isVoiceCached(audio.getUrl(), audio.getId())) {
            updateDownloadButtonState();
            HToast.show("已下载完成");
            return;
        }
        if (BookDownloadManager.getInstance().isVoiceDownloading(audio.getUrl(), audio.getId())) {
            updateDownloadButtonState();
            HToast.show("正在下载");
            return;
        }
        // The counters are fields shared across the whole page; starting a download resets them
        // for a single item.
        total = 1;
        completed = 0;
        success = 0;
        fail = 0;
        // The button is disabled before the request starts, so repeated taps are ignored until a
        // callback updates it.
        showDownloadingState();
        HToast.show("正在下载");
        BookDownloadManager.getInstance().downloadVoice(audio.getUrl(), audio.getId(), new BookDownloadManager.DownloadCallback() {
            @Override
            public void onStart() {
                showDownloadingState();
            }

            @Override
            public void onProgress(float progress, long total) {
            }

            // The local file path is stored with the resource before the button is refreshed, so
            // updateDownloadButtonState sees the cached state.
            @Override
            public void onSuccess(File voiceFile) {
                success++;
                completed++;
                audio.setDownload(true);
                audio.setLocSaveUrl(voiceFile.getAbsolutePath());
                AudioResourceStore.getInstance(AudioPlayDetailActivity.this).save(audio);
                updateDownloadButtonState();
                HToast.show("已下载完成");
            }

            @Override
            public void onError(String message) {
                completed++;
                fail++;
                updateDownloadButtonState();
                // With total 1 and success 0, the toast reports 0 succeeded and 1 failed.
                HToast.show("下载完成" + success + "首,下载失败" + (AudioPlayDetailActivity.this.total - success) + "首");
            }
        });
    }

    private void checkNetworkDownload() {
        // On Wi-Fi the download starts at once; on any other network the confirm dialog asks
        // first, and its confirm button calls downloadCurrent.
        if (DensityUtils.isWifiConnected(this)) {
            downloadCurrent();
        } else {
            if (checkNetworkDialog == null) {
                initCheckNetworkDialog();
            }
            checkNetworkDialog.show();
        }
    }

    private void initCheckNetworkDialog() {
        if (checkNetworkDialog == null) {
            // Built once and not cancelable, so the dialog closes only through one of its two
            // buttons.
            checkNetworkDialog = new ConfirmDialog.ConfirmDialogBuilder(this)
                    .setCancelable(false)
                    .setMessage(getString(R.string.confirm_mobile_network))
                    .setMessageSize(16)
                    .setMessageColor(ContextCompat.getColor(this, R.color.black_common_color))
                    .setMessagePadding(40, 40, 40, 40)
                    .setNegativeText("取消")
                    .setPositiveText("确定")
                    .setNegativeColor(R.color.ios_system_blue)
                    .setPositiveColor(R.color.ios_system_blue)
                    .setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onInput(String result) {
                        }

                        @Override
                        public void onCancel() {
                            checkNetworkDialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            downloadCurrent();
                        }
                    })
                    .build();
        }
    }

    private String getBlurCoverImage(Music music) {
        // Cover priority: the detail's cover when the detail belongs to this track and is zone
        // audio or has no audio list; then the track cover in TTS mode; otherwise the share image,
        // and finally attentionImage, which bindAttentionBar fills.
        if (mCurrentVoiceDetail != null && music.getMusicId() == mCurrentVoiceDetail.getId()) {
            if (mCurrentVoiceDetail.isZoneAudio()) {
                return mCurrentVoiceDetail.getCover();
            }
            if (mCurrentVoiceDetail.getAudios() == null || mCurrentVoiceDetail.getAudios().size() == 0) {
                return mCurrentVoiceDetail.getCover();
            }
        }
        if (music == null) return null;
        if (music.isTTSMode()) {
            return music.getMusicCover();
        } else {
            if (!TextUtils.isEmpty(music.getMusicShareImage())) return music.getMusicShareImage();
            return attentionImage;
        }
    }

    private void showDownloadingState() {
        // Shows the in-progress label and disables the button until updateDownloadButtonState runs
        // again.
        ivVoicePlayDownload.setImageResource(R.mipmap.voice_play_resource_download);
        tvVoicePlayDownload.setText(R.string.now_download);
        llFunctionVoicePlayDownload.setEnabled(false);
    }

    private void updateDownloadButtonState() {
        // Without a usable resource, the button stays enabled, so a tap reaches downloadCurrent
        // and its invalid-link toast.
        AudioResource audio = getCurrentDownloadAudio();
        if (audio == null || TextUtils.isEmpty(audio.getUrl())) {
            ivVoicePlayDownload.setImageResource(R.mipmap.voice_play_resource_download);
            tvVoicePlayDownload.setText(R.string.voice_detail_download);
            llFunctionVoicePlayDownload.setEnabled(true);
            return;
        }
        // Cached gives disabled "downloaded", in progress gives disabled "downloading", and
        // anything else gives an enabled download button.
        if (BookDownloadManager.getInstance().isVoiceCached(audio.getUrl(), audio.getId())) {
            ivVoicePlayDownload.setImageResource(R.mipmap.voice_play_resource_downloaded);
            tvVoicePlayDownload.setText(R.string.voice_detail_already_download);
            llFunctionVoicePlayDownload.setEnabled(false);
        } else if (BookDownloadManager.getInstance().isVoiceDownloading(audio.getUrl(), audio.getId())) {
            ivVoicePlayDownload.setImageResource(R.mipmap.voice_play_resource_download);
            tvVoicePlayDownload.setText(R.string.now_download);
            llFunctionVoicePlayDownload.setEnabled(false);
        } else {
            ivVoicePlayDownload.setImageResource(R.mipmap.voice_play_resource_download);
            tvVoicePlayDownload.setText(R.string.voice_detail_download);
            llFunctionVoicePlayDownload.setEnabled(true);
        }
    }

    private void resetDetailBottomBar(AudioDetailData entity) {
        // A null entity leaves the bar as it was.
        if (null != entity) {
            if (newsDetailEntity == null) {
                newsDetailEntity = new NewsDetailEntity();
            }

            AppConfigEntity appEntity = AppCacheUtils.getAppConfig(MainApplication.getInstance());
            // A missing app config counts as comments allowed; a commentStatus of 0 hides the bar
            // and returns before the holder is touched.
            boolean isAllowComment = appEntity != null ? appEntity.allowComment() : true;
            if (isAllowComment && entity.getCommentStatus() != 0) {
                commentBottomBar.setVisibility(View.VISIBLE);
            } else {
                commentBottomBar.setVisibility(View.GONE);
                return;
            }

            newsDetailEntity.setCommentStatus(entity.getCommentStatus() + "");
            newsDetailEntity.setId(String.valueOf(entity.getId()));
            newsDetailEntity.setNewstype(entity.getType());
            // The comment count is formatted by NumberFormatter before the bar shows it.
            newsDetailEntity.setComment(NumberFormatter.format(entity.getCommentCount()));
            commentBottomBar.show(newsDetailEntity, CommentBottomBar.DetailShowType.AUDIO_PLAY_TYPE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayListChangedEvent(final PlaylistEvent event) {
        if (event != null) {
            // Same mapping as onMetaChangedEvent, so a playlist edit refreshes the previous and
            // next buttons without a track change.
            setPreAndNext(event.getHasNext(), event.getHasNext(),
                    event.getHasPre(), event.getHasPre());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayModeChangedEvent(final PlayModeEvent event) {
    }

    private void setPreAndNext(Boolean hasNextSettled, Boolean hasNext, Boolean hasPreSettled,
                               Boolean hasPre) {
        // Both buttons are first reset to enabled, then disabled only when their flag is known and
        // false. Example: hasNext=false and hasPre=true greys out next and leaves previous
        // enabled.
        ivVoicePlayNext.setImageResource(R.mipmap.voice_book_play_next);
        ivVoicePlayPre.setImageResource(R.mipmap.voice_book_play_pre);
        ivVoicePlayNext.setEnabled(true);
        ivVoicePlayPre.setEnabled(true);
        if (hasNextSettled != null && !hasNext) {
            ivVoicePlayNext.setImageResource(R.mipmap.voice_book_play_next_un_used);
            ivVoicePlayNext.setEnabled(false);
        }
        if (hasPreSettled != null && !hasPre) {
            ivVoicePlayPre.setImageResource(R.mipmap.voice_book_play_pre_un_used);
            ivVoicePlayPre.setEnabled(false);
        }
    }

    private void setTtsType(boolean isSummary) {
        // Updates the icon and label and stores the choice in Constants, which holds the
        // summary/full mode read elsewhere.
        ivFunctionVoicePlayTtsType.setImageResource(isSummary ? R.mipmap.voice_play_news_summary : R.mipmap.voice_play_news_full);
        tvFunctionVoicePlayTtsType.setText(isSummary ? R.string.voice_tts_type_news_summary : R.string.voice_tts_type_news_full);
        Constants.setTtsType(isSummary);
    }

    private void changeTtsMode() {
        // Flips the stored mode; the click handler follows this with playNext.
        boolean isSummary = Constants.ttsTypeSummary();
        setTtsType(!isSummary);
    }

    private void skipNewsDetail() {
        // Needs a loaded detail, whose id opens the article as picture-text.
        if (mCurrentVoiceDetail == null) {
            return;
        }

        NewsEntity entity = new NewsEntity();
        entity.setId(String.valueOf(mCurrentVoiceDetail.getId()));
        entity.setNewstype(ArticleEnums.ArticleType.PICTURE_TXT.getCode());
        NewsDetailActivity.launchSelf(this, entity, null, true);
    }

    /**
     * Follow-bar image, set by bindAttentionBar and also used by getBlurCoverImage as the last
     * background fallback.
     */
    String attentionImage = null;

    private void bindAttentionBar() {
        boolean enableClick = false;
        String name = null;
        // The album page takes its name and cover from the album detail, with the subscription
        // state cached by album id. Other pages use the track's column, and the follow button
        // appears only when examine equals 1. In the branches that hide the bar, isSubscribed
        // keeps its previous value.
        if (formAudioSpecialPage) {
            if (mAudioSpecialData != null) {
                rlVoiceAttentionContainer.setVisibility(View.VISIBLE);
                attentionImage = mAudioSpecialData.getCover();
                name = mAudioSpecialData.getTitle();
                if (mAudioSpecialData.getSubscribeColumn() != null) {
                    enableClick = true;
                    isSubscribed = AppCacheUtils.getSubscribeStatus(mAudioSpecialData.getId() + "") == 1;
                }
            } else {
                rlVoiceAttentionContainer.setVisibility(View.GONE);
            }
        } else {
            if (mCurrentVoiceDetail != null && mCurrentVoiceDetail.getSubscribeColumn() != null) {
                rlVoiceAttentionContainer.setVisibility(View.VISIBLE);
                SubscribeColumnBean subscribeColumn = mCurrentVoiceDetail.getSubscribeColumn();
                attentionImage = subscribeColumn.getImg();
                name = subscribeColumn.getName();
                enableClick = subscribeColumn.getExamine() == 1;
                isSubscribed = AppCacheUtils.getSubscribeStatus(subscribeColumn.getColumnid() + "") == 1;
            } else {
                rlVoiceAttentionContainer.setVisibility(View.GONE);
            }
        }
        // The image loads even when the bar is hidden, and a null URL falls back to the launcher
        // icon.
        ImageLoader.with(this).placeholder(R.mipmap.ic_launcher_normal)
                .error(R.mipmap.ic_launcher_normal)
                .load(attentionImage)
                .into(ivVoiceAttentionCover);
        tvVoiceAttentionName.setText(name);
        if (enableClick) {
            tvVoiceAttentionAction.setVisibility(View.VISIBLE);
        } else {
            tvVoiceAttentionAction.setVisibility(View.GONE);
        }
        Drawable addIcon = getResources().getDrawable(R.drawable.ic_plus_small);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set or
        // the icon would have zero size.
        addIcon.setBounds(0, 0, addIcon.getMinimumWidth(), addIcon.getMinimumHeight());
        if (isSubscribed) {
            tvVoiceAttentionAction.setCompoundDrawables(null, null, null, null);
        } else {
            tvVoiceAttentionAction.setCompoundDrawables(addIcon, null, null, null);
        }
        tvVoiceAttentionAction.setText(isSubscribed ? R.string.voice_detail_already_attention : R.string.voice_detail_add_attention);
        // If the track had no share image, the background was drawn before attentionImage was
        // known, so the UI is rebound to pick it up.
        if (mCurrentMusic != null && TextUtils.isEmpty(mCurrentMusic.getMusicShareImage()) && !TextUtils.isEmpty(attentionImage)) {
            bindUiDataSource(mCurrentMusic);
        }
    }

    private String getShareAudioUrl(List<AudioResource> audios) {
        // Same id matching as getCurrentDownloadAudio; with no match, null is passed to the share
        // entity.
        if (audios != null && !audios.isEmpty() && mCurrentMusic != null) {
            for (AudioResource audio : audios) {
                if (audio != null && audio.getId() == mCurrentMusic.getMusicId()) {
                    return audio.getUrl();
                }
            }
        }
        return null;
    }

    private void bindRelatedDetail() {
        if (mCurrentVoiceDetail == null) return;
        // On the album page the follow bar comes from album data in handleAudioSpecialDetail, so
        // it is not rebound from track detail here.
        if (!formAudioSpecialPage) bindAttentionBar();
        updateDownloadButtonState();
    }

    private ShareBoardDialog shareBoardDialog;

    private void performShare() {
        // Sharing needs loaded detail; the dialog is built once, but the shared entity is rebuilt
        // from the current detail on every tap.
        if (mCurrentVoiceDetail == null) return;
        if (shareBoardDialog == null) {
            shareBoardDialog = new ShareBoardDialog.Builder(this)
                    .withNeedShareCircle(false)
                    .withNeedShareWeiBo(true)
                    .withNeedShareQQ(false)
                    .withNeedShareZone(true)
                    .setShowSms(false)
                    .withNeedCopyLink(false)
                    .withNeedShowReport(false)
                    .withNeedShareCircle(true)
                    .build();
        }
        NewsDetailEntity detailEntity = new NewsDetailEntity();
        detailEntity.setId(String.valueOf(mCurrentVoiceDetail.getId()));
        detailEntity.setTopic(mCurrentVoiceDetail.getTitle());
        detailEntity.setShareImage(mCurrentVoiceDetail.getShareImage());
        detailEntity.setShareurl(mCurrentVoiceDetail.getShareUrl());
        detailEntity.setSummary(mCurrentVoiceDetail.getSummary());
        detailEntity.setNewstype(ArticleEnums.ArticleType.FM.getCode());
        ArrayList<String> imgList = new ArrayList<>();
        imgList.add(mCurrentVoiceDetail.getCover());
        detailEntity.setImglist(imgList);
        detailEntity.setIsPartNews(0);
        detailEntity.setColumnnames(null);
        detailEntity.setOpenPlayBillShare(mCurrentVoiceDetail.getShareposter());

        //设置发布时间的时间戳
        detailEntity.setRelaseDateTimeStamp(mCurrentVoiceDetail.getRelaseDateTimeStamp());

        List<AudioResource> audios = mCurrentVoiceDetail.getAudios();
        if (audios != null && !audios.isEmpty()) {
            // Audio sharing is flagged whenever the detail has any audio; the URL is set only when
            // one of them matches the current track.
            detailEntity.setAudioShare(true);
        } else {
            detailEntity.setAudioShare(false);
        }
        detailEntity.setAudioShareUrl(getShareAudioUrl(audios));

        shareBoardDialog.setDetailEntity(detailEntity);
        // The poster option is shown only when shareposter equals 1.
        shareBoardDialog.setNeedShowPoster(mCurrentVoiceDetail.getShareposter() == 1);
        shareBoardDialog.show();
    }

    public void addPaddingBottom() {
        boolean isXiaomiFullScreen = false;
        Rect rect = new Rect();
        root_view.getGlobalVisibleRect(rect);
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Example: a visible bottom of 2400 and a screen height of 2274 give 126; if the nav bar
        // is also 126, the nav bar is treated as drawn over the page.
        int bottomBlankHeight = rect.bottom - screenHeight;
        if (bottomBlankHeight == BarUtils.getNavBarHeight()) {
            isXiaomiFullScreen = true;
        }
        boolean hasNavigation = NavBarChecker.INSTANCE.hasNavBar(this);
        // Either check pads the root view's bottom by one nav-bar height, keeping its other
        // padding.
        if (isXiaomiFullScreen || hasNavigation) {
            root_view.setPadding(root_view.getPaddingLeft(), root_view.getPaddingTop(), root_view.getPaddingRight(), BarUtils.getNavBarHeight());
        }
    }

    @SuppressLint("SetTextI18n")
    private void setSpeedShow(float speed) {
        // Exact float comparison works here because 0.5, 1, 1.25, 1.5 and 2 are exact in binary.
        // Any other speed leaves the label unchanged.
        if (speed == 1f) {
            tvFunctionVoicePlayDoubleSpeed.setText("倍速播放");
        } else if (speed == 0.5f) {
            tvFunctionVoicePlayDoubleSpeed.setText("0.5倍速");
        } else if (speed == 1.25f) {
            tvFunctionVoicePlayDoubleSpeed.setText("1.25倍速");
        } else if (speed == 1.5f) {
            tvFunctionVoicePlayDoubleSpeed.setText("1.5倍速");
        } else if (speed == 2f) {
            tvFunctionVoicePlayDoubleSpeed.setText("2.0倍速");
        }
    }

    private void stateDisk(boolean isPlaying) {
        // 20dp is converted once; on a 3x screen that is 60px, so the cover moves to -30 and the
        // disk to +30.
        if (openDistance == 0) {
            openDistance = (int) DensityUtils.dpToPx(this, 20f);
        }
        final int offset = openDistance;
        if (isPlaying) {
            if (moveOpenLeft == null) {
                // The animators keep the offset they were built with, so later density changes
                // don't move their targets.
                moveOpenLeft = ObjectAnimator.ofFloat(cvVoiceCover,
                        "translationX",
                        0f, -offset / 2);
            }
            if (moveOpenRight == null) {
                moveOpenRight = ObjectAnimator.ofFloat(viewCoverDisk,
                        "translationX",
                        0f, offset / 2);
            }
            if (openAnimSet == null) {
                openAnimSet = new AnimatorSet();
                openAnimSet.play(moveOpenLeft).with(moveOpenRight);
                openAnimSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        diskStateOpen = true;
                    }
                });
                openAnimSet.setDuration(600);
            }
            // When the disk is already open, cancel is called before start, so the open animation
            // plays again from 0.
            if (diskStateOpen) {
                openAnimSet.cancel();
            }
            // The isRunning guard keeps a repeated call during the 600 ms run from restarting it.
            if (!openAnimSet.isRunning()) {
                openAnimSet.start();
            }
        } else {
            if (moveCloseLeft == null) {
                // The close animation mirrors the open one, returning both views to translationX
                // 0.
                moveCloseLeft = ObjectAnimator.ofFloat(viewCoverDisk,
                        "translationX",
                        offset / 2, 0f);
            }
            if (moveCloseRight == null) {
                moveCloseRight = ObjectAnimator.ofFloat(cvVoiceCover,
                        "translationX",
                        -offset / 2, 0f);
            }
            if (closeAnimSet == null) {
                closeAnimSet = new AnimatorSet();
                closeAnimSet.play(moveCloseLeft).with(moveCloseRight);
                closeAnimSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        diskStateOpen = false;
                    }
                });
                closeAnimSet.setDuration(600);
            }
            if (!diskStateOpen) {
                closeAnimSet.cancel();
            }
            // Like the open branch, it won't restart a close that is already running.
            if (!closeAnimSet.isRunning()) {
                closeAnimSet.start();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePlayStatus(StatusChangedEvent event) {
        // A null event is ignored; otherwise only the playing flag is used.
        if (event == null) return;

        updatePlayStatus(event.isPlaying());
    }

    /**
     * 更新播放状态
     */

    private void updatePlayStatus(boolean isPlaying) {

        // The play/pause icon always updates, but TTS-mode non-AI tracks return before the disk
        // animation and before lastPlayState is written. Example: lastPlayState false and a play
        // event give stateDisk(true), and repeated play events then do nothing.
        ivVoicePlayOrPauseAction.setImageResource(isPlaying ? R.mipmap.voice_book_pause_action : R.mipmap.voice_book_play_action);
        if (isTTSPlayMode && !checkMusicIsAiAudio(mCurrentMusic)) {
            return;
        }
        if (isPlaying != lastPlayState) {
            stateDisk(isPlaying);
        }
        lastPlayState = isPlaying;
    }

    @Override
    public void handleAudioDetail(AudioDetailData entity) {
        // A null result also replaces the detail, clearing it; only isFirstMusic is updated after
        // that.
        mCurrentVoiceDetail = entity;
        if (mCurrentVoiceDetail != null) {
            mCurrentNewsId = mCurrentVoiceDetail.getId();
            String text = AppCacheUtils.getCommonConfig().getAiAudioStatement();
            String targetText = "反馈";
            // The AI statement appears only when the detail has an intelligent summary URI and the
            // common config has text; the target word in it becomes a link in the given color that
            // opens the suggestion page.
            if (!TextUtils.isEmpty(mCurrentVoiceDetail.getIntelligentSummaryUri()) && !TextUtils.isEmpty(text) && tv_ai_statement != null) {
                tv_ai_statement.setVisibility(View.VISIBLE);
                LinkTextUtils.setLinkTextWithOptions(tv_ai_statement, text, targetText, Color.parseColor("#10E3FF"), true, new LinkTextUtils.OnLinkClickListener() {
                    @Override
                    public void onLinkClick(@NonNull View widget, @NonNull String linkText) {
                        RouteNavigator.navigateTo(AudioPlayDetailActivity.this, "/user/suggest", null);
                    }
                });
            } else {
                tv_ai_statement.setVisibility(View.GONE);
                tv_ai_statement.setText("");
            }
            // Covers are bound before setUI, and setUI runs after the detail is stored, because
            // the layout choice reads the detail's zone-audio flag.
            bindUiDataSource(mCurrentMusic);
            bindRelatedDetail();
            resetDetailBottomBar(mCurrentVoiceDetail);
            setUI();
            // The disk is resynced with the controller's real state, because the layout may have
            // changed under it.
            updatePlayStatus(MusicPlayerController.isPlaying());
        }
        isFirstMusic = false;
    }

    private void bindUiDataSource(Music music) {
        // The title is set only for a non-null track.
        if (music != null) tvVoiceTitle.setText(music.getMusicTitle());
        String blurImgUrl = getBlurCoverImage(music);
        LogUtils.e("bindUiDataSource-blurCoverImage:" + blurImgUrl);
        String diskImgUrl = music.getMusicCover();
        //背景模糊底图
        BookImageHelper.loadDrawable(this, blurImgUrl, R.drawable.bg_common_default_3_4, drawable -> runOnUiThread(() -> ivVoicePlayBg.setImageDrawable(drawable)));
        ImageLoader.with(this).placeholder(R.mipmap.default_audio_cover_1_1).load(blurImgUrl).setScaleType(1).into(ivVoiceCover);
        //详情cover
        ImageLoader.with(this).placeholder(R.drawable.bg_common_default_small_4_3).load(diskImgUrl).setScaleType(1).into(ivTtsVoiceCover);
    }

    @Override
    public void handleAudioSpecialDetail(AudioDetailData entity) {
        // A null result keeps the previous album data and the current bar.
        if (entity != null) {
            mAudioSpecialData = entity;
            bindAttentionBar();
        }
    }

    /**
     * Set to false after the first handleAudioDetail.
     */
    boolean isFirstMusic = true;
    /**
     * Cleared by onRestart; from then on, every service connection of this page schedules
     * playNext.
     */
    boolean isAutoPlay = true;

    @Override
    protected void onRestart() {
        super.onRestart();
        // 播放已完成时重新绑定服务
        if (MusicPlayerController.isCompleted()) {
            // After a completed play, the reconnection skips ahead with playNext instead of
            // leaving the finished track.
            isAutoPlay = false;
            // Removed first, because onServiceConnected registers the listener again on the new
            // connection.
            MusicPlayerService.removeProgressListener(this);
            // The old binding is released after the new one is made, so the shared service
            // reference is not dropped in between.
            mToken = MusicPlayerController.rebindToService(this, this, mToken);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The phase is re-read on return, then the full layout is chosen or, with no track yet,
        // only the hiding step is applied.
        syncSubAudioPlayingState();
        if (mCurrentMusic != null) {
            setUI();
        } else {
            applySubAudioUiVisibility();
        }
        // View statistics go out with mCurrentNewsId, which is sent as "0" before any id is known.
        StatisticTracker.getInstance().reportFm("view", mCurrentNewsId + "");
        StatisticTracker.getInstance().reportNews("view", mCurrentNewsId + "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Elapse statistics pair with the view reports sent in onResume.
        StatisticTracker.getInstance().reportFm("elapse", mCurrentNewsId + "");
        StatisticTracker.getInstance().reportNews("elapse", mCurrentNewsId + "");
    }

    /**
     * Launch flags read in initBundle and passed to the controller in onServiceConnected.
     */
    private boolean fromDownload = false;
    private boolean fromAiAudio = false;
    private boolean aiAudioAsc = true;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

        // 确保传入的AudioItem list不为null
        if (audioItems != null && !audioItems.isEmpty()) {
            // The queue is handed over only when the launch supplied items; reopening with no
            // queue keeps the service's own playlist.
            MusicPlayerController.playAudioListWithInfo(audioItems, playQueueId, position, false, userPlayQueueCache, fromDownload, fromAiAudio, aiAudioAsc);
        }
        // Service state is pulled before listening for progress, so the page shows the current
        // track even if no event follows.
        initServiceData();
        initServiceListener();

        if (!isAutoPlay) {
            // The skip runs 300 ms later on the main thread, after the connection setup above.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    MusicPlayerController.playNext();
                }
            }, 300);
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only the progress listener is dropped; mToken stays and is released in onDestroy.
        MusicPlayerService.removeProgressListener(this);
    }

    private void initServiceData() {
        // The speed label is taken from the controller whether or not a track is adopted.
        setSpeedShow(MusicPlayerController.getSpeed());
        String playList = MusicPlayerController.getTitle();
        // The current track is adopted only when a non-book queue is playing; a book queue leaves
        // this page with no track.
        if (!TextUtils.isEmpty(playList) && !Constants.isBookPlayQueue(playList)) {
            mCurrentMusic = MusicPlayerController.getCurrentMusic();
            boolean isPreparing = MusicPlayerController.isPrepared();
            boolean canGoNext = MusicPlayerController.isRepeatAll();
            MetaChangedEvent albumEvent = new MetaChangedEvent(mCurrentMusic, isPreparing, canGoNext);
            updatePlayStatus(MusicPlayerController.isPlaying());
            // The built event goes through the normal handler, which requests detail and lays out
            // the page.
            onMetaChangedEvent(albumEvent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Progress drawing starts with visibility; the boolean pairs with onStop.
        isPagePause = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isPagePause = true;
        // These three dialogs are dismissed when the page leaves view; the speed and play-queue
        // dialogs are not touched here.
        if (shareBoardDialog != null) {
            shareBoardDialog.dismiss();
        }
        if (playAlarmClockDialog != null) {
            playAlarmClockDialog.dismiss();
        }
        if (checkNetworkDialog != null) {
            checkNetworkDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are forwarded to UMShareAPI and to the share dialog, whose platforms
        // report back through onActivityResult.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (shareBoardDialog != null) {
            shareBoardDialog.onRegisterActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick({R.id.iv_page_back, R.id.iv_page_share,
            R.id.iv_voice_play_action, R.id.iv_voice_play_next,
            R.id.iv_voice_play_pre, R.id.iv_voice_play_seek_back,
            R.id.iv_voice_play_seek_to, R.id.ll_function_voice_play_tts_type,
            R.id.ll_function_voice_play_download, R.id.ll_function_voice_play_alarm_clock,
            R.id.ll_function_voice_play_double_speed, R.id.ll_function_voice_play_list_menu,
            R.id.rl_voice_attention_container, R.id.tv_voice_attention_action,
            R.id.tv_voice_read_full_news})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_page_back:
                RouteNavigator.closeActivity(this);
                break;
            case R.id.iv_page_share:
                performShare();
                break;
            case R.id.iv_voice_play_action:
                // Fast double taps are dropped on playback and most function buttons, so one tap
                // sends a single command.
                if (DoubleUtils.isFastDoubleClick()) return;
                MusicPlayerController.playOrPause();
                break;
            case R.id.iv_voice_play_next:
                if (DoubleUtils.isFastDoubleClick()) return;
                MusicPlayerController.playNext();
                break;
            case R.id.iv_voice_play_pre:
                if (DoubleUtils.isFastDoubleClick()) return;
                MusicPlayerController.playPrevious();
                break;
            case R.id.iv_voice_play_seek_back:
                if (DoubleUtils.isFastDoubleClick()) return;
                // Rewind and fast-forward each move 15000 ms, that is 15 seconds.
                MusicPlayerController.rewind(15000);
                break;
            case R.id.iv_voice_play_seek_to:
                if (DoubleUtils.isFastDoubleClick()) return;
                MusicPlayerController.fastForward(15000);
                break;
            case R.id.ll_function_voice_play_tts_type:
                if (DoubleUtils.isFastDoubleClick()) return;
                changeTtsMode();
                // After flipping the summary/full mode, the controller is told to play next.
                MusicPlayerController.playNext();
                break;
            case R.id.ll_function_voice_play_download:
                if (DoubleUtils.isFastDoubleClick()) return;
                checkNetworkDownload();
                break;
            case R.id.ll_function_voice_play_alarm_clock:
                performAlarmClock();
                break;
            case R.id.ll_function_voice_play_list_menu:
                showPlayQueue();
                break;
            case R.id.ll_function_voice_play_double_speed:
                if (DoubleUtils.isFastDoubleClick()) return;
                showPlaySpeedDialog();
                break;
            case R.id.rl_voice_attention_container:
                // The follow-bar body opens the column page only outside album mode, and only when
                // the track has a column, passing the current subscription state.
                if (DoubleUtils.isFastDoubleClick() || formAudioSpecialPage) return;
                if (mCurrentVoiceDetail != null && mCurrentVoiceDetail.getSubscribeColumn() != null) {
                    SubscribeColumnBean subscribeColumn = mCurrentVoiceDetail.getSubscribeColumn();
                    OrderEntity entity = new OrderEntity(Parcel.obtain());
                    entity.setId(String.valueOf(subscribeColumn.getColumnid()));
                    entity.setName(subscribeColumn.getName());
                    entity.setUnselectThumb(subscribeColumn.getImg());
                    RouteNavigator.openMediaOrder(this, entity, isSubscribed);
                }
                break;
            case R.id.tv_voice_attention_action:
                if (DoubleUtils.isFastDoubleClick()) return;
                // Each tap requests the opposite of isSubscribed; the result comes back in
                // handleAttentionResult.
                if (formAudioSpecialPage) {
                    if (mAudioSpecialData != null) {
                        mPresenter.attentionColumn(mAudioSpecialData.getId(), 4, !isSubscribed);
                    }
                } else {
                    if (mCurrentVoiceDetail != null && mCurrentVoiceDetail.getSubscribeColumn() != null) {
                        mPresenter.attentionColumn(mCurrentVoiceDetail.getSubscribeColumn().getColumnid(), 1, !isSubscribed);
                    }
                }
                break;
            case R.id.tv_voice_read_full_news:
                skipNewsDetail();
                break;
            default:
                break;
        }
    }

    /**
     * Subscription state for the follow button, set from the cache in bindAttentionBar and updated
     * after a successful request.
     */
    private boolean isSubscribed;

    @Override
    public void handleAttentionResult(boolean isAttention, boolean isRequestSuccess, String message) {
        // Bounds are set for the same reason as in bindAttentionBar, because setCompoundDrawables
        // uses them as given.
        Drawable addIcon = getResources().getDrawable(R.drawable.ic_plus_small);
        addIcon.setBounds(0, 0, addIcon.getMinimumWidth(), addIcon.getMinimumHeight());
        // A failed request keeps isSubscribed and the button unchanged and toasts the message only
        // when there is one.
        if (isRequestSuccess) {
            if (isAttention) {
                isSubscribed = true;
                tvVoiceAttentionAction.setText(R.string.voice_detail_already_attention);
                tvVoiceAttentionAction.setCompoundDrawables(null, null, null, null);
            } else {
                isSubscribed = false;
                tvVoiceAttentionAction.setText(R.string.voice_detail_add_attention);
                tvVoiceAttentionAction.setCompoundDrawables(addIcon, null, null, null);
            }
            HToast.show(getString(isAttention ? R.string.subscribe_success : R.string.cancle_subscribe_success));
        } else {
            if (!TextUtils.isEmpty(message)) {
                HToast.show(message);
            }
        }
        // A TimestampEvent with the album id is posted whenever album data exists, whether the
        // request succeeded or failed.
        if (mAudioSpecialData != null) {
            EventBus.getDefault().post(new TimestampEvent(mAudioSpecialData.getId()));
        }
    }

    private void performAlarmClock() {
        // Built once, and the saved option is applied only then, so later openings keep whatever
        // the dialog itself last showed.
        if (playAlarmClockDialog == null) {
            playAlarmClockDialog = new AlarmClockDialog(this);
            playAlarmClockDialog.setListener(this);
            playAlarmClockDialog.setSelectedItem(AlarmClockManager.INSTANCE.getSelectedOption());
        }
        playAlarmClockDialog.show();
    }

    @Override
    public void onAlarmItemClick(SleepTimerOption option) {
        // A null option is ignored.
        if (option == null) {
            return;
        }
        // An enabled option is scheduled and its countdown started from its delay; a disabled
        // option cancels the timer, and only this branch changes the label here.
        if (option.isEnabled()) {
            AlarmClockManager.INSTANCE.schedule(option);
            AlarmClockManager.INSTANCE.startCountdown(option.getDelayMillis());
        } else {
            AlarmClockManager.INSTANCE.cancel();
            tvFunctionVoicePlayAlarmClock.setText(getString(R.string.alarm_clock_close));
        }
    }

    private void showPlaySpeedDialog() {
        if (playSpeedDialog == null) {
            // Built once with the controller's speed at that moment and no label.
            playSpeedDialog = new PlaySpeedDialog(this);
            playSpeedDialog.setListener(this);
            playSpeedDialog.setSelectedSpeed(new PlaybackSpeedOption(
                    null,
                    MusicPlayerController.getSpeed()
            ));
        }
        playSpeedDialog.show();
    }

    @Override
    public void onSpeedItemClick(PlaybackSpeedOption option) {
        if (option == null) {
            return;
        }
        // The label changes only when setSpeed reports success; the normal-speed label is swapped
        // for the same default text setSpeedShow uses for 1x.
        if (MusicPlayerController.setSpeed(option.getSpeed())) {
            tvFunctionVoicePlayDoubleSpeed.setText(TextUtils.equals(option.getLabel(), "正常倍速") ? "倍速播放" : option.getLabel());
        }
    }

    private void showPlayQueue() {
        if (null == bookPlayQueueDialog) {
            // One fragment instance is created and reused, and it is shown under its class name as
            // the tag.
            bookPlayQueueDialog = BookPlayQueueFragment.newInstance(true);
        }
        bookPlayQueueDialog.show(getSupportFragmentManager(), BookPlayQueueFragment.class.getSimpleName());
    }


    /**
     * Counters for the download result toast, reset for one item by downloadCurrent and updated by
     * its callback.
     */
    int total = 0;
    int success = 0;
    int fail = 0; // 返回失败数量
    int completed = 0;

    private void initServiceListener() {
        // Progress callbacks feed onProgressUpdate; the listener is removed in
        // onServiceDisconnected, onRestart and onDestroy.
        MusicPlayerService.addProgressListener(this);
        sbVoicePlayProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek happens only when the drag ends, so dragging never floods the player
                // with seeks, and the SeekBar's units match the progress values the service sends.
                if (seekBar != null && seekBar.getProgress() >= 0) {
                    MusicPlayerController.seekTo(seekBar.getProgress());
                }
            }
        });
    }

    private void updateProgress(long progress, long duration) {
        // While the page is stopped, updates are skipped; the next callback after onStart redraws
        // everything.
        if (!isPagePause) {
            // The long values are narrowed to int for the SeekBar, which holds while they stay
            // within the int range.
            sbVoicePlayProgress.setProgress((int) progress);
            sbVoicePlayProgress.setMax((int) duration);
            tvVoicePlayTimeStart.setText(TimeFormatter.INSTANCE.format(progress));
            tvVoicePlayTimeTotal.setText(TimeFormatter.INSTANCE.format(duration));
        }
    }

    @Override
    public void onProgressUpdate(long progress, long duration) {
        // Service progress is passed straight to updateProgress, which applies the isPagePause
        // gate.
        updateProgress(progress, duration);
    }
}
