/*
 * Gives app code one static entry point to the music playback service. bindToService starts the
 * service and binds it through a ServiceConnectionWrapper. Each wrapper is kept in a weak map
 * keyed by the ContextWrapper that bound it. When a wrapper connects, the binder goes into the
 * shared static service field, and most of the remaining methods forward to it. While no service
 * is held, each of those calls does nothing or returns a fixed default. unbindFromService drops
 * one binding and clears the shared service only once no binding remains.
 */
package net.dravator.mainclient.mvp.tools.music.play;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.PermissionUtils2;
import com.dravator.xinhuasdk.utils.SpUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.entity.news.GlobalQuickReportInfo;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;
import net.dravator.mainclient.mvp.tools.music.entity.Music;
import net.dravator.mainclient.mvp.tools.music.service.MusicPlaybackController;
import net.dravator.mainclient.mvp.tools.music.service.MusicPlayerService;

public class MusicPlayerController {

    /**
     * Set by whichever wrapper connects, and cleared on disconnect or when the last binding is
     * unbound; one instance is shared by every binding, so a callback for one context sees the
     * same service as all others.
     */
    public static MusicPlaybackController service = null;


    /**
     * Keys are the ContextWrapper objects created by bindToService, a new one per call, so two
     * bindings from one activity are separate entries. Because keys are weak, the caller's
     * ServiceBinding keeps its entry alive through its context field; once nothing strongly
     * references the wrapper, the entry may vanish.
     */
    private static final WeakHashMap<Context, ServiceConnectionWrapper> connections;

    static {
        connections = new WeakHashMap<Context, ServiceConnectionWrapper>();
    }

    /**
     * Handle returned by bindToService and passed back to unbindFromService; its context is the
     * map key for the connection, so the same instance must be used to unbind.
     */
    public static final class ServiceBinding {

        public ServiceBinding(ContextWrapper context) {
            this.context = context;
        }

        public ContextWrapper context;

    }

    public static final class ServiceConnectionWrapper implements ServiceConnection {

        public ServiceConnectionWrapper(ServiceConnection connection, Context appContext) {
            this.connection = connection;
            this.appContext = appContext;
        }

        public void onServiceConnected(ComponentName classname, IBinder obj) {
            // The binder is cast straight to MusicPlaybackController and stored before forwarding,
            // so the caller's callback can already use the static facade methods.
            service = (MusicPlaybackController) obj;

            if (connection != null) {
                connection.onServiceConnected(classname, obj);
            }

        }

        public void onServiceDisconnected(ComponentName classname) {
            if (connection != null) {
                connection.onServiceDisconnected(classname);
            }
            // Cleared after forwarding, so the callback can still query the service while it
            // reacts to the disconnect.
            service = null;
        }

        private final ServiceConnection connection;

        private final Context appContext;

    }

