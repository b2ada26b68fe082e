/*
 * Runs audio playback as an Android service that is both bound (through mBinder) and started
 * (through onStartCommand), working through a queue of Music items. Each item plays through one of
 * two players: MusicPlayer for URLs and TtsPlaybackEngine for text, chosen by mUsingTts.
 * playCurrentAndNext picks the item and a phase (opening clip, inserted clip or main content), and
 * startCurrentPhase hands the source to the player. The player callbacks reach PlayerHandler on
 * its own thread, which advances the phase or the track by posting back to the main thread. Every
 * state change is passed to dispatchActionEvent, which updates EventBus subscribers, widget
 * broadcasts and the media session, while postRemoteState refreshes the notification. Queue
 * contents, mPlayingPos and phase are shared mutable state; the transition methods hold the
 * service monitor while they change them, and lists loaded remotely come back through
 * AudioListCache callbacks.
 */
package net.dravator.mainclient.mvp.tools.music.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.audiofx.AudioEffect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.media.session.MediaButtonReceiver;

import com.blankj.utilcode.util.PermissionUtils;
import com.dravator.xinhuasdk.base.ForegroundTracker;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.track.StatisticTracker;
import net.dravator.mainclient.mvp.MainActivity;
import net.dravator.mainclient.mvp.model.api.service.AudioFMService;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.GlobalQuickReportInfo;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsHomeListReqParameter;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;
import net.dravator.mainclient.mvp.model.entity.voice.param.AiAudioParam;
import net.dravator.mainclient.mvp.tools.floatingview.FloatingViewManager;
import net.dravator.mainclient.mvp.tools.music.entity.Constants;
import net.dravator.mainclient.mvp.tools.music.entity.MetaChangedEvent;
import net.dravator.mainclient.mvp.tools.music.entity.Music;
import net.dravator.mainclient.mvp.tools.music.entity.PlayHintLockEvent;
import net.dravator.mainclient.mvp.tools.music.entity.PlaylistEvent;
import net.dravator.mainclient.mvp.tools.music.entity.StatusChangedEvent;
import net.dravator.mainclient.mvp.tools.music.entity.StatusPlayLoadingEvent;
import net.dravator.mainclient.mvp.tools.music.play.AudioFocusManager;
import net.dravator.mainclient.mvp.tools.music.play.MediaSessionManager;
import net.dravator.mainclient.mvp.tools.music.play.ChapterPositionStore;
import net.dravator.mainclient.mvp.tools.music.play.AudioListCache;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayer;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayer2;
import net.dravator.mainclient.mvp.tools.music.play.PlayModeManager;
import net.dravator.mainclient.mvp.tools.music.play.ProgressListener;
import net.dravator.mainclient.mvp.tools.music.play.TtsPlaybackEngine;
import net.dravator.mainclient.mvp.tools.music.util.BuildVersionUtils;
import net.dravator.mainclient.mvp.tools.music.util.FileCheckUtils;
import net.dravator.mainclient.mvp.ui.book.activity.BookDetailActivity;
import net.dravator.mainclient.mvp.ui.book.activity.VoiceBookPlayActivity;
import net.dravator.mainclient.mvp.ui.book.help.BookImageHelper;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioPlayDetailActivity;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;

/**
 * T is the element type of the queue. The audio-phase logic (opening clip, inserted clip,
 * statistics and remote list loading) only applies when an element is an AudioItem; any other
 * Music type always plays in PHASE_MAIN.
 */
public class MusicPlayerService<T extends Music> extends Service {
    public static final String CMD_SERVICE = "cmd_service";
    public static final String EXTRA_NAME = "name";

    private static final boolean FLAG_ENABLED = true;
    public static boolean sEnableExtraStart;

    public static final String ACTION_STOP = "stop";
    public static final String ACTION_FORWARD = "forward";
    public static final String ACTION_REWIND = "reward";

    private static final String TAG = "MusicPlayerService";

    /**
     * Set in onCreate and returned by getInstance, so other code can reach the running service
     * without binding to it.
     */
    private static MusicPlayerService sInstance;
    /**
     * The builder in buildNotification uses this channel. CHANNEL_START is created at the same
     * time with minimum importance, and this class never posts to it.
     */
    private static final String CHANNEL_PLAY = "music_service_play";

    private static final String CHANNEL_START = "music_service_start";
    static final int FRAME_BYTES = 640;
    public static final int SAMPLE_RATE = 16000;

    /**
     * These command names travel in the EXTRA_NAME extra of an intent whose action is CMD_SERVICE.
     * handleCommand reads that extra only for that action.
     */
    public static final String CMD_NEXT = "next";
    public static final String CMD_PREVIOUS = "previous";
    public static final String CMD_PAUSE = "pause";
    public static final String CMD_PLAY = "play";
    public static final String ACTION_TOGGLE_PAUSE = "toggle_pause";
    public static final String ACTION_SCHEDULE = "com.cyl.music_lake.schedule";
    /**
     * Several of these action strings do two jobs: they are keys for dispatchActionEvent, and they
     * are broadcast actions sent by sendWidgetBroadcast and matched by the receiver filter built
     * in registerReceivers.
     */
    public static final String ACTION_META_CHANGED = "com.cyl.music_lake.metachanged";
    public static final String ACTION_PLAY_HINT_LOCK = "com.cyl.music_lake.play_hint_lock";
    public static final String ACTION_PLAY_QUEUE_CHANGE = "com.cyl.music_lake.play_queue_change";
    public static final String ACTION_PLAY_QUEUE_CLEAR = "com.cyl.music_lake.play_queue_clear";
    public static final String ACTION_REFRESH = "com.cyl.music_lake.refresh";
    public static final String ACTION_SHUTDOWN = "com.cyl.music_lake.shutdown";
    public static final String ACTION_ERROR = "com.cyl.music_lake.error";
    public static final String ACTION_DURATION = "com.cyl.music_lake.duration";
    public static final String ACTION_PLAY_STATE_LOADING = "com.cyl.music_lake.play_state_loading";
    public static final String ACTION_PLAY_STATE = "com.cyl.music_lake.play_state";
    public static final String ACTION_NOTIFY_LYRIC = "com.cyl.music_lake.notify.lyric";
    public static final String EXTRA_IS_WIDGET = "ACTION_IS_WIDGET";
    public static final String ACTION_NOTIFY_STOP = "com.cyl.music_lake.notify.stop";
    public static final String ACTION_NOTIFY_CLOSE = "com.cyl.music_lake.notify.close";
    public static final String ACTION_NOTIFY_PLAY_STATE = "com.cyl.music_lake.notify.play_state";
    public static final String ACTION_NOTIFY_PREV = "com.cyl.music_lake.notify.prev";
    public static final String ACTION_NOTIFY_NEXT = "com.cyl.music_lake.notify.next";
    public static final String ACTION_SERVICE = "com.cyl.music_lake.service";
    public static final String KEY_MEDIA = "media";
    /**
     * These message codes are switched on in PlayerHandler.handleMessage. The same handler is
     * given to both players and to AudioFocusManager, and the service itself posts the two fade
     * codes.
     */
    public static final int MSG_TRACK_WENT_TO_NEXT = 2;
    public static final int MSG_RELEASE_WAKELOCK = 3;
    public static final int MSG_TRACK_PLAY_ENDED = 4;
    public static final int MSG_TRACK_PLAY_ERROR = 5;
    public static final int MSG_BUFFERING_UPDATE = 7;
    public static final int MSG_PLAYER_PREPARED = 8;
    public static final int MSG_FOCUS_CHANGE = 12;
    public static final int MSG_FADE_OUT = 13;
    public static final int MSG_FADE_IN = 14;
    /**
     * Static, so registrations outlive a single service instance until they are removed. The
     * progress ticker walks this list on the main thread every 500 ms.
     */
    private static final List<ProgressListener> sProgressListeners = new ArrayList<>();
    /**
     * Despite its name this is the audio focus manager. startPlayback and startCurrentPhase ask it
     * for focus, and focus changes come back to PlayerHandler as MSG_FOCUS_CHANGE.
     */
    private AudioFocusManager mPlaybackController;
    /**
     * Thread that runs PlayerHandler, so fades and player callbacks stay off the main thread.
     * mMainHandler is the way back to the main thread for queue transitions and notification
     * updates.
     */
    private HandlerThread mPlayerThread;
    private Handler mMainHandler;
    private PowerManager mPowerManager;
    /**
     * Partial wake lock created in initComponents. It is released by MSG_RELEASE_WAKELOCK, and
     * again in onDestroy if it is still held.
     */
    public PowerManager.WakeLock mWakeLock;
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mNotificationBuilder;
    private Notification mNotification;
    private AudioRecord mAudioRecord;
    /**
     * The foreground notification and the media notification share this id, so each notify
     * replaces the notification already shown instead of adding a second one.
     */
    private final int NOTIFICATION_ID = 291;
    private PlayerHandler mPlayerHandler;
    private MediaSessionManager mMediaSessionManager;
    /**
     * Fixed the first time buildNotification runs, so later rebuilds keep the same timestamp.
     */
    private long mWhen = 0;
    /**
     * The latest start id. stopSelf(mStartId) stops the service only if no newer start request has
     * arrived since.
     */
    private int mStartId = -1;
    /**
     * Counts main-phase failures. startCurrentPhase resets it to 0 whenever a source is accepted,
     * and retryPlayback and the error handler compare it with mMaxRetries.
     */
    private int mRetryCount = 0;
    private int mMaxRetries = 0;
    private MusicPlayer mMusicPlayer = null;
    private TtsPlaybackEngine mTtsPlayer = null;
    /**
     * The item being played. playCurrentAndNext takes it from mPlayList at mPlayingPos, and
     * clearQueue resets it to null.
     */
    public T mCurrentMusic = null;
    private List<T> mPlayList = new ArrayList<>();

    /**
     * Indices played since the queue was last set or cleared, with no duplicates.
     * hasPlayedBeforeCurrent reads it to decide whether an inserted clip may play.
     */
    private List<Integer> mPlayedPositions = new ArrayList<>();
    /**
     * -1 means no item is selected. It can also briefly hold the -2 or out-of-range results of
     * PlayModeManager before the resolve methods correct them.
     */
    private int mPlayingPos = -1;
    /**
     * Names the list that is loaded. playQueueAt and playAudioListInternal compare incoming ids
     * with it to decide whether to reuse the current queue or replace it.
     */
    private String mQueueId = "queue";
    private MusicPlaybackController mBinder = new MusicPlaybackController(this);
    private IntentFilter mIntentFilter;
    private ControlReceiver mControlReceiver;
    private BluetoothHeadsetReceiver mBluetoothReceiver;
    private HeadsetPlugInReceiver mHeadsetReceiver;
    /**
     * Declared as Object because its real type depends on the API level: a TelephonyCallback from
     * S onward, a PhoneStateListener before that. unregisterPhoneListener casts it back the same
     * way.
     */
    private Object mPhoneCallListener;

    private boolean mStopped;
    /**
     * Set when the media-style notification is built or updated and cleared by
     * stopForegroundNotification. While it is false, the headset receiver ignores disconnects and
     * the foreground callback does nothing.
     */
    private boolean mMediaStyleEnabled = false;
    private boolean mIsPlaying = false;
    /**
     * Set in PlayerHandler to record whether the last focus loss while playing was transient, and
     * cleared whenever the user pauses.
     */
    private boolean mFocusPaused = false;
    /**
     * Last value received in MSG_BUFFERING_UPDATE. The state events multiply it by getDuration.
     */
    private int mBufferPercent = 0;
    /**
     * Each AudioItem can play up to three stages in order: an opening clip (PHASE_START), an
     * inserted clip (PHASE_INSERT), then its main content. phase is public and PlayerHandler
     * changes it when a stage ends or fails.
     */
    public static final int PHASE_START = 1;
    public static final int PHASE_INSERT = 2;
    public static final int PHASE_MAIN = 3;
    public int phase = PHASE_MAIN;
    /**
     * Set by setQueue, and by insertMusicAtCurrent on an empty queue. The next playCurrentAndNext
     * clears it, so only the first item played from a new queue can get the opening clip.
     */
    public boolean mNewQueueStarted = false;
    /**
     * True after onStartCommand. stopSelfIfIdle clears it, so stopSelf(mStartId) runs at most once
     * per start.
     */
    boolean mStarted = false;
    /**
     * Chooses the player returned by getCurrentPlayer. startCurrentPhase sets it for every phase
     * before it picks up the player.
     */
    private boolean mUsingTts = false;

