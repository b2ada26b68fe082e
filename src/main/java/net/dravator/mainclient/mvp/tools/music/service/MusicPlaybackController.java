/*
 * Extends Binder but defines no transactions. Clients in the same process use the returned object
 * directly, and each call runs on the caller's thread. Most methods forward to the service. The
 * queue helpers and the state queries combine the service's current item and queue with the flags
 * of its current player. Play mode is the exception: it is written to the shared PlayModeManager
 * and not to the service.
 */
package net.dravator.mainclient.mvp.tools.music.service;

import android.os.Binder;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.mvp.model.entity.news.GlobalQuickReportInfo;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;
import net.dravator.mainclient.mvp.tools.music.entity.Music;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayer2;
import net.dravator.mainclient.mvp.tools.music.play.PlayModeManager;

/**
 * The binder MusicPlayerService hands to bound clients (MusicPlayerController) and to its media
 * session (MediaSessionManager). Every call goes straight to the service in this process.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class MusicPlaybackController extends Binder {

    // Kept as a raw type so queue methods taking List<? extends Music> compile without the
    // service's type parameter. The class-level annotation silences the unchecked warnings this
    // causes.
    private final MusicPlayerService service;

    public MusicPlaybackController(MusicPlayerService<?> service) {
        this.service = service;
    }

    // ---- media session ----

    public void togglePlay() {
        service.togglePlayPause();
    }

    public List<? extends Music> getPlayQueue() {
        return service.getQueue();
    }

    public long getPosition() {
        return service.getPosition();
    }

    // ---- playback ----

    public void play() {
        service.startPlayback();
    }

    public void pause() {
        service.pausePlayback();
    }

    public void stop() {
        service.stopPlayback(true);
    }

    // Same call as stop(); this object itself holds nothing to free.
    public void release() {
        service.stopPlayback(true);
    }

    public void replay() {
        service.restartCurrent();
    }

    public void playNext() {
        service.nextTrack(false);
    }

    public void playPrevious() {
        service.playPrevious();
    }

    public void seekTo(long millis) {
        service.seekTo(millis, false);
    }

    public void fastForward(long millis) {
        service.fastForward(millis);
    }

    public void rewind(long millis) {
        service.rewind(millis);
    }

    public boolean isStopped() {
        return service.isStopped();
    }

    public boolean appendToQueue(List<? extends Music> music) {
        return service.appendToQueue(music);
    }

    public boolean setSpeed(float speed) {
        return service.setSpeed(speed);
    }

    public float getSpeed() {
        return service.getSpeed2();
    }

    public void setRepeatMode(int repeatMode) {
        // Values outside 0 to 3 are ignored by PlayModeManager, which keeps the old mode.
        PlayModeManager.INSTANCE.setMode(repeatMode);
    }

    // ---- queue ----

    public void playAtPosition(int position) {
        service.jumpToIndex(position);
    }

    public void setCurrentIndex(int index) {
        service.setPlayingPos(index);
    }

    public int getCurrentIndex() {
        return service.getPlayingPos();
    }

    public <T extends Music> void playList(List<T> music, int position, String queueId, boolean fromSearch) {
        // A list picked from search results starts playing at once, like any other list.
        service.playQueueAt(music, position, queueId, true);
    }

    public void playAudioList(List<AudioItem> music, String queueId, int position, boolean play,
                              boolean fromZuJi, boolean randomPlay, boolean musicFm,
                              GlobalQuickReportInfo quickReportInfo) {
        service.playAudioList(music, queueId, position, play, fromZuJi, randomPlay, musicFm, quickReportInfo);
    }

    public void playAudioListWithInfo(List<AudioItem> music, String queueId, int position, boolean play,
                                      boolean fromZuJi, boolean randomPlay, boolean musicFm,
                                      boolean aiSortAscending, GlobalQuickReportInfo quickReportInfo) {
        service.playAudioListInternal(music, queueId, position, play, fromZuJi, randomPlay, musicFm,
                aiSortAscending, quickReportInfo);
    }

    public void playMusic(Music music) {
        service.insertMusicAtCurrent(music);
    }

    public void clearList() {
        service.clearQueue();
    }

    public void removeAtIndex(int index) {
        service.removeFromQueue(index);
    }

    public void removeMusic(Music music) {
        // indexOf relies on Music.equals and finds only the first match. When nothing matches, the
        // queue is left as it is.
        int index = service.getQueue().indexOf(music);
        if (index >= 0) {
            service.removeFromQueue(index);
        }
    }

    public void removeAudio(long audioId) {
        List<? extends Music> queue = service.getQueue();
        for (int i = 0; i < queue.size(); i++) {
            // Matches by music id with ==, removes the first hit only and then stops looking.
            if (queue.get(i).getMusicId() == audioId) {
                service.removeFromQueue(i);
                return;
            }
        }
    }

    public List<Music> getMusicList() {
        // The copy means callers can change the list without altering the service's queue, though
        // the items in it are shared.
        return new ArrayList<Music>(service.getQueue());
    }

    /**
     * True when the queue holds the same items, by music id and in order, as lists.
     */
    public boolean isCurrentList(List<AudioItem> lists) {
        List<? extends Music> queue = service.getQueue();
        // A null or empty argument gives false even when the queue is empty as well.
        if (lists == null || lists.isEmpty() || queue.size() != lists.size()) {
            return false;
        }
        for (int i = 0; i < lists.size(); i++) {
            // Example: queue ids [5, 7] against list ids [5, 8] return false at index 1.
            if (queue.get(i).getMusicId() != lists.get(i).getMusicId()) {
                return false;
            }
        }
        return true;
    }

    // ---- current item and state ----

    public Music getCurrentMusic() {
        return service.getCurrentMusic();
    }

    public String getTitle() {
        return service.getTitle();
    }

    public String getColumnName() {
        Music music = service.getCurrentMusic();
        // The album is what is shown as the column name; null when no item is current.
        return music != null ? music.getMusicAlbum() : null;
    }

    public String getCoverUrl() {
        Music music = service.getCurrentMusic();
        return music != null ? music.getMusicCover() : null;
    }

    public int getDuration() {
        // Narrows the long duration to int milliseconds.
        return (int) service.getDuration();
    }

    public int getCurrentPosition() {
        return (int) service.getPosition();
    }

    public int getBufferPercent() {
        return service.getBufferPercent();
    }

    public boolean isPlaying() {
        return service.isPlaying();
    }

    public boolean isPrepared() {
        MusicPlayer2 player = service.getCurrentPlayer();
        // prepare() is the readiness query here, not an action. In MusicPlayer it returns the
        // prepared flag.
        return player != null && player.isInitialized() && player.prepare();
    }

    /**
     * An item is loaded and started but its source is not ready yet.
     */
    public boolean isBuffering() {
        MusicPlayer2 player = service.getCurrentPlayer();
        // Buffering means a source was accepted but is not ready yet. Example: between
        // setDataSource and onPrepared this is true.
        return service.getCurrentMusic() != null && !service.isStopped()
                && player != null && player.isInitialized() && !player.prepare();
    }

    public boolean isPaused() {
        // Also true when stopped or when nothing is loaded, since it only negates isPlaying.
        return !service.isPlaying();
    }

    public boolean isIdle() {
        // An idle state also covers a finished item, so it overlaps with isCompleted below.
        return service.getCurrentMusic() == null || service.isStopped();
    }

    public boolean isCompleted() {
        return service.isStopped();
    }
}