    /**
     * Asks for the record-audio permissions through RxPermissions, which needs an Activity; after
     * any answer the first-request flag is stored as false, and a denial shows a toast.
     */
    private static void requestRecordPermission(final Context context, Activity activity) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(PermissionUtils2.getRecordAudioPermissions(MainApplication.application))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        SpUtils.putBoolean(context, "FIRST_RECORD_AUDIO_AUTHORITY", false);
                        if (!granted) {
                            HToast.show(MainApplication.getInstance().getString(R.string.deny_record_permission));
                        }
                    }
                });
    }

    public static final ServiceBinding bindToService(Context context, ServiceConnection callback) {
        // The context must be an Activity: the cast runs before the try, so any other context
        // throws ClassCastException to the caller rather than giving null.
        Activity realActivity = (Activity) context;

        Activity activity = realActivity.getParent();
        ContextWrapper realContext;

        try {
            // An embedded activity binds through its parent
            if (activity != null) {
                realContext = new ContextWrapper(activity);
            } else {
                realContext = new ContextWrapper(realActivity);
            }

            // The service is started, not only bound, so it keeps running after every binding is
            // gone; from Android O, a start from the background must go through
            // startForegroundService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                realContext.startForegroundService(new Intent(realContext, MusicPlayerService.class));
            } else {
                realContext.startService(new Intent(realContext, MusicPlayerService.class));
            }
            ServiceConnectionWrapper cw = new ServiceConnectionWrapper(callback, realContext.getApplicationContext());
            // Flags 0 means no BIND_AUTO_CREATE, so the bind relies on the start above having
            // created the service. The wrapper is recorded only when bindService returns true;
            // otherwise the result is null, with nothing to unbind.
            if (realContext.bindService(new Intent().setClass(realContext, MusicPlayerService.class), cw, 0)) {
                connections.put(realContext, cw);
                return new ServiceBinding(realContext);
            }
        } catch (Exception e) {
            // Any exception while starting or binding gives null, the same as a refused bind, so
            // callers must check the result.
            return null;
        }
        return null;
    }


    public static void unbindFromService(final ServiceBinding binding) {
        if (binding == null) return;
        ContextWrapper contextWrapper = binding.context;
        // remove returns null for a binding already unbound or never recorded, so a second unbind
        // does nothing instead of calling unbindService on a stale connection.
        ServiceConnectionWrapper connection = connections.remove(contextWrapper);
        if (connection == null) {
            return;
        }
        contextWrapper.unbindService(connection);
        // Only the last binding clears the shared service; with two activities bound, unbinding
        // one leaves service set for the other.
        if (connections.isEmpty()) {
            service = null;
        }
    }

    /**
     * Binds again and only then releases previous, so the shared service is never dropped in
     * between. A null previous is ignored, as in unbindFromService.
     */
    public static ServiceBinding rebindToService(Context context, ServiceConnection callback, ServiceBinding previous) {
        ServiceBinding binding = bindToService(context, callback);
        unbindFromService(previous);
        return binding;
    }

    /**
     * Like every play command here, this is dropped while unbound; nothing is queued for later.
     */
    public static void playAtPosition(int listPosition) {
        if (service != null) {
            service.playAtPosition(listPosition);
        }
    }

    /**
     * The facade takes the position first, but the service takes the list first; fromSearch
     * defaults to false.
     */
    public static <T extends Music> void playList(int listPosition, List<T> mAudiolists, String query) {
        if (service != null) {
            service.playList(mAudiolists, listPosition, query, false);
        }
    }

    public static <T extends Music> void playList(int listPosition, List<T> mAudiolists, String query, boolean fromSearch) {
        if (service != null) {
            service.playList(mAudiolists, listPosition, query, fromSearch);
        }
    }


    /**
     * This ArrayList form sends autoplay and isRecommends into the service's fifth and sixth
     * arguments, then false and a null report info.
     */
    public static void playAudioList(ArrayList<AudioItem> lists, String modifieType, int position, boolean followBroadcast, boolean autoplay, boolean isRecommends) {
        if (service != null) {
            service.playAudioList(lists, modifieType, position, followBroadcast, autoplay, isRecommends, false, null);
        }
    }

    /**
     * Passes true as the service's fifth argument and false for the sixth and seventh, with no
     * report info.
     */
    public static void playAudioList(List<AudioItem> lists, String columnName, int position, boolean followBroadcast) {
        if (service != null) {
            service.playAudioList(lists, columnName, position, followBroadcast, true, false, false, null);
        }
    }

    /**
     * Same as the full form, with the sixth and seventh arguments false and no report info.
     */
    public static void playAudioList(List<AudioItem> lists, String columnName, int position, boolean followBroadcast, boolean isRecommends) {
        if (service != null) {
            service.playAudioList(lists, columnName, position, followBroadcast, isRecommends, false, false, null);
        }
    }

    public static void playAudioList(List<AudioItem> lists, String columnName, int position, boolean followBroadcast, boolean isRecommends, boolean isVip, boolean isLive) {
        if (service != null) {
            service.playAudioList(lists, columnName, position, followBroadcast, isRecommends, isVip, isLive, null);
        }
    }

    public static void playAudioList(List<AudioItem> lists, String columnName, int position, boolean followBroadcast, boolean isRecommends, boolean isVip, boolean isLive, GlobalQuickReportInfo globalQuickReportInfo) {
        if (service != null) {
            service.playAudioList(lists, columnName, position, followBroadcast, isRecommends, isVip, isLive, globalQuickReportInfo);
        }
    }

    /**
     * Without report info, the service receives null for it.
     */
    public static void playAudioListWithInfo(List<AudioItem> lists, String columnName, int position, boolean followBroadcast, boolean autoplay, boolean isRecommends, boolean isInfo, boolean isVip) {
        if (service != null) {
            service.playAudioListWithInfo(lists, columnName, position, followBroadcast, autoplay, isRecommends, isInfo, isVip, null);
        }
    }

    public static void playAudioListWithInfo(List<AudioItem> lists, String columnName, int position, boolean followBroadcast, boolean autoplay, boolean isRecommends, boolean isInfo, boolean isVip, GlobalQuickReportInfo globalQuickReportInfo) {
        if (service != null) {
            service.playAudioListWithInfo(lists, columnName, position, followBroadcast, autoplay, isRecommends, isInfo, isVip, globalQuickReportInfo);
        }
    }

    /**
     * False while unbound, whatever list is given.
     */
    public static boolean isCurrentList(List<AudioItem> lists) {
        if (service != null) {
            return service.isCurrentList(lists);
        }
        return false;
    }


    public static void removeMusic(Music object) {
        if (service != null) {
            service.removeMusic(object);
        }
    }

    public static void playNext() {
        if (service != null) {
            service.playNext();
        }
    }

    /**
     * Returns 0 while unbound, as the position and duration getters below also do.
     */
    public static int getBufferPercent() {
        if (service != null) {
            return service.getBufferPercent();
        }
        return 0;
    }

    public static void playPrevious() {
        if (service != null) {
            service.playPrevious();
        }
    }

    public static void setCurrentIndex(int index) {
        if (service != null) {
            service.setCurrentIndex(index);
        }
    }


    public static void pause() {
        if (service != null) {
            service.pause();
        }
    }


    public static void play() {
        if (service != null) {
            service.play();
        }
    }


    public static void setRepeatMode(int repeatmode) {
        if (service != null) {
            service.setRepeatMode(repeatmode);
        }
    }

    public static void seekTo(long millis) {
        if (service != null) {
            service.seekTo(millis);
        }
    }

    /**
     * Moves the position forward by millis; past the end it goes to the next item.
     */
    public static void fastForward(long millis) {
        if (service != null) {
            service.fastForward(millis);
        }
    }

    /**
     * Moves the position back by millis, not before the start.
     */
    public static void rewind(long millis) {
        if (service != null) {
            service.rewind(millis);
        }
    }

    /**
     * True when the queue plays round in a loop (the default play mode), so there is always a
     * next item.
     */
    public static boolean isRepeatAll() {
        return PlayModeManager.INSTANCE.getMode() == PlayModeManager.MODE_LIST_LOOP;
    }

    /**
     * Adds items to the end of the queue; false when nothing new was added. False while unbound.
     */
    public static boolean addToPlayQueue(List<? extends Music> list) {
        if (service != null) {
            return service.appendToQueue(list);
        }
        return false;
    }

    /**
     * True after playback was stopped (not just paused); true while unbound.
     */
    public static boolean isStopped() {
        if (service != null) {
            return service.isStopped();
        }
        return true;
    }

    /**
     * Removes by id, unlike removeMusic, which takes the item itself, and removeAtIndex, which
     * takes a queue position.
     */
    public static void removeAudio(long audioId) {
        if (service != null) {
            service.removeAudio(audioId);
        }
    }

    public static void removeAtIndex(int index) {
        if (service != null) {
            service.removeAtIndex(index);
        }
    }

    /**
     * Returns the service's answer, and false while unbound.
     */
    public static boolean setSpeed(float speed) {
        if (service != null) {
            return service.setSpeed(speed);
        }
        return false;
    }

    public static void stop() {
        if (service != null) {
            service.stop();
        }
    }

    public static void release() {
        if (service != null) {
            service.release();
        }
    }


    public static void clearList() {
        if (service != null) {
            service.clearList();
        }
    }


    /**
     * Returns -1 while unbound, a value no list index can take, so callers can treat it as no
     * current item.
     */
    public static int getCurrentIndex() {
        if (service != null) {
            return service.getCurrentIndex();
        }
        return -1;
    }


    public static int getCurrentPosition() {
        if (service != null) {
            return service.getCurrentPosition();
        }
        return 0;
    }


    public static int getDuration() {
        if (service != null) {
            return service.getDuration();
        }
        return 0;
    }


    /**
     * While unbound, a new empty list is returned each time, never null, so changes to it affect
     * nothing.
     */
    public static List<Music> getMusicList() {
        if (service != null) {
            return service.getMusicList();
        }
        return new ArrayList<>();
    }


    /**
     * Same source as getMusicList, typed with a wildcard for callers that only read it.
     */
    public static List<? extends Music> getPlayList() {
        if (service != null) {
            return service.getMusicList();
        }
        return new ArrayList<>();
    }

    public static String getTitle() {
        if (service != null) {
            return service.getTitle();
        }
        return null;
    }


    /**
     * Returns 0 both while unbound and when no item is current, so the two cases can't be told
     * apart here.
     */
    public static long getCurrentMusicId() {
        if (service != null) {
            if (service.getCurrentMusic() != null)
                return service.getCurrentMusic().getMusicId();
        }
        return 0;
    }

    public static Music getCurrentMusic() {
        if (service != null) {
            return service.getCurrentMusic();
        }
        return null;
    }


    public static String getColumnName() {
        if (service != null) {
            return service.getColumnName();
        }
        return null;
    }

    public static String getCoverUrl() {
        if (service != null) {
            return service.getCoverUrl();
        }
        return null;
    }


    /**
     * Returns 1.0 while unbound, which is normal speed.
     */
    public static float getSpeed() {
        if (service != null) {
            return service.getSpeed();
        }
        return 1.0f;
    }


    /**
     * While unbound, paused, idle, completed and stopped all report true, and playing, prepared
     * and buffering report false, so an unbound player reads as not playing.
     */
    public static boolean isPaused() {
        if (service != null) {
            return service.isPaused();
        }
        return true;
    }


    public static boolean isIdle() {
        if (service != null) {
            return service.isIdle();
        }
        return true;
    }


    public static boolean isPrepared() {
        if (service != null) {
            return service.isPrepared();
        }
        return false;
    }


    public static boolean isBuffering() {
        if (service != null) {
            return service.isBuffering();
        }
        return false;
    }


    public static boolean isCompleted() {
        if (service != null) {
            return service.isCompleted();
        }
        return true;
    }


    /**
     * True from the first onServiceConnected until a disconnect or the last unbind.
     */
    public static final boolean isServiceConnected() {
        return service != null;
    }


    public static boolean isPlaying() {
        if (service != null) {
            return service.isPlaying();
        }
        return false;
    }


    /**
     * Maps to the service's togglePlay; nothing happens while unbound.
     */
    public static void playOrPause() {
        if (service != null) {
            service.togglePlay();
        }
    }


    public static void playMusic(Music object) {
        if (service != null) {
            service.playMusic(object);
        }
    }


    public static void replay() {
        if (service != null) {
            service.replay();
        }
    }
}