    /**
     * Starts when the service object is constructed. The interval runs on an io thread, the ticks
     * are delivered on the main thread, and onDestroy disposes it.
     */
    private Disposable mProgressDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(tick -> onProgressTick(tick));


    /**
     * Refreshes the media session playback state, then pushes position and duration to every
     * listener. Both values are 0 while the current player is not initialized.
     */
    private void onProgressTick(Long aLong) throws Exception {
        mMediaSessionManager.updatePlaybackState();
        for (int i = 0; i < sProgressListeners.size(); i++) {
            sProgressListeners.get(i).onProgressUpdate(
                    getPosition(), getDuration()
            );
        }
    }

    /**
     * Clears the playing flag of every queued item.
     */
    private void clearPlayingState() {
        if (mPlayList != null && !mPlayList.isEmpty()) {
            for (T t : mPlayList) {
                t.setPlaying(false);
            }
        }
    }

    /**
     * Same effect as clearPlayingState. Called before a new queue replaces the old one, so items
     * of the old list stop reporting themselves as playing.
     */
    private void resetPlayingState() {
        if (mPlayList != null && !mPlayList.isEmpty()) {
            for (T t : mPlayList) {
                t.setPlaying(false);
            }
        }
    }

    private void clearPlayHistory() {
        if (mPlayList != null && !mPlayList.isEmpty()) {
            for (T t : mPlayList) {
                t.setPlayHistory(false);
            }
        }
    }

    private void updatePlayingState(boolean playing) {
        if (playing) {
            markCurrentPlaying();
        } else {
            clearPlayingState();
        }
    }

    /**
     * The listener list is static and has no lock. Callers should add and remove on the main
     * thread, where the ticker reads it.
     */
    public static void addProgressListener(ProgressListener progressListener) {
        sProgressListeners.add(progressListener);
    }


    public static void removeProgressListener(ProgressListener progressListener) {
        sProgressListeners.remove(progressListener);
    }

    /**
     * Reports 0 while nothing is selected (-1), so callers always get a non-negative index, even
     * when the queue is empty.
     */
    public int getPlayingPos() {
        return mPlayingPos >= 0 ? mPlayingPos : 0;
    }

    void setPlayingPos(int position) {
        mPlayingPos = position;
    }

    public int getBufferPercent() {
        return mBufferPercent;
    }

    /**
     * ForegroundTracker calls these when the app's activities come to the foreground or go to the
     * background. The foreground hook runs only while the media-style notification is active.
     */
    private ForegroundTracker.ForegroundListener mActivityCallbacks = new ForegroundTracker.ForegroundListener() {
        @Override
        public void onBecameForeground(Activity activity) {
            if (mMediaStyleEnabled) {
                onAppForeground();
            }
        }

        @Override
        public void onBecameBackground(Activity activity) {
            onAppBackground();
        }
    };

    private void onAppForeground() {

    }

    private void onAppBackground() {

    }

    /**
     * Called at the end of onCreate and undone by unregisterActivityCallbacks in onDestroy.
     */
    private void registerActivityCallbacks() {
        if (mActivityCallbacks != null) {
            ForegroundTracker.getInstance().addListener(mActivityCallbacks);
        }
    }

    private void unregisterActivityCallbacks() {
        if (mActivityCallbacks != null) {
            ForegroundTracker.getInstance().removeListener(mActivityCallbacks);
        }
    }

    /**
     * Must run after initComponents, which creates mPlayerHandler. Both players post their
     * callbacks to that same handler, so the callbacks are handled one at a time on the player
     * thread.
     */
    private void initPlayers() {
        mMusicPlayer = new MusicPlayer(this);
        mMusicPlayer.setHandler(mPlayerHandler);

        mTtsPlayer = new TtsPlaybackEngine(this);
        mTtsPlayer.setHandler(mPlayerHandler);
    }

    /**
     * All four conditions must hold. Some queue index other than the current one must already have
     * been played, the item's insert flag must be 1, it must have an insert URL, and AppCacheUtils
     * must not yet have the flag for its id. Example: for the first item of a fresh queue the
     * history is empty, so the result is false even when the item has an insert URL.
     */
    private boolean shouldPlayInsertAudio(AudioItem item) {
        if (item == null) return false;
        String insertUrl = item.getInsertAudioUrl();
        boolean isPlayedInsertAudio = AppCacheUtils.isFlagEnabled(String.valueOf(item.getId()));
        boolean hasPlayedQueueItemBeforeCurrent = hasPlayedBeforeCurrent();
        new StringBuilder()
                .append("==== AudioPhase ==== isInsertNews=")
                .append(item.getIsInsertNews())
                .append(", insertUrl=")
                .append(insertUrl)
                .append(", isPlayedInsertAudio=")
                .append(isPlayedInsertAudio)
                .append(", hasPlayedQueueItemBeforeCurrent=")
                .append(hasPlayedQueueItemBeforeCurrent);

        return hasPlayedQueueItemBeforeCurrent
                && item.getIsInsertNews() == 1
                && !TextUtils.isEmpty(insertUrl)
                && !isPlayedInsertAudio;
    }

    /**
     * Stores the flag under the item id, so later checks by shouldPlayInsertAudio for the same id
     * return false and the clip plays once per id.
     */
    private void markInsertAudioPlayed(AudioItem item) {
        if (item == null) {
            return;
        }
        AppCacheUtils.setFlagShown(String.valueOf(item.getId()));
    }

    /**
     * When an opening or inserted clip fails, playback drops to the main content of the same item.
     * When the main content fails, the retry policy takes over.
     */
    private void handlePhaseFailure() {
        new StringBuilder()
                .append("==== AudioPhase ==== handlePhaseFailure() \u88ab\u8c03\u7528! \u5f53\u524d\u51fa\u9519 Phase = ")
                .append(phase);
        if (phase == PHASE_START || phase == PHASE_INSERT) {
            phase = PHASE_MAIN;
            startCurrentPhase();
        } else {
            retryPlayback();
        }
    }

    /**
     * Below the limit, it counts the attempt and skips to the next item without forcing the play
     * mode. At or above the limit it pauses. With mMaxRetries at 0 the skip branch is not taken.
     */
    private void retryPlayback() {
        if (mRetryCount < mMaxRetries) {
            mRetryCount++;
            nextTrack(false);
        } else {
            pausePlayback();
        }
    }

    public static MusicPlayerService getInstance() {
        return sInstance;
    }

    /**
     * Must run after mNotificationManager is assigned, which buildNotification does first. The
     * channels are only created from Android O onward, but CHANNEL_PLAY is returned on every
     * version; NotificationCompat ignores the id on older systems.
     */
    private String createNotificationChannels() {
        String channelName = getString(R.string.app_name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            android.app.NotificationChannel playChannel = new android.app.NotificationChannel(
                    CHANNEL_PLAY, channelName, NotificationManager.IMPORTANCE_LOW
            );
            playChannel.setDescription("");
            playChannel.enableLights(false);
            playChannel.enableVibration(false);

            android.app.NotificationChannel startChannel = new android.app.NotificationChannel(
                    CHANNEL_START, channelName, NotificationManager.IMPORTANCE_MIN
            );
            startChannel.setDescription("");
            startChannel.enableLights(false);
            startChannel.enableVibration(false);

            List<android.app.NotificationChannel> channels = new ArrayList<>();
            channels.add(playChannel);
            channels.add(startChannel);
            mNotificationManager.createNotificationChannels(channels);
        }
        return CHANNEL_PLAY;
    }

