/*
 * Adapts the Aliyun AliPlayer to the ijk IMediaPlayer contract. setDataSource, setSurface,
 * setLooping and setCacheConfig only record settings until prepareAsync posts initPlayer to the
 * main thread. initPlayer creates the player, applies those settings, registers this object for
 * all its listener callbacks and calls prepare. Player callbacks become the notifyOn* events of
 * AbstractMediaPlayer, while position, buffered position, state and cache result are kept in
 * fields fed by those callbacks. Buffering-start reports go through a reusable delayed Handler
 * task that is dropped if loading ends first, and a generation counter lets reset or release
 * abandon a prepare that was posted but has not yet run.
 */
package com.dravator.aliplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.MediaInfo;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

public class AliMediaPlayer extends AbstractMediaPlayer
        implements
        IPlayer.OnCompletionListener,
        IPlayer.OnErrorListener,
        IPlayer.OnPreparedListener,
        IPlayer.OnVideoSizeChangedListener,
        IPlayer.OnRenderingStartListener,
        IPlayer.OnInfoListener,
        IPlayer.OnLoadingStatusListener,
        IPlayer.OnSeekCompleteListener,
        IPlayer.OnSubtitleDisplayListener,
        IPlayer.OnTrackChangedListener,
        IPlayer.OnStateChangedListener,
        IPlayer.OnSnapShotListener {
    // constants
    public static final long TIME_UNSET = -9223372036854775807L;
    /*缓冲提示延时*/
    public static final int LOADING_DELAY_MS = 1200;
    /**
     * Static, so a change affects every player created afterwards; it is copied into
     * PlayerConfig.mPositionTimerIntervalMs only in initPlayer, so a player that is already
     * prepared keeps its old value.
     */
    public static int positionTimerIntervalMs = 100;
    /**
     * Five minutes in milliseconds: media whose duration is at or below this seeks accurately,
     * longer media seeks inaccurately (see seekInternal).
     */
    private static final int ACCURATE_SEEK_THRESHOLD_MS = 5 * 60 * 1000;

    // All the stuff we need for playing and showing a video
    protected AliPlayer player;
    /**
     * String form of the last Uri given to setDataSource; reset clears it, but urlSource is kept.
     */
    protected String dataSource;
    /**
     * Built by setDataSource and handed to the player only in initPlayer; reset does not clear it,
     * nor the headers, cache config or looping flag, so a later prepareAsync reuses them.
     */
    protected UrlSource urlSource;
    protected Surface surface;
    protected int videoWidth;
    protected int videoHeight;
    /**
     * Updated from CurrentPosition info events and set straight to the target by seekInternal;
     * getCurrentPosition returns this cached value instead of querying the player.
     */
    protected long currentPosition;
    protected long bufferedPosition;
    /**
     * Last value reported by onStateChanged; reset sets it to -1, and isPlaying compares against
     * it.
     */
    protected int playerState = 0;
    private boolean looping;
    /**
     * Incremented by reset and release; a posted prepare runs initPlayer only if the value is
     * unchanged, and volatile makes increments from other threads visible to the main-thread
     * runnable.
     */
    private volatile int prepareGeneration;
    /**
     * Set true by CacheSuccess and false by CacheError info events; it stays false until one
     * arrives and reset does not clear it.
     */
    protected boolean cached;
    protected Context context;
    protected CacheConfig cacheConfig;//缓存配置

    /**
     * Filled from setDataSource headers and sent as name:value strings in initPlayer.
     */
    protected Map<String, String> customHeaders = new HashMap<>();

    public AliMediaPlayer(Context context) {
        // The application context is kept so that a short-lived caller context is not retained by
        // the player.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onSnapShot(Bitmap bm, int width, int height) {

    }

    @Override
    public void onSubtitleHide(int trackIndex, long id) {

    }

    @Override
    public void onSubtitleHeader(int trackIndex, String header) {

    }

    @Override
    public void onSubtitleExtAdded(int trackIndex, String url) {

    }

    @Override
    public void onSubtitleShow(int trackIndex, long id, String data) {

    }

    @Override
    public void onChangedSuccess(TrackInfo trackInfo) {

    }

    @Override
    public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {

    }

    @Override
    public void onStateChanged(int state) {
        // isPlaying reads this, so it reflects only what the player last reported.
        playerState = state;

    }

    @Override
    public void onSeekComplete() {
        // seekInternal has already set currentPosition to the target before the seek was issued.
        notifyOnSeekComplete();
    }

    @Override
    public void onLoadingProgress(int percent, float kbps) {

    }


    /**
     * Created lazily by the first scheduleDelayedTask call; the no-argument constructor binds it
     * to that thread's Looper.
     */
    private Handler handler;

    /**
     * 延时任务
     */
    protected class DelayedTask implements Runnable {

        /**
         * Weak, so a pending task does not keep the player reachable; get() may then return null,
         * which notifyBufferingStarted tolerates.
         */
        private WeakReference<AliMediaPlayer> playerRef;
        private PlayerCallback callback;

        public DelayedTask(AliMediaPlayer player, PlayerCallback callback) {
            this.playerRef = new WeakReference<>(player);
            this.callback = callback;
        }

        @Override
        public void run() {
            if (playerRef == null) {
                return;
            }
            if (callback != null) {
                // Passes null if the player has been collected, so the callback must handle that.
                callback.onPlayerAvailable(playerRef.get());
            }
        }
    }


    //可延迟的操作
    protected DelayedTask delayedTask;

    /**
     * Runs on the main thread through prepareAsyncInternal. Listeners are registered before
     * prepare() so that no early callback such as onPrepared is missed.
     */
    private void initPlayer() {
        player = AliPlayerFactory.createAliPlayer(context);
        //传入url
        if (urlSource != null) {
            player.setDataSource(urlSource);
        }
        if (surface != null) {
            player.setSurface(surface);
        }

        //设置配置信息.
        PlayerConfig playerConfig = player.getConfig();
        // If getConfig returns null, the position interval and headers are skipped, but cache
        // config, looping and listeners are still applied.
        if (playerConfig != null) {
            playerConfig.mPositionTimerIntervalMs = positionTimerIntervalMs;
            if (customHeaders != null && !customHeaders.isEmpty()) {
                String[] heads = new String[customHeaders.size()];
                int index = 0;
                // Each header becomes one "name:value" string; {Referer=a, Cookie=b} yields
                // "Referer:a" and "Cookie:b" in HashMap iteration order.
                for (Map.Entry<String, String> entry : customHeaders.entrySet()) {
                    if (index < customHeaders.size()) {
                        heads[index] = entry.getKey() + ":" + entry.getValue();
                    }
                    index++;
                }
                //设置头信息.
                playerConfig.setCustomHeaders(heads);
            }
            player.setConfig(playerConfig);
        }
        //设置缓存信息
        if (cacheConfig != null) {
            player.setCacheConfig(cacheConfig);
        }

        // Looping is applied here and by setLooping on a live player. isLooping reads the live
        // player.
        player.setLoop(looping);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnPreparedListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnRenderingStartListener(this);
        player.setOnInfoListener(this);
        player.setOnLoadingStatusListener(this);
        player.setOnSeekCompleteListener(this);
        player.setOnSubtitleDisplayListener(this);
        player.setOnTrackChangedListener(this);
        player.setOnStateChangedListener(this);
        player.setOnSnapShotListener(this);
        // Completion is reported through onPrepared, which calls notifyOnPrepared.
        player.prepare();
    }

    /**
     * Returns null before a player exists or for an empty key; AliPlayerCacheManager passes the
     * source URL as the key.
     */
    public String getCacheFilePath(String key) {
        if (player != null && !TextUtils.isEmpty(key)) {
            return this.player.getCacheFilePath(key);
        }
        return null;
    }

    private int clamp(int x, int min, int max) {
        return Math.max(min, Math.min(x, max));
    }

    /**
     * Static and null-checked because the DelayedTask's weak reference may yield null.
     */
    private static void notifyBufferingStarted(AliMediaPlayer thisObject) {
        if (thisObject !=  null){
            thisObject.notifyOnInfo(IMediaPlayer.MEDIA_INFO_BUFFERING_START,0);
        }
    }

    /**
     * Buffering start is reported only after LOADING_DELAY_MS. A stall that ends after 800 ms is
     * cancelled in onLoadingEnd, while one lasting 2 s reports BUFFERING_START at 1.2 s.
     */
    @Override
    public void onLoadingBegin() {
        //缓冲开始
        scheduleDelayedTask(LOADING_DELAY_MS, this, mediaPlayer -> notifyBufferingStarted(mediaPlayer));
    }

    @Override
    public void onLoadingEnd() {
        //缓冲结束
        if (handler != null && delayedTask != null) {
            handler.removeCallbacks(delayedTask);
        }
        // BUFFERING_END is sent even when the matching start report was cancelled.
        notifyOnInfo(IMediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
    }

    /*********************************播放状态**********************************/
    @Override
    public void onVideoSizeChanged(int width, int height) {
        // A fixed 1:1 sample aspect ratio is passed, matching getVideoSarNum and getVideoSarDen.
        videoWidth = width;
        videoHeight = height;
        notifyOnVideoSizeChanged(width, height, 1, 1);
    }

    @Override
    public void onCompletion() {
        notifyOnCompletion();
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // The ErrorInfo is not forwarded; listeners always receive what=1 and extra=1.
        notifyOnError(1, 1);
    }

    /******************************渲染状态************************************/

    @Override
    public void onRenderingStart() {
        notifyOnInfo(IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
    }

    @Override
    public void onPrepared() {
        notifyOnPrepared();
    }

    @Override
    public void onInfo(InfoBean infoBean) {
        if (infoBean == null) {
            return;
        }
        if (infoBean.getCode() == InfoCode.CurrentPosition) {
            // Stored so that getCurrentPosition needs no player call; info codes other than these
            // four are ignored.
            currentPosition = infoBean.getExtraValue();
        } else if (infoBean.getCode() == InfoCode.BufferedPosition) {
            bufferedPosition = infoBean.getExtraValue();
        } else if (infoBean.getCode() == InfoCode.CacheSuccess) {
            cached = true;
        } else if (infoBean.getCode() == InfoCode.CacheError) {
            cached = false;
        }
    }


    @Override
    public int getAudioSessionId() {
        return 0;
    }

    /**
     * Buffered position as a percentage of duration: 50000 ms buffered of 200000 ms gives 25. A
     * zero duration gives 100, and that includes the case with no player, where getDuration
     * returns 0; the clamp keeps results within 0..100.
     */
    public int getBufferedPercentage() {
        long bufferedPosition = this.bufferedPosition;
        long duration = getDuration();
        return bufferedPosition == TIME_UNSET || duration == TIME_UNSET ? 0
                : duration == 0 ? 100
                : clamp((int) ((bufferedPosition * 100) / duration), 0, 100);
    }

    @Override
    public long getCurrentPosition() {
        // Returns the cached position rather than a fresh query, and 0 before a player exists.
        if (player != null) {
            return currentPosition;
        }
        return 0;
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public long getDuration() {
        if (player == null) {
            return 0L;
        }
        return player.getDuration();
    }

    @Override
    public MediaInfo getMediaInfo() {
        return null;
    }

    @Override
    public ITrackInfo[] getTrackInfo() {
        return null;
    }

    @Override
    public int getVideoHeight() {
        if (player == null) {
            return 0;
        }
        return player.getVideoHeight();
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    @Override
    public int getVideoSarNum() {
        return 1;
    }

    @Override
    public int getVideoWidth() {
        if (player == null) {
            return 0;
        }
        return player.getVideoWidth();
    }

    @Override
    public boolean isLooping() {
        if (player == null) {
            return false;
        }
        return player.isLoop();
    }

    @Override
    public boolean isPlayable() {
        return false;
    }

    @Override
    public boolean isPlaying() {
        return playerState == 3;
    }

    @Override
    public void pause() throws IllegalStateException {
        if (player == null) {
            return;
        }
        player.pause();
    }


    @Override
    public void prepareAsync() throws IllegalStateException {
        // The player exists only once the posted initPlayer has run, so only from then on is a
        // repeated prepare rejected.
        if (player != null) {
            throw new IllegalStateException("can't prepare a prepared player");
        }
        prepareAsyncInternal();
    }

    @Override
    public void release() {
        // Bumped even when there is no player, so a prepare still waiting in the main-thread queue
        // is abandoned.
        prepareGeneration++;
        if (player != null) {
            reset();
        }
    }

    @Override
    public void reset() {
        // Incremented first so that a posted prepare cannot create a player again after this
        // reset.
        prepareGeneration++;
        // Drops any pending buffering-start report; the DelayedTask object itself is kept for
        // reuse.
        if (handler != null && delayedTask != null) {
            handler.removeCallbacks(delayedTask);
        }
        if (player != null) {
            // Stop, release, then null the field so that the guarded methods become no-ops until
            // the next prepareAsync.
            stop();
            player.release();
            player = null;
        }
        this.surface = null;
        dataSource = null;
        videoWidth = 0;
        videoHeight = 0;
        // -1 makes isPlaying false until the next state callback.
        playerState = -1;
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        if (player == null) {
            return;
        }
        seekInternal(msec);
    }

    protected void seekInternal(long position) {
        // Set before seeking so that getCurrentPosition reports the target at once. A 240000 ms
        // clip is within the 300000 ms threshold and seeks accurately, while a 600000 ms one seeks
        // inaccurately.
        currentPosition = position;
        if (this.getDuration() <= ACCURATE_SEEK_THRESHOLD_MS) {
            if (player != null)
                player.seekTo(position, IPlayer.SeekMode.Accurate);
        } else {
            if (player != null)
                player.seekTo(position, IPlayer.SeekMode.Inaccurate);
        }

    }

    @Override
    public void setAudioStreamType(int streamtype) {

    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        // Null headers keep those from an earlier call, and non-null ones replace them entirely;
        // either way they take effect only at the next initPlayer.
        if (null != headers) {
            customHeaders.clear();
            customHeaders.putAll(headers);
        }
        setDataSource(context, uri);
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        // Throws NullPointerException before the posted initPlayer has created the player, whereas
        // setSurface would just store the surface.
        checkNotNull(player, "mMediaPlayer");

        if (null == sh) {
            setSurface(null);
        } else {
            setSurface(sh.getSurface());
        }
    }

    @Override
    public void setKeepInBackground(boolean keepInBackground) {

    }

    @Override
    public void setLogEnabled(boolean enable) {

    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLoop(looping);
        }
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {

    }

    public void setSpeed(float speed) {
        if (player != null) {
            player.setSpeed(speed);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        // Stored so that initPlayer can attach it if the player is created later; with no player
        // yet, the validity check is skipped.
        this.surface = surface;
        if (player != null) {
            // An invalid surface is not remembered in the field.
            if (null != surface && !surface.isValid()) {
                this.surface = null;
            }
            player.setSurface(surface);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (player == null) {
            return;
        }
        // rightVolume is ignored; only the left value reaches the player.
        player.setVolume(leftVolume);
    }

    @Override
    public void setWakeMode(Context context, int mode) {

    }

    @Override
    public void start() throws IllegalStateException {
        if (player == null) {
            return;
        }
        player.start();
    }

    @Override
    public void stop() throws IllegalStateException {
        if (player == null) {
            return;
        }
        player.stop();
    }


    @Override
    public void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        // Only records the source: the player receives urlSource in initPlayer, so calling this
        // after prepare does not change what is playing.
        dataSource = uri.toString();
        urlSource = new UrlSource();
        urlSource.setUri(dataSource);
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException {
        //not support file descriptor when use ali player.
        throw new UnsupportedOperationException("not support fileDescriptor at present");
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        setDataSource(context, Uri.parse(path));
    }

    protected void scheduleDelayedTask(int delayMs, AliMediaPlayer player, PlayerCallback callback) {
        // A non-positive delay reports BUFFERING_START at once instead of scheduling it.
        if (delayMs <= 0) {
            notifyOnInfo(IMediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
            return;
        }
        if (handler == null) {
            handler = new Handler();
        }
        // The same DelayedTask instance is posted each time, so removeCallbacks in onLoadingEnd
        // and reset cancels every pending post of it.
        handler.postDelayed(createDelayedTask(player, callback), delayMs);
    }

    //只创建一次延时任务, 之后复用
    protected Runnable createDelayedTask(AliMediaPlayer player, PlayerCallback callback) {
        // Only the first player and callback are captured; once the task exists, later arguments
        // are ignored.
        if (delayedTask == null) {
            delayedTask = new DelayedTask(player, callback);
        }
        return delayedTask;
    }

    /****************Ali封装的一些能力***************/
    public void setCacheConfig(CacheConfig cacheConfig) {
        this.cacheConfig = cacheConfig;
    }

    public boolean isCached() {
        return cached;
    }


    public interface PlayerCallback {
        void onPlayerAvailable(AliMediaPlayer player);
    }

    /**
     * creates the player on the UI thread
     */
    protected void prepareAsyncInternal() {
        // Captures the generation now and compares it on the main thread: if 4 is captured and
        // reset raises the counter to 5 before the post runs, initPlayer is skipped.
        final int generation = prepareGeneration;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (generation == prepareGeneration) {
                initPlayer();
            }
        });
    }


    protected void checkNotNull(Object o, String extra) {
        if (o == null) {
            // The message is appended directly to the given name, e.g. "mMediaPlayeris not allow
            // null..".
            throw new NullPointerException(extra + "is not allow null..");
        }
    }


}
