package net.dravator.mainclient.mvp.tools.music.util;

import android.os.Handler;
import android.os.Looper;

import app.music.SleepTimerOption;

import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;

/**
 * The audio sleep timer: remembers the chosen option and pauses playback when its delay has
 * passed. One timer at a time; choosing again restarts it.
 */
public final class AlarmClockManager {

    public static final AlarmClockManager INSTANCE = new AlarmClockManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable stopTask = () -> {
        MusicPlayerController.pause();
        selectedOption = null;
    };
    private SleepTimerOption selectedOption;

    private AlarmClockManager() {
    }

    /**
     * Remembers the option the user picked, so the dialog can show it again.
     */
    public void schedule(SleepTimerOption option) {
        this.selectedOption = option;
    }

    /**
     * Pauses playback delayMillis from now; a non-positive delay only cancels.
     */
    public void startCountdown(long delayMillis) {
        handler.removeCallbacks(stopTask);
        if (delayMillis > 0) {
            handler.postDelayed(stopTask, delayMillis);
        }
    }

    public void cancel() {
        handler.removeCallbacks(stopTask);
        selectedOption = null;
    }

    public SleepTimerOption getSelectedOption() {
        return selectedOption;
    }
}