    /**
     * The order matters. initComponents creates the handler and the media session,
     * buildNotification needs the session token, and initPlayers needs mPlayerHandler. sInstance
     * is published first, before any of these exist.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        registerReceivers();
        initComponents();
        registerPhoneListener();
        buildNotification();
        initPlayers();
        if (sEnableExtraStart) {
            onExtraStart();
        }
        registerActivityCallbacks();
    }

    /**
     * Runs on every onStartCommand so the service enters the foreground quickly. It first posts a
     * generic notification on its own "notification_id" channel, then replaces it under the same
     * id with the media notification built earlier.
     */
    private void startForegroundNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
        Intent nfIntent = new Intent(MusicPlayerService.this, MainActivity.class);
        builder
                .setContentIntent(
                        PendingIntent.getActivity(MusicPlayerService.this, 0, nfIntent, PendingIntent.FLAG_IMMUTABLE))
                .setContentTitle(getString(R.string.app_name))
                .setSmallIcon(R.mipmap.ic_launcher_original)
                .setContentText("语音服务正在运行")
                .setWhen(System.currentTimeMillis());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("notification_id");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "notification_id",
                    "notification_name",
                    NotificationManager.IMPORTANCE_LOW);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }

        Notification notification = builder.build();

        // Turns off the default sound, vibration and light for this notification.
        notification.defaults = 0;

        startForeground(NOTIFICATION_ID, notification);

        // Swaps the generic content for the media notification held in mNotification. Both use
        // NOTIFICATION_ID, so only one notification shows.
        mNotificationManager.notify(NOTIFICATION_ID, mNotification);
    }

    /**
     * mMediaStyleEnabled is cleared, so the headset receivers and the foreground callback do
     * nothing until buildNotification or updateNotification sets it again.
     */
    private void stopForegroundNotification() {
        stopForeground(true);
        mNotificationManager.cancel(NOTIFICATION_ID);
        mMediaStyleEnabled = false;
    }

    /**
     * The HandlerThread is started before getLooper is called, because the looper only exists once
     * the thread runs. MediaSessionManager gets the binder and the main handler, so session
     * commands reach the service through the same binder that clients use.
     */
    @SuppressLint("InvalidWakeLockTag")
    private void initComponents() {
        mMainHandler = new Handler(Looper.getMainLooper());
        PlayModeManager.INSTANCE.getMode();
        mPlayerThread = new HandlerThread("MusicPlayerThread");
        mPlayerThread.start();

        mPlayerHandler = new PlayerHandler(this, mPlayerThread.getLooper());

        mPowerManager = (PowerManager) getSystemService(POWER_SERVICE);
        mWakeLock = mPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PlayerWakelockTag");

        mMediaSessionManager = new MediaSessionManager(mBinder, this, mMainHandler);
        mPlaybackController = new AudioFocusManager(this, mPlayerHandler);
    }

    /**
     * True when the history holds any index other than the current one. Examples: [] gives false;
     * [3] with current 3 gives false; [3] with current 4 gives true; [1, 3] gives true whatever
     * the current index is.
     */
    private boolean hasPlayedBeforeCurrent() {
        return mPlayedPositions != null && !mPlayedPositions.isEmpty()
                && (mPlayedPositions.size() != 1 || !mPlayedPositions.contains(mPlayingPos));
    }


    /**
     * Builds the notification's delete intent. It sends a media-button stop key to the app's
     * MediaButtonReceiver, so swiping the notification away acts as stop. It returns null when no
     * receiver component is declared or the stop action has no key code. The key code also serves
     * as the request code.
     */
    private PendingIntent createMediaButtonIntent() {
        ComponentName mediaButtonReceiverComponent = MediaButtonReceiver.getMediaButtonReceiverComponent(this);
        if (mediaButtonReceiverComponent == null) {
            return null;
        }
        int keyCode = PlaybackStateCompat.toKeyCode(PlaybackStateCompat.ACTION_STOP);
        if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        intent.setComponent(mediaButtonReceiverComponent);
        intent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getBroadcast(this, keyCode, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Set from the musicFm argument of playAudioListInternal. While it is true, requestAiAudioList
     * fetches items, and startCurrentPhase plays URLs instead of TTS text.
     */
    boolean mAiAudioMode;
    /**
     * Id parsed from the queue id by parseAiAudioId, -1 when absent. It is also stamped onto items
     * added online.
     */
    long mSpecialId;
    GlobalQuickReportInfo mQuickReportInfo;
    /**
     * True when playback started with a GlobalQuickReportInfo. It enables news paging in
     * loadMoreNews.
     */
    boolean mHasQuickReport;
    Disposable mAiAudioDisposable;
    boolean mNoMoreData;
    /**
     * Guards loadMoreNews against overlapping requests. The doFinally step clears it.
     */
    boolean mLoadingMore;
    Disposable mNewsDisposable;

    /**
     * containsAll decides for the whole list: if even one item is new, every item is inserted,
     * including items already queued; if all are present, nothing changes and false is returned.
     * There are three cases: nothing selected (start playing from 0), current index inside the
     * queue (insert after it), and current index past the end (append).
     */
    public boolean insertAllAfterCurrent(List<T> list) {
        if (list != null && !list.isEmpty()) {
            if (mPlayingPos == -1 || mPlayList.size() == 0) {
                if (!mPlayList.containsAll(list)) {
                    mPlayList.addAll(list);
                    dispatchActionEvent(ACTION_PLAY_QUEUE_CHANGE);
                    mPlayingPos = 0;
                    playCurrentAndNext();
                    return true;
                }
            } else if (mPlayingPos < mPlayList.size()) {
                if (!mPlayList.containsAll(list)) {
                    for (int i = 0; i < list.size(); i++) {
                        T item = list.get(i);
                        try {
                            // Offset i keeps the list in order after the current item. Example:
                            // current 2 and list [a, b] puts a at 3 and b at 4. A failed insert is
                            // printed and the loop goes on with the rest.
                            mPlayList.add(mPlayingPos + i + 1, item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    dispatchActionEvent(ACTION_PLAY_QUEUE_CHANGE);
                    return true;
                }
            } else if (!mPlayList.containsAll(list)) {
                mPlayList.addAll(list);
                dispatchActionEvent(ACTION_PLAY_QUEUE_CHANGE);
                return true;
            }
        }
        return false;
    }

    /**
     * True while an opening or inserted clip is playing, not the item's main content.
     */
    public boolean isInAudioPhaseIntro() {
        return phase == PHASE_START || phase == PHASE_INSERT;
    }

    /**
     * Posted through EventBus each time startCurrentPhase begins a phase, telling subscribers
     * whether a clip or main content is starting.
     */
    public static class PhaseEvent {
        public boolean inPhaseIntro;
        public PhaseEvent(boolean inPhaseIntro) { this.inPhaseIntro = inPhaseIntro; }
    }


    /**
     * State is reset before stopPlayback(true), so no elapse statistics are sent and
     * ChapterPositionStore records a null item at -1. The full stop also removes the notification
     * and the floating view.
     */
    public void clearQueue() {
        mCurrentMusic = null;
        mIsPlaying = false;
        mPlayingPos = -1;
        mPlayList.clear();
        mPlayedPositions.clear();
        stopPlayback(true);
        dispatchActionEvent(ACTION_META_CHANGED);
        dispatchActionEvent(ACTION_PLAY_STATE);
        dispatchActionEvent(ACTION_PLAY_QUEUE_CLEAR);
    }

    /**
     * Callers pass false for user skips. PlayerHandler passes true when an item ends on its own,
     * which PlayModeManager.nextIndex receives as its first argument.
     */
    public void nextTrack(Boolean ignoreMode) {
        nextTrackInternal(ignoreMode, false);
    }

    /**
     * The index is taken from PlayModeManager first. In mode 3 with a single item, and whenever
     * resolveIndexForNext rejects the index, the current item is not replaced: TTS stops
     * completely, while the media player pauses and rewinds to 0. Voice-instruction callers leave
     * playback untouched when the index is rejected.
     */
    public void nextTrackInternal(Boolean ignoreMode, boolean fromVoiceInstruct) {
        synchronized (this) {
            new StringBuilder()
                    .append("==== AudioPhase ==== next() \u88ab\u8c03\u7528, isAuto=")
                    .append(ignoreMode)
                    .append(", fromVoiceInstruct=")
                    .append(fromVoiceInstruct);
            mPlayingPos = PlayModeManager.INSTANCE.nextIndex(ignoreMode, mPlayList.size(), mPlayingPos);
            if (PlayModeManager.INSTANCE.getMode() == 3) {
                if (mPlayList != null && mPlayList.size() == 1) {
                    if (mUsingTts) {
                        stopPlayback(false);
                        dispatchActionEvent(ACTION_PLAY_STATE);
                    } else {
                        pausePlayback();
                        seekTo(0, false);
                    }
                    return;
                }
            }

            if (!resolveIndexForNext()) {
                if (fromVoiceInstruct) return;
                if (mUsingTts) {
                    stopPlayback(false);
                    dispatchActionEvent(ACTION_PLAY_STATE);
                } else {
                    pausePlayback();
                    seekTo(0, false);
                }
                return;
            }

            // Stops the old source (reporting its elapse statistics and saving the chapter
            // position) before loading the new one.
            stopPlayback(false);
            playCurrentAndNext();
        }
    }

    private int computeNextIndex(Boolean auto) {
        int resultIndex = 0;
        int currentMode = PlayModeManager.INSTANCE.getMode();
        if (mPlayList != null && !mPlayList.isEmpty()) {
            if (mPlayList.size() == 1) {
                resultIndex = 0;
            } else if (currentMode == 1 && auto) {
                resultIndex = mPlayingPos < 0 ? 0 : mPlayingPos;
            } else if (currentMode == 2) {
                resultIndex = new Random().nextInt(mPlayList.size());
            } else if (mPlayingPos == mPlayList.size() - 1) {
                resultIndex = 0;
            } else if (mPlayingPos < mPlayList.size() - 1) {
                resultIndex = mPlayingPos + 1;
            } else {
                resultIndex = mPlayingPos;
            }
            return resultIndex;
        } else {
            return -1;
        }
    }

    /**
     * -1 from nextIndex means there is no next item; the position is parked on the last index and
     * false is returned. A locked target sends the lock hint and steps the position back with
     * previousIndex (unless it is 0), so playback does not land on the locked item.
     */
    private boolean resolveIndexForNext() {
        if (mPlayingPos == -1) {
            mPlayingPos = mPlayList.size() - 1;
            return false;
        } else if (isPositionLocked(mPlayingPos)) {
            if (mPlayingPos > 0) {
                mPlayingPos = PlayModeManager.INSTANCE.previousIndex(mPlayList.size(), mPlayingPos);
            }
            return false;
        }
        return true;
    }

    /**
     * With an empty queue the item becomes the queue and plays at once. Otherwise it goes right
     * after the current item without interrupting playback: with nothing selected (-1) that is
     * index 0, and a current index past the end adds nothing.
     */
    public void insertNextMusic(T music) {
        if (mPlayList.size() == 0) {
            insertMusicAtCurrent(music);
        } else if (mPlayingPos < mPlayList.size()) {
            mPlayList.add(mPlayingPos + 1, music);
            dispatchActionEvent(ACTION_PLAY_QUEUE_CHANGE);
        }
    }

    public String getAuthor() {
        return mCurrentMusic != null ? mCurrentMusic.getMusicAuthor() : null;
    }

    /**
     * The fade-out starts on the player thread at once, and the flag and events change at once
     * too. The player itself pauses 200 ms later on a Timer thread. The fade lowers the volume by
     * 0.05 every 10 ms from 1.0 to its 0.2 floor, which takes about 160 ms, so the fade ends
     * before the pause.
     */
    public void pausePlayback() {
        synchronized (this) {
            if (mPlayerHandler != null) {
                mPlayerHandler.removeMessages(MSG_FADE_IN);
                mPlayerHandler.sendEmptyMessage(MSG_FADE_OUT);
            }

            if (isPlaying()) {
                mIsPlaying = false;
                dispatchActionEvent(ACTION_PLAY_STATE);
                postRemoteState(false);
                final Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        MusicPlayer2 player = getCurrentPlayer();
                        // The check is repeated after the delay, so a resume within 200 ms cancels
                        // the pause. Each call creates its own Timer, and that Timer is cancelled
                        // when its task runs.
                        if (isPlaying() || player == null) {
                            return;
                        }
                        Intent intent = new Intent(
                                AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
                        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, getAudioSessionId());
                        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
                        sendBroadcast(intent);
                        player.pause();
                    }
                };
                timer.schedule(task, 200);
            }
        }
    }


    public String getMusicIdString() {
        return mCurrentMusic != null ? String.valueOf(mCurrentMusic.getMusicId()) : null;
    }


    /**
     * Resumes an initialized player: it requests focus, swaps a pending fade-out for a fade-in and
     * refreshes the notification. If the player holds no prepared source, it loads the current
     * item from scratch.
     */
    public void startPlayback() {
        if (getCurrentPlayer() != null && getCurrentPlayer().isInitialized()) {
            getCurrentPlayer().start();
            mIsPlaying = true;
            dispatchActionEvent(ACTION_PLAY_STATE);

            mPlaybackController.requestFocus();

            mPlayerHandler.removeMessages(MSG_FADE_OUT);
            mPlayerHandler.sendEmptyMessage(MSG_FADE_IN);

            postRemoteState(false);
        } else {
            playCurrentAndNext();
        }
    }


    /**
     * Returns 0 when there is no player. startCurrentPhase and the pause task put this id in the
     * audio-effect session broadcasts.
     */
    public int getAudioSessionId() {
        if (getCurrentPlayer() == null) {
            return 0;
        }
        synchronized (this) {
            return getCurrentPlayer().getAudioSessionId();
        }
    }


    /**
     * A position outside the list is ignored. Same queue id and same position counts as no change:
     * the player is only resumed, and only when autoPlay is set and it is not already playing. The
     * list is replaced only when the id differs, the queue is empty or the sizes differ; otherwise
     * the current list is kept and only the position moves.
     */
    public void playQueueAt(List<T> music, int position, String queueId, boolean autoPlay) {
        if (music.size() <= position) {
            return;
        }
        boolean isQueueChanged = true;
        if (mQueueId.equals(queueId) && position == mPlayingPos) {
            isQueueChanged = false;
            if (autoPlay && !mIsPlaying) {
                startPlayback();
            }
        }
        if (!isQueueChanged) {
            return;
        }
        if (!mQueueId.equals(queueId) || mPlayList.size() == 0 || mPlayList.size() != music.size()) {
            setQueue(music);
            mQueueId = queueId;
        }
        mPlayingPos = position;
        playCurrentAndNext();
    }

    /**
     * 0 while the current player is not initialized.
     */
    public long getPosition() {
        return (getCurrentPlayer() != null && getCurrentPlayer().isInitialized()) ? getCurrentPlayer().position() : 0L;
    }


    /**
     * Inserts at the current index, which pushes the old current item one place later, and plays
     * the new one at once. Example: current 2, inserting X puts X at 2, moves the old item to 3,
     * and mPlayingPos still points at X. On an empty queue, X starts a new queue and may get its
     * opening clip.
     */
    public void insertMusicAtCurrent(T music) {
        if (music == null) {
            return;
        }
        if (mPlayingPos == -1 || mPlayList.size() == 0) {
            mPlayList.add(music);
            mPlayingPos = 0;
            mNewQueueStarted = true;
        } else {
            if (mPlayingPos < mPlayList.size()) {
                mPlayList.add(mPlayingPos, music);
            } else {
                mPlayList.add(mPlayList.size(), music);
            }
        }
        dispatchActionEvent(ACTION_PLAY_QUEUE_CHANGE);
        mCurrentMusic = music;

        playCurrentAndNext();
    }

    /**
     * Also requires prepare() to be true, so the duration reads 0 until the source is ready.
     */
    public long getDuration() {
        if (getCurrentPlayer() != null && getCurrentPlayer().isInitialized() && getCurrentPlayer().prepare()) {
            return getCurrentPlayer().duration();
        }
        return 0;
    }

    /**
     * Keeps ascending order for the AI list request.
     */
    public void playAudioList(List<AudioItem> music, String queueId, int playPosition, boolean play,
                              boolean fromZuJi, boolean randomPlay, boolean musicFm,
                              GlobalQuickReportInfo quickReportInfo) {
        playAudioListInternal(music, queueId, playPosition, play, fromZuJi, randomPlay, musicFm,
                true, quickReportInfo);
    }

    /**
     * Does nothing without a queue id, with an empty list, or with a start position out of range.
     * The start item is matched by its audio id when that is positive and by its plain id
     * otherwise; useAudioId tells indexOfMusic which one to compare.
     */
    public void playAudioListInternal(List<AudioItem> music, String queueId, int playPosition, boolean play,
                                      boolean fromZuJi, boolean randomPlay, boolean musicFm,
                                      boolean aiSortAscending, GlobalQuickReportInfo quickReportInfo) {
        if (!TextUtils.isEmpty(queueId) && music != null && !music.isEmpty()) {
            if (playPosition < 0 || playPosition >= music.size()) {
                return;
            }
            mAiAudioMode = musicFm;
            mAiSortAscending = aiSortAscending;
            mSpecialId = parseAiAudioId(queueId);
            mQuickReportInfo = quickReportInfo;
            mHasQuickReport = quickReportInfo != null;
            if (quickReportInfo != null) {
                mPageNum = quickReportInfo.getPageNum();
            }
            long audioId = 0;
            boolean useAudioId = false;
            AudioItem startMusic = music.get(playPosition);
            if (startMusic != null) {
                if (startMusic.getAudioId() > 0) {
                    audioId = startMusic.getAudioId();
                    useAudioId = true;
                } else {
                    audioId = startMusic.getId();
                }
            }
            // Same queue as the one loaded. The fromZuJi path works from AudioListCache without a
            // network load. The other path reloads the item details asynchronously and re-applies
            // them through applyRemoteQueue.
            if (TextUtils.equals(queueId, mQueueId)) {
                if (fromZuJi) {
                    boolean isLoaded = AudioListCache.getInstance().isLoaded(queueId);
                    List cachedList = AudioListCache.getInstance().getAudioList(queueId);
                    // A cached list marked as loaded replaces the queue once, and the mark is then
                    // cleared, so a later call with the same id keeps the live queue.
                    if (isLoaded && cachedList != null && !cachedList.isEmpty()) {
                        setQueue(cachedList);
                        AudioListCache.getInstance().setLoaded(queueId, false);
                    }
                    copyAudioAttributes(music, mPlayList);
                    int targetIndex = AudioListCache.getInstance()
                            .indexOfMusic(mPlayList, audioId, useAudioId);
                    // When the target is already current, play=true toggles (which pauses a
                    // playing item), and play=false only resumes a stopped one. A different target
                    // is played through jumpToIndex.
                    if (mPlayingPos == targetIndex) {
                        if (play) {
                            togglePlayPause();
                        } else if (!mIsPlaying) {
                            startPlayback();
                        }
                    } else {
                        jumpToIndex(targetIndex);
                    }
                } else {
                    long startId = audioId;
                    boolean byAudioId = useAudioId;
                    AudioListCache.getInstance().loadAudioListDetails(music, randomPlay, musicFm, mHasQuickReport,
                            audioList -> applyRemoteQueue(music, queueId, startId, byAudioId, audioList));
                }
            } else {
                // Different queue. A cached list is switched to right away; with no cache, or
                // without fromZuJi, the details are loaded first and the apply callback switches
                // queues.
                if (fromZuJi) {
                    List cachedList = AudioListCache.getInstance().getAudioList(queueId);
                    if (cachedList == null) {
                        long startId = audioId;
                        boolean byAudioId = useAudioId;
                        AudioListCache.getInstance().loadAudioListDetails(music, randomPlay, musicFm, mHasQuickReport,
                                audioList -> applyNewQueueAndMark(queueId, music, startId, byAudioId, audioList));
                    } else {
                        resetPlayingState();
                        mQueueId = queueId;
                        setQueue(cachedList);
                        copyAudioAttributes(music, mPlayList);
                        int targetIndex = AudioListCache.getInstance()
                                .indexOfMusic(mPlayList, audioId, useAudioId);
                        jumpToIndex(targetIndex);
                    }
                } else {
                    long startId = audioId;
                    boolean byAudioId = useAudioId;
                    AudioListCache.getInstance().loadAudioListDetails(music, randomPlay, musicFm, mHasQuickReport,
                            audioList -> applyNewQueueAndPlay(queueId, music, startId, byAudioId, audioList));
                }
            }
        }
    }

    /**
     * Used when the queue id is unchanged, so mQueueId and the items' playing flags stay as they
     * are. An empty result is ignored, which leaves the current queue playing. Otherwise the
     * loaded list replaces the queue, is cached under the id, and its start item is played.
     */
    private void applyRemoteQueue(List<AudioItem> originList, String queueId, long startId,
                                  boolean useAudioId, List queue) {
        if (queue == null || queue.isEmpty()) {
            return;
        }
        setQueue(queue);
        copyAudioAttributes(originList, mPlayList);
        AudioListCache.getInstance().putAudioList(queueId, queue);
        int targetIndex = AudioListCache.getInstance()
                .indexOfMusic(mPlayList, startId, useAudioId);
        jumpToIndex(targetIndex);
    }

    /**
     * Switching to a new queue id: clears the old playing flags, replaces and caches the queue,
     * copies the clip attributes over, then jumps to the start item. An empty result keeps the old
     * queue.
     */
    private void applyNewQueueAndMark(String queueId, List<AudioItem> originList, long startId,
                                      boolean useAudioId, List queue) {
        if (queue == null || queue.isEmpty()) {
            return;
        }
        resetPlayingState();
        mQueueId = queueId;
        setQueue(queue);
        copyAudioAttributes(originList, mPlayList);
        AudioListCache.getInstance().putAudioList(queueId, queue);
        int targetIndex = AudioListCache.getInstance()
                .indexOfMusic(mPlayList, startId, useAudioId);
        jumpToIndex(targetIndex);
    }

    /**
     * Adds the items that are not queued yet, tagging audio items with the current special id.
     */
    private void addOnlineItems(List<T> music, boolean insertAfterCurrent) {
        if (music == null) {
            return;
        }
        List<T> addItems = new ArrayList<>();
        for (T musicItem : music) {
            if (!mPlayList.contains(musicItem)) {
                if (musicItem instanceof AudioItem) {
                    ((AudioItem) musicItem).setSpecialID(mSpecialId);
                }
                addItems.add(musicItem);
            }
        }
        if (insertAfterCurrent) {
            appendToQueue(addItems);
        } else {
            appendMusicList(addItems);
        }
        AudioListCache.getInstance().putAudioList(mQueueId, (List) mPlayList);
    }

    /**
     * Same steps as applyNewQueueAndMark: clear the old playing flags, adopt and cache the queue,
     * copy the clip attributes, and play the matched start item.
     */
    private void applyNewQueueAndPlay(String queueId, List<AudioItem> originList, long startId,
                                      boolean useAudioId, List queue) {
        if (queue == null || queue.isEmpty()) {
            return;
        }
        resetPlayingState();
        mQueueId = queueId;
        setQueue(queue);
        copyAudioAttributes(originList, mPlayList);
        AudioListCache.getInstance().putAudioList(queueId, queue);
        int targetIndex = AudioListCache.getInstance()
                .indexOfMusic(mPlayList, startId, useAudioId);
        jumpToIndex(targetIndex);
    }

    /**
     * An index inside the queue is used as it is. -1, which indexOfMusic can return for a missing
     * item, or an index past the end is passed to nextIndex(true, ...), and an unusable result
     * pauses or stops instead of switching. Example: size 5 and index 7 falls back to
     * PlayModeManager.
     */
    public void jumpToIndex(int position) {
        if (position < mPlayList.size() && position != -1) {
            mPlayingPos = position;
        } else {
            mPlayingPos = PlayModeManager.INSTANCE.nextIndex(true, mPlayList.size(), position);
            if (!resolveIndexForNext()) {
                if (mUsingTts) {
                    stopPlayback(false);
                    dispatchActionEvent(ACTION_PLAY_STATE);
                } else {
                    pausePlayback();
                    seekTo(0, false);
                }
                return;
            }
        }
        if (mPlayingPos == -1) {
            return;
        }
        stopPlayback(false);
        playCurrentAndNext();
    }

    /**
     * Null when nothing is current; otherwise getMusicId boxed as a Long.
     */
    public Long getMusicId() {
        return mCurrentMusic != null ? mCurrentMusic.getMusicId() : null;
    }

    /**
     * Pauses when playing. Otherwise it resumes a prepared player, or loads the current item when
     * no source is prepared.
     */
    public void togglePlayPause() {
        if (isPlaying()) {
            pausePlayback();
        } else {
            if (getCurrentPlayer() != null && getCurrentPlayer().isInitialized()) {
                startPlayback();
            } else {
                playCurrentAndNext();
            }
        }
    }

    public void playPrevious() {
        playPreviousInternal(false);
    }

    /**
     * Mirror of nextTrackInternal using previousIndex. In mode 3 with a single item it returns
     * without touching playback. A rejected index pauses or stops playback, except for
     * voice-instruction callers.
     */
    public void playPreviousInternal(boolean fromVoiceInstruct) {
        synchronized (this) {
            new StringBuilder()
                    .append("==== AudioPhase ==== prev() \u88ab\u8c03\u7528, fromVoiceInstruct=")
                    .append(fromVoiceInstruct);
            mPlayingPos = PlayModeManager.INSTANCE.previousIndex(mPlayList.size(), mPlayingPos);
            if (PlayModeManager.INSTANCE.getMode() == 3) {
                if (mPlayList != null && mPlayList.size() == 1) {
                    return;
                }
            }

            if (!resolveIndexForPrevious()) {
                if (fromVoiceInstruct) return;
                if (mUsingTts) {
                    stopPlayback(false);
                    dispatchActionEvent(ACTION_PLAY_STATE);
                } else {
                    pausePlayback();
                    seekTo(0, false);
                }
                return;
            }

            stopPlayback(false);
            playCurrentAndNext();
        }
    }

    private int computePreviousIndex() {
        int mode = PlayModeManager.INSTANCE.getMode();
        if (mPlayList != null && !mPlayList.isEmpty()) {
            if (mPlayList.size() == 1) {
                return 0;
            } else if (mode == 1) {
                if (mPlayingPos < 0) {
                    return 0;
                }
            } else if (mode == 2) {
                mPlayingPos = new Random().nextInt(mPlayList.size());
                return new Random().nextInt(mPlayList.size());
            } else {
                if (mPlayingPos == 0) {
                    return mPlayList.size() - 1;
                }

                if (mPlayingPos > 0) {
                    return mPlayingPos - 1;
                }
            }
            return mPlayingPos;
        } else {
            return -1;
        }
    }

    /**
     * -2 from previousIndex means there is no previous item; the position is parked on 0. A locked
     * target sends the lock hint and steps the position forward with nextIndex(true, ...) unless
     * it is already last.
     */
    private boolean resolveIndexForPrevious() {
        if (mPlayingPos == -2) {
            mPlayingPos = 0;
            return false;
        }
        if (isPositionLocked(mPlayingPos)) {
            if (mPlayingPos < mPlayList.size() - 1) {
                mPlayingPos = PlayModeManager.INSTANCE.nextIndex(true, mPlayList.size(), mPlayingPos);
            }
            return false;
        }
        return true;
    }

    /**
     * An out-of-range position or a null entry counts as unlocked. A locked one posts
     * PlayHintLockEvent carrying mCurrentMusic, the item still playing, not the locked item.
     */
    private boolean isPositionLocked(int position) {
        if (mPlayList == null || mPlayList.isEmpty() || position < 0 || position >= mPlayList.size()) {
            return false;
        }
        Music music = mPlayList.get(position);
        if (music == null) {
            return false;
        }
        if (music.isLock()) {
            dispatchActionEvent(ACTION_PLAY_HINT_LOCK);
        }
        return music.isLock();
    }

    /**
     * Returns the live list, not a copy, so changes made by a caller change the queue itself.
     */
    public List<T> getQueue() {
        if (mPlayList.size() > 0) {
            return mPlayList;
        }
        return mPlayList;
    }

    public String getQueueId() {
        return mQueueId;
    }

    /**
     * Unlike setQueue, this does not set mNewQueueStarted or reset audioDetailId, and neither
     * method changes mPlayingPos.
     */
    public void replaceQueue(List<T> music) {
        mPlayList.clear();
        mPlayedPositions.clear();
        mPlayList.addAll(music);
        dispatchActionEvent(ACTION_PLAY_QUEUE_CHANGE);
    }

    /**
     * mUsingTts is set by startCurrentPhase for every phase, so this follows whichever player the
     * current phase loaded.
     */
    public MusicPlayer2 getCurrentPlayer() {
        return mUsingTts ? mTtsPlayer : mMusicPlayer;
    }

    public Music getCurrentMusic() {
        return mCurrentMusic != null ? mCurrentMusic : null;
    }


    /**
     * Removing the current item plays the item that moves into its index, or the new last item if
     * the removed one was at the end. Example: size 5, removing current 4 leaves size 4 and plays
     * 3. Removing an earlier index lowers mPlayingPos by one, so it still points at the same item.
     * Errors such as an out-of-range index are printed and swallowed.
     */
    public void removeFromQueue(int position) {
        try {
            if (position == mPlayingPos) {
                mPlayList.remove(position);
                if (mPlayList.size() == 0) {
                    clearQueue();
                } else {
                    int pos = position;
                    if (position >= mPlayList.size() - 1) {
                        pos = mPlayList.size() - 1;
                    }
                    jumpToIndex(pos);
                }
            } else if (position > mPlayingPos) {
                mPlayList.remove(position);
            } else if (position < mPlayingPos) {
                mPlayList.remove(position);
                mPlayingPos--;
            }
            dispatchActionEvent(ACTION_PLAY_QUEUE_CLEAR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 1 when no player is initialized.
     */
    public float getSpeed2() {
        if (getCurrentPlayer() != null && getCurrentPlayer().isInitialized()) {
            return getCurrentPlayer().getSpeed();
        }
        return 1;
    }


    public String getTitle() {
        return mCurrentMusic != null ? mCurrentMusic.getMusicName() : null;
    }

    /**
     * Stops the current source (reporting elapse and saving the chapter position), then loads the
     * same index again from its first phase choice.
     */
    public void restartCurrent() {
        stopPlayback(false);
        playCurrentAndNext();
    }


    /**
     * The first item's chapter number shows the current order: 1 means ascending. The list is
     * reversed only when that order disagrees with INVERTED_ORDER. The current item is then found
     * again with indexOf. Example: inverted order wanted and chapters [1, 2, 3] with current at 0
     * become [3, 2, 1] with current at 2.
     */
    public void reverseQueueOrder() {
        if (mPlayList == null || mPlayList.isEmpty() || mPlayList.size() <= 1) {
            return;
        }
        if (BookDetailActivity.INVERTED_ORDER) {
            if (mPlayList.get(0) != null && mPlayList.get(0).getBookChapterPosition() == 1) {
                Collections.reverse(mPlayList);
                if (mCurrentMusic != null) {
                    mPlayingPos = mPlayList.indexOf(mCurrentMusic);
                }
                dispatchActionEvent(ACTION_PLAY_QUEUE_CHANGE);
            }
        } else {
            if (mPlayList.get(0) != null && mPlayList.get(0).getBookChapterPosition() != 1) {
                Collections.reverse(mPlayList);
                if (mCurrentMusic != null) {
                    mPlayingPos = mPlayList.indexOf(mCurrentMusic);
                }
                dispatchActionEvent(ACTION_PLAY_QUEUE_CHANGE);
            }
        }
    }

    /**
     * Ignored until the current player is initialized and an item is current.
     */
    public void seekTo(long position, boolean fromNotification) {
        if (getCurrentPlayer() != null && getCurrentPlayer().isInitialized() && mCurrentMusic != null) {
            getCurrentPlayer().seek(position);
        }
    }

    /**
     * An empty or null queue reports true, as does any position before the last. hasPrevious
     * treats the empty queue the same way.
     */
    public boolean hasNext() {
        return mPlayList == null || mPlayList.isEmpty() || (mPlayingPos < mPlayList.size() - 1);
    }


    /**
     * Example: position 50000, interval 15000 and duration 60000 give 65000, which is past the
     * end, so the next item plays. A target of 0 or less seeks to 0.
     */
    public void fastForward(long interval) {
        if (getCurrentPlayer() != null && getCurrentPlayer().isInitialized() && mCurrentMusic != null) {
            long duration = getCurrentPlayer().duration();
            long position = getCurrentPlayer().position();
            long target = position + interval;
            if (target >= duration) {
                nextTrack(false);
            } else if (target <= 0) {
                seekTo(0, false);
            } else {
                seekTo(target, false);
            }
        }
    }

    /**
     * Example: position 5000 and interval 15000 give -10000, which is clamped to a seek to 0.
     */
    public void rewind(long interval) {
        if (getCurrentPlayer() != null && getCurrentPlayer().isInitialized() && mCurrentMusic != null) {
            long duration = getCurrentPlayer().duration();
            long position = getCurrentPlayer().position();
            long target = position - interval;
            if (target >= duration) {
                nextTrack(false);
            } else if (target <= 0) {
                seekTo(0, false);
            } else {
                seekTo(target, false);
            }
        }
    }


    public boolean hasPrevious() {
        return mPlayList == null || mPlayList.isEmpty() || (mPlayingPos > 0);
    }


    /**
     * Unlocks every queued item, so isPositionLocked no longer blocks navigation to them.
     */
    public void clearLockState() {
        if (mPlayList == null || mPlayList.isEmpty()) {
            return;
        }
        for (T item : mPlayList) {
            item.setLock(false);
        }
    }


    /**
     * Clears the play history and sets mNewQueueStarted, so the next playCurrentAndNext may choose
     * the opening clip. The caller must set mPlayingPos itself.
     */
    public void setQueue(List<T> music) {
        mPlayList.clear();
        mPlayedPositions.clear();
        mPlayList.addAll(music);
        dispatchActionEvent(ACTION_PLAY_QUEUE_CHANGE);
        mNewQueueStarted = true;
        AudioPlayDetailActivity.audioDetailId = 0;
    }

    /**
     * With nothing selected, it appends and starts playing from 0. Otherwise the block goes right
     * after the current item, or at the end if the current index is past it. An empty or null list
     * returns false.
     */
    public boolean appendToQueue(List<T> music) {
        if (music != null && !music.isEmpty()) {
            if (mPlayingPos == -1) {
                mPlayList.addAll(music);
                dispatchActionEvent(ACTION_PLAY_QUEUE_CHANGE);
                mPlayingPos = 0;
                playCurrentAndNext();
                return true;
            }
            if (mPlayingPos < mPlayList.size()) {
                mPlayList.addAll(mPlayingPos + 1, music);
                dispatchActionEvent(ACTION_PLAY_QUEUE_CHANGE);
                return true;
            } else {
                mPlayList.addAll(music);
                dispatchActionEvent(ACTION_PLAY_QUEUE_CHANGE);
                return true;
            }
        }
        return false;
    }

    public boolean isInvertedOrder() {
        return BookDetailActivity.INVERTED_ORDER;
    }

    public boolean isStopped() {
        return mStopped;
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Disposes the network requests, then stops and releases both players. Handler messages are
     * dropped before the player thread quits, so pending fades cannot reach the released players.
     * The focus, the session, the phone listener, the notification, the three receivers and the
     * wake lock are released after that.
     */
    @Override
    @RequiresApi(api = 18)
    public void onDestroy() {

        if (mAiAudioDisposable != null) {
            mAiAudioDisposable.dispose();
        }
        if (mNewsDisposable != null) {
            mNewsDisposable.dispose();
        }

        mStopped = true;

        FloatingViewManager.getInstance().remove();
        Constants.setTtsType(true);

        mProgressDisposable.dispose();

        Intent intent = new Intent(
                AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, getAudioSessionId());
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
        sendBroadcast(intent);

        if (mMusicPlayer != null) {
            mMusicPlayer.stop();
            mIsPlaying = false;
            mMusicPlayer.release();
            mMusicPlayer = null;
        }

        if (mTtsPlayer != null) {
            mTtsPlayer.stop();
            mIsPlaying = false;
            mTtsPlayer.release();
            mTtsPlayer = null;
        }

        unregisterActivityCallbacks();

        if (mPlayerHandler != null) {
            mPlayerHandler.removeCallbacksAndMessages(null);
            mPlayerHandler = null;
        }

        if (mPlayerThread != null && mPlayerThread.isAlive()) {
            mPlayerThread.quitSafely();
            mPlayerThread.interrupt();
            mPlayerThread = null;
        }

        mPlaybackController.release();
        mMediaSessionManager.release();
        unregisterPhoneListener();

        stopForegroundNotification();

        unregisterReceiver(mControlReceiver);
        unregisterReceiver(mBluetoothReceiver);
        unregisterReceiver(mHeadsetReceiver);

        if (mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        VoiceBookPlayActivity.INSTANCE_BOOK_DETAIL = null;
        AudioPlayDetailActivity.audioDetailId = 0;
        stopSelf();
        super.onDestroy();
    }

    /**
     * Goes foreground before looking at the intent, so null and shutdown starts also call
     * startForeground. START_NOT_STICKY means the system does not recreate the service after
     * killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mStartId = startId;

        mStarted = true;
        startForegroundNotification();

        if (intent == null) {
            return START_NOT_STICKY;
        }

        if (ACTION_SHUTDOWN.equals(intent.getAction())) {
            stopSelfIfIdle();
            return START_NOT_STICKY;
        }

        handleCommand(intent);

        return START_NOT_STICKY;
    }

    /**
     * Does not stop while playing or while an end-of-item message is queued, since that message
     * would still advance playback. mStarted makes stopSelf run once per start.
     */
    private void stopSelfIfIdle() {
        if (!isPlaying() && !mPlayerHandler.hasMessages(MSG_TRACK_PLAY_ENDED)) {
            stopForegroundNotification();
            mMediaSessionManager.release();
            if (mStarted) {
                mStarted = false;
                stopSelf(mStartId);
            }
        }
    }

    /**
     * The component is explicit, so notification buttons reach onStartCommand and handleCommand.
     * The four intents share request code 0 but stay distinct because their actions differ.
     */
    private PendingIntent createServicePendingIntent(String action) {
        Intent intent = new Intent(action);
        intent.setComponent(new ComponentName(this, MusicPlayerService.class));
        return PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Elapse statistics are reported only for an AudioItem in its main phase, not for clips.
     * notifyChange=true turns the stop into a full one: state events, then removal of the
     * notification and the floating view. The chapter position is recorded in every case.
     */
    public void stopPlayback(boolean notifyChange) {
        if (mCurrentMusic != null && (mCurrentMusic instanceof AudioItem)) {
            if (phase == PHASE_MAIN) {
                String id = "" + ((AudioItem) mCurrentMusic).getId();
                StatisticTracker.getInstance().reportNews("elapse", id);
                StatisticTracker.getInstance().reportFm("elapse", id);
            }
        }

        if (getCurrentPlayer() != null && getCurrentPlayer().isInitialized()) {
            getCurrentPlayer().stop();
            mIsPlaying = false;
        }

        if (notifyChange) {
            mStopped = true;
            mIsPlaying = false;
            dispatchActionEvent(ACTION_PLAY_STATE);
            stopForegroundNotification();
            onAppBackground();
            FloatingViewManager.getInstance().remove();
            AudioPlayDetailActivity.audioDetailId = 0L;
        }
        ChapterPositionStore.recordBookChapterPosition(this, mQueueId, mCurrentMusic, mPlayingPos);
    }

    /**
     * Always appends at the end, unlike appendToQueue. With nothing selected it also starts
     * playing from 0.
     */
    public boolean appendMusicList(List<T> music) {
        if (music != null && !music.isEmpty()) {
            if (mPlayingPos == -1) {
                mPlayList.addAll(music);
                dispatchActionEvent(ACTION_PLAY_QUEUE_CHANGE);
                mPlayingPos = 0;
                playCurrentAndNext();
                return true;
            } else {
                mPlayList.addAll(music);
                dispatchActionEvent(ACTION_PLAY_QUEUE_CHANGE);
                return true;
            }
        }
        return false;
    }


    /**
     * False when no player is initialized or the player rejects the speed.
     */
    public boolean setSpeed(float speed) {
        if (getCurrentPlayer() != null && getCurrentPlayer().isInitialized()) {
            return getCurrentPlayer().setSpeed(speed);
        }
        return false;
    }

    /**
     * Both players are stopped because the previous phase may have used the other one. Clip phases
     * play a URL. Main content plays TTS text when the item is marked isPlayAudio and AI mode is
     * off, and a URL otherwise. A missing or unusable source goes to handlePhaseFailure, which for
     * clip phases calls this method again for PHASE_MAIN.
     */
    public void startCurrentPhase() {
        synchronized (this) {
            new StringBuilder()
                    .append("==== AudioPhase ==== startCurrentPhase() \u88ab\u8c03\u7528! \u76ee\u6807 Phase = ")
                    .append(phase);
            if (mMusicPlayer != null && mMusicPlayer.isInitialized()) {
                mMusicPlayer.stop();
            }
            if (mTtsPlayer != null && mTtsPlayer.isInitialized()) {
                mTtsPlayer.stop();
            }

            mStopped = false;

            FloatingViewManager.getInstance().reset();
            hideSmallWindowIfShown();
            onAppForeground();
            dispatchActionEvent(ACTION_META_CHANGED);
            postRemoteState(true);
            mIsPlaying = false;
            dispatchActionEvent(ACTION_PLAY_STATE);
            postRemoteState(false);

            // Captured before any failure handling, because handlePhaseFailure can change phase
            // during this call.
            boolean inPhaseIntro = (phase == PHASE_START || phase == PHASE_INSERT);
            int requestedPhase = phase;
            EventBus.getDefault().post(new PhaseEvent(inPhaseIntro));

            // true: the text is spoken by the TTS player, false: the url is played
            boolean playText = true;
            String path = "";
            String ttsText = "";

            if (phase == PHASE_START) {
                path = ((AudioItem) mCurrentMusic).getStartAudioUrl();
                mUsingTts = false;
                new StringBuilder()
                        .append("==== AudioPhase ==== \u51c6\u5907\u52a0\u8f7d\u5f00\u64ad\u8bed URL = ")
                        .append(path);
                playText = false;
            } else if (phase == PHASE_INSERT) {
                path = ((AudioItem) mCurrentMusic).getInsertAudioUrl();
                mUsingTts = false;
                new StringBuilder()
                        .append("==== AudioPhase ==== \u51c6\u5907\u52a0\u8f7d\u63d2\u64ad\u8bed URL = ")
                        .append(path);
                playText = false;
            } else if (mCurrentMusic.isPlayAudio() && !mAiAudioMode) {
                mUsingTts = true;
                // The summary-or-full preference picks the text, and the other text is the
                // fallback when the preferred one is empty.
                if (Constants.ttsTypeSummary()) {
                    ttsText = mCurrentMusic.getTTSContentNewsSummary();
                } else {
                    ttsText = mCurrentMusic.getTTSContentNewsFull();
                }
                if (TextUtils.isEmpty(ttsText)) {
                    if (Constants.ttsTypeSummary()) {
                        ttsText = mCurrentMusic.getTTSContentNewsFull();
                    } else {
                        ttsText = mCurrentMusic.getTTSContentNewsSummary();
                    }
                }
            } else {
                mUsingTts = false;
                String musicUrl;
                // With the summary preference, the summary URL is tried first; an empty result
                // falls back to the full music URL.
                if (Constants.ttsTypeSummary()) {
                    musicUrl = mCurrentMusic.getSummaryMusicUrl();
                } else {
                    musicUrl = mCurrentMusic.getMusicUrl();
                }
                path = TextUtils.isEmpty(musicUrl) ? mCurrentMusic.getMusicUrl() : musicUrl;
                new StringBuilder()
                        .append("==== AudioPhase ==== \u51c6\u5907\u52a0\u8f7d\u4e3b\u5e72\u97f3\u9891 URL = ")
                        .append(path);
                playText = false;
            }

            if (!playText) {
                if (!TextUtils.isEmpty(path)) {
                    // A path counts as usable when it starts with "http" or FileCheckUtils accepts
                    // it as a local file. Accepting it resets the retry count.
                    if (path.startsWith("http") || FileCheckUtils.isFileUsable(path)) {
                        mRetryCount = 0;
                        MusicPlayer2 player = getCurrentPlayer();
                        if (player != null) {
                            // getCurrentPlayer already follows the mUsingTts value set above, so
                            // the URL goes to the media player.
                            player.setDataSource(path);
                        }
                    } else {
                        handlePhaseFailure();
                    }
                } else {
                    handlePhaseFailure();
                }
            } else if (!TextUtils.isEmpty(ttsText)) {
                mRetryCount = 0;
                MusicPlayer2 player = getCurrentPlayer();
                if (player != null) {
                    player.setDataSource(ttsText);
                }
            } else {
                handlePhaseFailure();
            }

            mMediaSessionManager.updateMetadata(mCurrentMusic);
            mPlaybackController.requestFocus();

            Intent intent = new Intent(
                    AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
            intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, getAudioSessionId());
            intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
            sendBroadcast(intent);

            // The fade-in is only sent when the media player holds a source. It starts from the
            // volume PlayerHandler holds, so a previous fade-out does not leave the media player
            // quiet.
            if (mMusicPlayer != null && mMusicPlayer.isInitialized()) {
                mPlayerHandler.removeMessages(MSG_FADE_OUT);
                mPlayerHandler.sendEmptyMessage(MSG_FADE_IN);
            }

            // Statistics count only real main playback. Example: an opening clip fails,
            // handlePhaseFailure starts PHASE_MAIN and reports the view inside that nested call;
            // back in this call requestedPhase is still PHASE_START, so nothing is reported twice.
            if (requestedPhase == PHASE_MAIN && phase == PHASE_MAIN && mCurrentMusic instanceof AudioItem) {

                String id = "" + ((AudioItem) mCurrentMusic).getId();

                StatisticTracker.getInstance().audioPlay(id);

                StatisticTracker.getInstance().reportNews("view", id);

                StatisticTracker.getInstance().reportFm("view", id);

            }
            return;
        }
    }

    /**
     * Runs once from onCreate, usually before any item is current, so title and text start as
     * null. The text is the author alone when the album is empty, otherwise "author - album". The
     * action order is play/pause, previous, next, clear; updateNotification relies on play/pause
     * being at index 0.
     */
    private void buildNotification() {
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        String album = getAlbumName();
        String artist = getAuthor();
        String text = TextUtils.isEmpty(album) ? artist : artist + " - " + album;
        int playButton = mIsPlaying ? R.drawable.ic_notify_pause : R.drawable.ic_notify_play;

        Intent nowPlayingIntent = new Intent(this, VoiceBookPlayActivity.class);
        nowPlayingIntent.setAction("notification");

        PendingIntent clickIntent = PendingIntent
                .getActivity(
                        this,
                        0, nowPlayingIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        if (mWhen == 0) {
            mWhen = System.currentTimeMillis();
        }
        mNotificationBuilder = new NotificationCompat.Builder(this, createNotificationChannels())
                .setSmallIcon(R.drawable.ic_notify_music)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(clickIntent)
                .setContentTitle(getTitle())
                .setContentText(text)
                .setWhen(mWhen)
                .addAction(playButton, "",
                        createServicePendingIntent(ACTION_NOTIFY_PLAY_STATE))
                .addAction(R.drawable.ic_notify_skip_previous, "",
                        createServicePendingIntent(ACTION_NOTIFY_PREV))
                .addAction(R.drawable.ic_notify_skip_next, "",
                        createServicePendingIntent(ACTION_NOTIFY_NEXT))
                .addAction(R.drawable.ic_notify_clear, "",
                        createServicePendingIntent(ACTION_NOTIFY_STOP))
                .setDeleteIntent(createMediaButtonIntent());

        if (BuildVersionUtils.isLegacyDevice()) {
            mNotificationBuilder.setShowWhen(false);
        }

        // The compact-view indices 1, 0, 2, 3 refer to that action order, so the compact view
        // lists previous, play/pause, next and clear.
        if (BuildVersionUtils.isMediaStyleSupported()) {
            mMediaStyleEnabled = true;
            mNotificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            androidx.media.app.NotificationCompat.MediaStyle style = new androidx.media.app.NotificationCompat.MediaStyle()
                    .setMediaSession(mMediaSessionManager.getSessionToken()).setShowActionsInCompactView(1, 0, 2,
                            3);
            mNotificationBuilder.setStyle(style);
        }

        // The cover loads asynchronously. When it arrives, the notification is rebuilt and posted
        // with the large icon.
        if (mCurrentMusic != null && !TextUtils.isEmpty(mCurrentMusic.getMusicCover())) {
            BookImageHelper.loadBitmap(this, mCurrentMusic.getMusicCover(), bitmap -> applyLargeIconAndNotify(bitmap));
        }

        mNotification = mNotificationBuilder.build();
    }

    private void applyLargeIconAndNotify(Bitmap bitmap) {
        mNotificationBuilder.setLargeIcon(bitmap);
        mNotification = mNotificationBuilder.build();
        mNotificationManager.notify(NOTIFICATION_ID, mNotification);
    }

    /**
     * Reached through postRemoteState on the main thread. refreshContent reloads the cover and the
     * title and author text. The play/pause action at index 0 is always swapped for one whose icon
     * matches mIsPlaying. The notification is re-posted in the foreground only when an item is
     * current.
     */
    private void updateNotification(boolean refreshContent) {

        if (refreshContent) {
            if (mCurrentMusic != null && !TextUtils.isEmpty(mCurrentMusic.getMusicCover())) {
                BookImageHelper.loadBitmap(this, mCurrentMusic.getMusicCover(), bitmap -> postLargeIcon(bitmap));
            }
            mNotificationBuilder.setContentTitle(getTitle());
            mNotificationBuilder.setContentText(getAuthor());
            mNotificationBuilder.setTicker(getTitle() + "-" + getAuthor());
        }
        int playButton = mIsPlaying ? R.drawable.ic_notify_pause : R.drawable.ic_notify_play;
        NotificationCompat.Action playAction = new NotificationCompat.Action(playButton, "",
                createServicePendingIntent(ACTION_NOTIFY_PLAY_STATE));
        // mActions is the builder's own action list. Replacing entry 0 in place keeps previous,
        // next and clear where they are.
        if (!mNotificationBuilder.mActions.isEmpty()) {
            mNotificationBuilder.mActions.remove(0);
        }
        mNotificationBuilder.mActions.add(0, playAction);
        mNotification = mNotificationBuilder.build();
        if (mCurrentMusic != null) {
            mMediaStyleEnabled = BuildVersionUtils.isMediaStyleSupported();
            startForeground(NOTIFICATION_ID, mNotification);
            mNotificationManager.notify(NOTIFICATION_ID, mNotification);
        }
    }

    private String getAlbumName() {
        return mCurrentMusic != null ? mCurrentMusic.getMusicAlbum() : null;
    }

    private void applyLargeIcon(Bitmap bitmap) {
        mNotificationBuilder.setLargeIcon(bitmap);
        mNotification = mNotificationBuilder.build();
        mNotificationManager.notify(NOTIFICATION_ID, mNotification);
    }

    /**
     * Hops to the main thread before touching the builder, where updateNotification also runs.
     */
    private void postLargeIcon(Bitmap bitmap) {
        mMainHandler.post(() -> applyLargeIcon(bitmap));
    }

    /**
     * Posting to the main handler makes calls from the player thread and from the Timer safe to
     * make.
     */
    @SuppressLint("RestrictedApi")
    private void postRemoteState(boolean refreshContent) {
        mMainHandler.post(() -> updateNotification(refreshContent));
    }

    /**
     * Turns one action key into every update for it. Meta changes refresh the item flags, the
     * widget and the EventBus. Queue changes and clears post a PlaylistEvent. Play state updates
     * the widget, the media session and the EventBus. The third event argument is mBufferPercent
     * multiplied by getDuration; example: 50 and 200000 give 10000000.
     */
    private void dispatchActionEvent(String action) {
        switch (action) {
            case ACTION_META_CHANGED:
                markCurrentPlayingAndHistory();
                sendWidgetBroadcast(ACTION_META_CHANGED);
                boolean hasNextMeta = hasNext();
                boolean hasPrevMeta = hasPrevious();
                EventBus.getDefault().post(new MetaChangedEvent(mCurrentMusic, hasNextMeta, hasPrevMeta));
                break;
            case ACTION_PLAY_QUEUE_CHANGE:
            case ACTION_PLAY_QUEUE_CLEAR:
                boolean hasNextQueue = hasNext();
                boolean hasPrevQueue = hasPrevious();
                EventBus.getDefault().post(new PlaylistEvent("queue", hasNextQueue, hasPrevQueue));
                break;
            case ACTION_PLAY_STATE:
                sendWidgetBroadcast(ACTION_NOTIFY_PLAY_STATE);
                mMediaSessionManager.updatePlaybackState();
                EventBus.getDefault().post(new StatusChangedEvent(isPlayerPlaying(), isPlaying(), mBufferPercent * getDuration()));
                break;
            case ACTION_PLAY_STATE_LOADING:
                EventBus.getDefault().post(new StatusPlayLoadingEvent(isPlayerPlaying(), isPlaying(), mBufferPercent * getDuration()));
                break;
            case ACTION_PLAY_HINT_LOCK:
                EventBus.getDefault().post(new PlayHintLockEvent(mCurrentMusic));
                break;
        }
    }

    /**
     * Does nothing on an empty queue. Otherwise it leaves exactly the current item flagged as
     * playing and marks it as played before.
     */
    private void markCurrentPlayingAndHistory() {
        if (mPlayList != null && !mPlayList.isEmpty()) {
            for (T item : mPlayList) {
                item.setPlaying(false);
            }
            if (mCurrentMusic != null) {
                mCurrentMusic.setPlaying(true);
                mCurrentMusic.setPlayHistory(true);
            }
        }
    }

    private void markCurrentPlaying() {
        if (mPlayList != null && !mPlayList.isEmpty()) {
            for (T item : mPlayList) {
                item.setPlaying(false);
            }
            if (mCurrentMusic != null) {
                mCurrentMusic.setPlaying(true);
            }
        }
    }

    /**
     * Playback takes over from the small window, so it is dismissed when a new phase starts.
     */
    private void hideSmallWindowIfShown() {
        if (SmallWinManager.getInstance().isFloating()) {
            SmallWinManager.getInstance().dismiss();
        }
    }

    /**
     * The EXTRA_IS_WIDGET flag makes the service's own ControlReceiver pass the broadcast to
     * handleWidgetCommand, which updates the floating view; the filter includes both actions sent
     * here.
     */
    private void sendWidgetBroadcast(String action) {
        Intent widgetIntent = new Intent(action);
        widgetIntent.putExtra(EXTRA_IS_WIDGET, true);
        widgetIntent.putExtra("play_status", isPlaying());
        if (action.equals(ACTION_META_CHANGED)) {
            widgetIntent.putExtra("song", mCurrentMusic);
        }
        sendBroadcast(widgetIntent);
    }

    /**
     * Intents without the widget flag go to handleCommand, the same path as service starts.
     * Because all three receivers share one filter, this one also gets headset and noisy
     * broadcasts, which match no branch in handleCommand.
     */
    private class ControlReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isWidget = intent.getBooleanExtra(EXTRA_IS_WIDGET, false);
            if (!isWidget) {
                handleCommand(intent);
            } else {
                handleWidgetCommand(intent);
            }
        }
    }

    /**
     * The EXTRA_NAME command is only read when the action is CMD_SERVICE; otherwise the
     * notification actions are compared. Pausing in any user path clears mFocusPaused. Close stops
     * playback fully and asks the service to stop.
     */
    private void handleCommand(Intent intent) {
        String action = intent.getAction();
        String command = CMD_SERVICE.equals(action) ? intent.getStringExtra(EXTRA_NAME) : null;

        if (CMD_NEXT.equals(command) || ACTION_NOTIFY_NEXT.equals(action)) {
            nextTrack(false);
        } else if (CMD_PREVIOUS.equals(command) || ACTION_NOTIFY_PREV.equals(action)) {
            playPrevious();
        } else if (ACTION_TOGGLE_PAUSE.equals(command) || ACTION_PLAY_STATE.equals(action) || ACTION_NOTIFY_PLAY_STATE
                .equals(action)) {
            if (isPlaying()) {
                pausePlayback();
                mFocusPaused = false;
            } else {
                startPlayback();
            }
        } else if (CMD_PAUSE.equals(command)) {
            pausePlayback();
            mFocusPaused = false;
        } else if (CMD_PLAY.equals(command)) {
            startPlayback();
        } else if (ACTION_STOP.equals(command)) {
            pausePlayback();
            mFocusPaused = false;
            seekTo(0, false);
            stopSelfIfIdle();
        } else if (ACTION_NOTIFY_CLOSE.equals(action)) {
            stopPlayback(true);
            stopSelf();
            stopSelfIfIdle();
        } else if (ACTION_NOTIFY_STOP.equals(action)) {
            stopPlayback(true);
        }
    }

    /**
     * The song extra is not read; the floating view gets mCurrentMusic directly. Any other action
     * is ignored.
     */
    private void handleWidgetCommand(Intent intent) {
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action) && TextUtils.equals(action, ACTION_META_CHANGED)) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                Music song = mCurrentMusic;
                FloatingViewManager.getInstance().updateMusic(song);
            }
        } else if (!TextUtils.isEmpty(action) && TextUtils.equals(action, ACTION_NOTIFY_PLAY_STATE)) {
            boolean playStatus = intent.getBooleanExtra("play_status", false);
            FloatingViewManager.getInstance().updatePlayStatus(playStatus);
        }
    }

    /**
     * The BluetoothHeadsetReceiver and HeadsetPlugInReceiver constructors add their actions to
     * mIntentFilter, so they must be created before the first registration. All three receivers
     * then register with the same full filter.
     */
    private void registerReceivers() {
        mIntentFilter = new IntentFilter(ACTION_SERVICE);
        mControlReceiver = new ControlReceiver();
        mBluetoothReceiver = new BluetoothHeadsetReceiver();
        mHeadsetReceiver = new HeadsetPlugInReceiver();
        mIntentFilter.addAction(ACTION_NOTIFY_NEXT);
        mIntentFilter.addAction(ACTION_NOTIFY_PREV);
        mIntentFilter.addAction(ACTION_META_CHANGED);
        mIntentFilter.addAction(ACTION_SHUTDOWN);
        mIntentFilter.addAction(ACTION_NOTIFY_PLAY_STATE);
        registerNotExported(mControlReceiver, mIntentFilter);
        registerNotExported(mBluetoothReceiver, mIntentFilter);
        registerNotExported(mHeadsetReceiver, mIntentFilter);
    }

    /**
     * Registers the receiver as not exported (the framework flag exists from API 33; older
     * versions have no such flag).
     */
    private void registerNotExported(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Without READ_PHONE_STATE nothing is registered and mPhoneCallListener stays null, so
     * unregisterPhoneListener does nothing. From S onward the callback runs on the main executor.
     */
    private void registerPhoneListener() {
        if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                TelephonyCallStateCallback callback = new TelephonyCallStateCallback();
                mPhoneCallListener = callback;
                tm.registerTelephonyCallback(getMainExecutor(), callback);
            } else {
                PhoneCallStateListener listener = new PhoneCallStateListener();
                mPhoneCallListener = listener;
                tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
    }

    /**
     * The SDK check matches the one used at registration, so the cast fits the type stored in
     * mPhoneCallListener.
     */
    private void unregisterPhoneListener() {
        if (mPhoneCallListener == null) {
            return;
        }
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            tm.unregisterTelephonyCallback((TelephonyCallback) mPhoneCallListener);
        } else {
            tm.listen((PhoneStateListener) mPhoneCallListener, PhoneStateListener.LISTEN_NONE);
        }
        mPhoneCallListener = null;
    }

    /**
     * The adapter is null on devices without Bluetooth, and the connection-state branch then does
     * nothing. Pauses happen only while mMediaStyleEnabled is set.
     */
    private class BluetoothHeadsetReceiver extends BroadcastReceiver {

        final BluetoothAdapter adapter;

        public BluetoothHeadsetReceiver() {
            mIntentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            mIntentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            adapter = BluetoothAdapter.getDefaultAdapter();
        }

        /**
         * From S onward, BLUETOOTH_CONNECT is needed to ask about the headset profile; without it
         * the answer is false and nothing pauses. Below S it returns true without asking, so any
         * headset connection change pauses playback.
         */
        private boolean isHeadsetDisconnected() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (PermissionUtils.isGranted(Manifest.permission.BLUETOOTH_CONNECT)) {
                    return adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_DISCONNECTED;
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (mMediaStyleEnabled) {
                switch (intent.getAction()) {
                    case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                        if (adapter != null && isHeadsetDisconnected()) {
                            if (isPlaying()) {
                                pausePlayback();
                            }
                        }
                        break;
                    // Audio becoming noisy, as when output is about to leave headphones, pauses
                    // playback that is running.
                    case AudioManager.ACTION_AUDIO_BECOMING_NOISY:
                        if (isPlaying()) {
                            pausePlayback();
                        }
                        break;
                }
            }
        }
    }

    public class HeadsetPlugInReceiver extends BroadcastReceiver {

        /**
         * Adds the headset plug action to the shared filter, so the receiver must be constructed
         * before registerReceivers registers anything.
         */
        public HeadsetPlugInReceiver() {
            mIntentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.hasExtra("state")) {
                    boolean plugInState = intent.getExtras().getInt("state") == 1;
                    new StringBuilder().append("耳机插入状态 ：").append(plugInState);
                }
            }
        }
    }

    /**
     * Runs on the player thread and holds the service only weakly. As an inner class it also reads
     * and writes the enclosing service's fields directly. Track changes and phase changes are
     * posted back to mMainHandler instead of running here.
     */
    public class PlayerHandler extends Handler {
        private final WeakReference<MusicPlayerService> mServiceRef;
        /**
         * Shared by both fades, kept between 0.2 and 1.0, and applied to whichever player is
         * current.
         */
        private float mVolume = 1.0f;

        public PlayerHandler(final MusicPlayerService service, Looper looper) {
            super(looper);
            mServiceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            final MusicPlayerService service = mServiceRef.get();

            synchronized (mServiceRef) {
                switch (msg.what) {
                    // Each step lowers the volume by 0.05 every 10 ms. From 1.0 it reaches the 0.2
                    // floor after 16 steps, about 160 ms.
                    case MSG_FADE_OUT:
                        mVolume -= .05f;
                        if (mVolume > .2f) {
                            sendEmptyMessageDelayed(MSG_FADE_OUT, 10);
                        } else {
                            mVolume = .2f;
                        }
                        if (service != null && service.getCurrentPlayer() != null) {
                            service.getCurrentPlayer().setVolume(mVolume);
                        }
                        break;
                    // Each step raises the volume by 0.01 every 10 ms. From 0.2 it takes 80 steps,
                    // about 800 ms, to reach 1.0.
                    case MSG_FADE_IN:
                        mVolume += .01f;
                        if (mVolume < 1.0f) {
                            sendEmptyMessageDelayed(MSG_FADE_IN, 10);
                        } else {
                            mVolume = 1.0f;
                        }
                        if (service != null && service.getCurrentPlayer() != null) {
                            service.getCurrentPlayer().setVolume(mVolume);
                        }
                        break;

                    case MSG_FOCUS_CHANGE:
                        switch (msg.arg1) {
                            // Ducking lowers the volume through the fade-out instead of pausing.
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                                removeMessages(MSG_FADE_IN);
                                sendEmptyMessage(MSG_FADE_OUT);
                                break;

                            // Only records whether the loss was transient, and only while playing;
                            // no pause is issued here.
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            case AudioManager.AUDIOFOCUS_LOSS:
                                if (service.isPlaying()) {
                                    mFocusPaused = msg.arg1 == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT;
                                }
                                break;
                        }
                        break;

                    case MSG_RELEASE_WAKELOCK:
                        service.mWakeLock.release();
                        break;

                    case MSG_PLAYER_PREPARED:
                        new StringBuilder()
                                .append("==== AudioPhase ==== \u6536\u5230 PLAYER_PREPARED, \u5f53\u524d\u9636\u6bb5: ")
                                .append(service.phase);
                        // Marks playback as started once the source is ready, then refreshes the
                        // notification, metadata and state.
                        mIsPlaying = true;
                        postRemoteState(false);
                        mMediaSessionManager.updateMetadata(mCurrentMusic);
                        dispatchActionEvent(ACTION_PLAY_STATE);
                        break;
                    case MSG_TRACK_WENT_TO_NEXT:
                        new StringBuilder()
                                .append("==== AudioPhase ==== \u6536\u5230 TRACK_WENT_TO_NEXT, \u5f53\u524d\u9636\u6bb5: ")
                                .append(service.phase);
                        // When an opening or inserted clip ends, the same item moves on to its
                        // main content. In mode 1 the item restarts from 0. In any other mode the
                        // next item is chosen with the play mode applied.
                        if (service.phase == PHASE_START || service.phase == PHASE_INSERT) {
                            service.phase = PHASE_MAIN;
                            mMainHandler.post(() -> service.startCurrentPhase());
                        } else if (PlayModeManager.INSTANCE.getMode() == 1) {
                            service.seekTo(0, false);
                            mMainHandler.post(() -> service.startPlayback());
                        } else {
                            mMainHandler.post(() -> autoNextForWentToNext(service));
                        }
                        break;

                    case MSG_TRACK_PLAY_ENDED:
                        new StringBuilder()
                                .append("==== AudioPhase ==== \u6536\u5230 TRACK_PLAY_ENDED, \u5f53\u524d\u9636\u6bb5: ")
                                .append(service.phase);
                        // Same handling as a went-to-next message: a finished clip moves to main
                        // content, mode 1 restarts the item, and other modes advance
                        // automatically.
                        if (service.phase == PHASE_START || service.phase == PHASE_INSERT) {
                            service.phase = PHASE_MAIN;
                            mMainHandler.post(() -> service.startCurrentPhase());
                        } else if (PlayModeManager.INSTANCE.getMode() == 1) {
                            service.seekTo(0, false);
                            mMainHandler.post(() -> service.startPlayback());
                        } else {
                            mMainHandler.post(() -> autoNextForPlayEnded(service));
                        }
                        break;

                    case MSG_TRACK_PLAY_ERROR:
                        new StringBuilder()
                                .append("==== AudioPhase ==== \u6536\u5230 TRACK_PLAY_ERROR! \u5e95\u5c42\u62a5\u9519! \u5f53\u524d\u9636\u6bb5: ")
                                .append(service.phase);
                        // A failing clip falls through to main content. A failing main item is
                        // counted; below mMaxRetries the next item plays, and otherwise playback
                        // pauses.
                        if (service.phase == PHASE_START || service.phase == PHASE_INSERT) {
                            service.phase = PHASE_MAIN;
                            mMainHandler.post(() -> service.startCurrentPhase());
                        } else {
                            mRetryCount++;
                            if (mRetryCount < mMaxRetries) {
                                mMainHandler.post(() -> autoNextForError(service));
                            } else {
                                mMainHandler.post(() -> service.pausePlayback());
                            }
                        }
                        break;

                    case MSG_BUFFERING_UPDATE:
                        // obj must be a boxed Integer; the percent is kept for the loading event.
                        mBufferPercent = (int) msg.obj;
                        dispatchActionEvent(ACTION_PLAY_STATE_LOADING);
                        break;
                }
            }
        }

        private static void autoNextForWentToNext(MusicPlayerService service) {
            service.nextTrack(true);
        }

        private static void autoNextForPlayEnded(MusicPlayerService service) {
            service.nextTrack(true);
        }

        private static void autoNextForError(MusicPlayerService service) {
            service.nextTrack(true);
        }
    }


    /**
     * Pauses when a call rings or is answered. Nothing resumes playback when the call ends.
     */
    private class PhoneCallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String phoneNum) {

            if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
                pausePlayback();
            }
        }
    }


    /**
     * Callback form of the same rule used from Android S onward, chosen by registerPhoneListener.
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    private class TelephonyCallStateCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {
        @Override
        public void onCallStateChanged(int state) {

            if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
                pausePlayback();
            }
        }
    }

    /**
     * Copies the opening URL, the insert URL and the insert flag from the caller's items onto the
     * matching items of the loaded queue. A match is on equal id, or on equal audio id when that
     * is positive. Every matching new item is updated, and a later original item overwrites an
     * earlier one.
     */
    private void copyAudioAttributes(List<AudioItem> originList, List<T> newList) {
        if (originList == null || newList == null) return;

        for (AudioItem oldItem : originList) {
            for (T newT : newList) {
                if (newT instanceof AudioItem) {
                    AudioItem newItem = (AudioItem) newT;
                    if (newItem.getId() == oldItem.getId() ||
                            (newItem.getAudioId() > 0 && newItem.getAudioId() == oldItem.getAudioId())) {
                        newItem.setStartAudioUrl(oldItem.getStartAudioUrl());
                        newItem.setInsertAudioUrl(oldItem.getInsertAudioUrl());
                        newItem.setIsInsertNews(oldItem.getIsInsertNews());
                    }
                }
            }
        }
    }

    /**
     * Example: "queue_voice_AiAudioActivity_123_x" leaves "123_x" after the prefix, is cut at the
     * first underscore, and parses to 123. Text that is not a number, or a number beyond the int
     * range, gives -1.
     */
    private long parseAiAudioId(String queueId) {
        if (TextUtils.isEmpty(queueId)) {
            return -1L;
        }
        if (queueId.contains("queue_voice_AiAudioActivity_")) {
            // 28 is the length of "queue_voice_AiAudioActivity_"
            String substring = queueId.substring(28);
            int indexOf_ = substring.indexOf("_");
            if (indexOf_ >= 0) {
                substring = substring.substring(0, indexOf_);
            }
            int id = 0;
            try {
                id = Integer.parseInt(substring);
            } catch (NumberFormatException e) {
                return -1L;
            }
            return id;
        }
        return -1L;
    }

    /**
     * Skips entries of item type 882 and entries with neither an audio URL nor a summary URI. The
     * parsed news id serves as both id and audio id, so copyAudioAttributes and indexOfMusic can
     * match on either.
     */
    public static List<AudioItem> convertNewsToAudio(List<NewsEntity> items) {
        if (items == null) {
            return new ArrayList<>();
        }
        List<AudioItem> musicList = new ArrayList<>();
        for (NewsEntity newsEntity : items) {
            if (newsEntity.getItemType() != 882
                    && (!TextUtils.isEmpty(newsEntity.getAudioUrl())
                    || !TextUtils.isEmpty(newsEntity.getIntelligentSummaryUri()))) {
                AudioItem music = new AudioItem();
                music.setSpecialID(1001L);
                music.setAudioUrl(newsEntity.getAudioUrl());
                long id = parseNewsId(newsEntity);
                music.setId(id);
                music.setAudioId(id);
                music.setAudioTitle(newsEntity.getTopic());
                music.setTitle(newsEntity.getLongTitle());
                music.setShortTitle(newsEntity.getTopicShort());
                music.setTTSContentNewsFull(newsEntity.getContent());
                music.setTTSContentNewsSummary(newsEntity.getSummary());
                music.setShareImg(newsEntity.getShareImage());
                music.setTTSMode(false);
                music.setGlobalReport(true);
                music.setListImgs(newsEntity.getImglist());
                musicList.add(music);
            }
        }
        return musicList;
    }

    /**
     * A null or non-numeric id is printed and mapped to 0.
     */
    public static long parseNewsId(NewsEntity newsEntity) {
        try {
            return Long.parseLong(newsEntity.getId());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Set from the quick report's page when playback starts. loadMoreNews raises it before each
     * request.
     */
    int mPageNum = 1;
    boolean mAiSortAscending = true;

    /**
     * Runs after every playCurrentAndNext in AI mode with a positive special id, so the list is
     * fetched again for each item played. The sort value is 0 for ascending and 1 otherwise.
     * Results pass through addOnlineItems, so only items not yet queued are inserted after the
     * current one.
     */
    private void requestAiAudioList() {
        if (!mAiAudioMode) return;
        if (mSpecialId < 1) return;
        AiAudioParam parameter = new AiAudioParam();
        parameter.setSort(mAiSortAscending ? 0 : 1);
        parameter.setId(mSpecialId);
        MainApplication.getInstance().getAppComponent().repositoryManager()
                .obtainRetrofitService(AudioFMService.class)
                .getAiAudioList(parameter)
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<List<AudioItem>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mAiAudioDisposable = disposable;
                    }

                    @Override
                    public void onNext(BaseResponse<List<AudioItem>> response) {
                        if (response.isSuccess()) {
                            List<AudioItem> items = response.getData();
                            addOnlineItems((List<T>) (List) items, true);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Runs from doFinally after completion, error or disposal, so the next load is allowed in
     * every case.
     */
    private void clearLoadingFlag() throws Exception {
        mLoadingMore = false;
    }

    /**
     * Needs quick report info and no load already running. The page number goes up before the
     * request. Converted items that are not yet queued are appended at the end of the queue.
     */
    private void loadMoreNews() {
        if (!mHasQuickReport) {
            return;

        }
        if (mLoadingMore) {
            return;
        }
        mPageNum++;
        mLoadingMore = true;
        NewsHomeListReqParameter parameter = new NewsHomeListReqParameter(MainApplication.getInstance());
        parameter.setColumnId(mQuickReportInfo.getColumnId());
        parameter.setColumnType(mQuickReportInfo.getColumnType());
        parameter.setNewsDate(mQuickReportInfo.getNewsDate());
        parameter.setNewsTimestamp(mQuickReportInfo.getNewsTimestamp());
        parameter.setNeedMore(mQuickReportInfo.getNeedMore());
        parameter.setPageNum(mPageNum);
        MainApplication.getInstance().getAppComponent().repositoryManager()
                .obtainRetrofitService(NewsListService.class)
                .getNewHomeList(parameter)
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> clearLoadingFlag())
                .subscribe(new Observer<BaseResponse<NewsMainEntity>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mNewsDisposable = disposable;
                    }

                    @Override
                    public void onNext(BaseResponse<NewsMainEntity> response) {
                        NewsMainEntity data = response.getData();
                        if (response.isSuccess()) {
                            if (data != null) {
                                mNoMoreData = data.noMoreData();
                                List<AudioItem> items = convertNewsToAudio(data.getData());
                                addOnlineItems((List<T>) (List) items, false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns without doing anything when mPlayingPos is outside the queue. The phase is chosen
     * here: the first item of a new queue plays its opening clip if it has a URL, then an allowed
     * inserted clip, then main content. The current index joins the history only after the insert
     * check, so the first item of a queue never gets an inserted clip.
     */
    private void playCurrentAndNext() {
        synchronized (this) {
            new StringBuilder()
                    .append("==== AudioPhase ==== playCurrentAndNext() \u5f00\u59cb\u6267\u884c, mPlayingPos=")
                    .append(mPlayingPos)
                    .append(", isNewQueueStarted=")
                    .append(mNewQueueStarted);
            if (mPlayingPos >= mPlayList.size() || mPlayingPos < 0) {
                return;
            }
            mCurrentMusic = mPlayList.get(mPlayingPos);

            if (mNewQueueStarted) {
                mNewQueueStarted = false;
                if (mCurrentMusic instanceof AudioItem) {
                    AudioItem item = (AudioItem) mCurrentMusic;
                    new StringBuilder()
                            .append("==== AudioPhase ==== startAudioUrl=")
                            .append(item.getStartAudioUrl())
                            .append(", isInsertNews=")
                            .append(item.getIsInsertNews())
                            .append(", insertUrl=")
                            .append(item.getInsertAudioUrl());

                    if (!TextUtils.isEmpty(item.getStartAudioUrl())) {
                        phase = PHASE_START;
                    } else if (shouldPlayInsertAudio(item)) {
                        phase = PHASE_INSERT;
                        markInsertAudioPlayed(item);
                    } else {
                        phase = PHASE_MAIN;
                    }
                } else {
                    phase = PHASE_MAIN;
                }
            } else {
                if (mCurrentMusic instanceof AudioItem) {
                    AudioItem item = (AudioItem) mCurrentMusic;
                    if (shouldPlayInsertAudio(item)) {
                        phase = PHASE_INSERT;
                        markInsertAudioPlayed(item);
                    } else {
                        phase = PHASE_MAIN;
                    }
                } else {
                    phase = PHASE_MAIN;
                }
            }
            if (!mPlayedPositions.contains(mPlayingPos)) {
                mPlayedPositions.add(mPlayingPos);
            }

            startCurrentPhase();
        }

        requestAiAudioList();
        // Pages more news when at most four items remain from the current one. Example: size 10
        // and position 6 give 4, so loadMoreNews runs.
        if (mPlayList != null && !mPlayList.isEmpty() && mPlayList.size() - mPlayingPos <= 4) {
            loadMoreNews();
        }
    }

    /**
     * Reports the player's prepare() result, which is false when there is no player; this is
     * separate from the mIsPlaying flag.
     */
    public boolean isPlayerPlaying() {
        return getCurrentPlayer() != null ? getCurrentPlayer().prepare() : false;
    }

    private void onExtraStart() {
    }

}
