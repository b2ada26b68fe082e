package net.dravator.mainclient.mvp.tools.music.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.core.content.ContextCompat;

import net.dravator.mainclient.mvp.tools.music.service.MusicPlayerService;

/**
 * Receives media button presses (headset, Bluetooth, lock screen) for the media session set up by
 * AudioFocusManager and hands each key to MusicPlayerService as a CMD_SERVICE command.
 */
public class MediaButtonIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            return;
        }
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Only the press is acted on, so one click gives one command.
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN || event.getRepeatCount() > 0) {
            return;
        }
        String command = null;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                command = MusicPlayerService.CMD_NEXT;
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                command = MusicPlayerService.CMD_PREVIOUS;
                break;
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                command = MusicPlayerService.ACTION_TOGGLE_PAUSE;
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                command = MusicPlayerService.CMD_PAUSE;
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                command = MusicPlayerService.CMD_PLAY;
                break;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                command = MusicPlayerService.ACTION_STOP;
                break;
            default:
                break;
        }
        if (command == null) {
            return;
        }
        Intent serviceIntent = new Intent(context, MusicPlayerService.class);
        serviceIntent.setAction(MusicPlayerService.CMD_SERVICE);
        serviceIntent.putExtra(MusicPlayerService.EXTRA_NAME, command);
        // The service puts itself in the foreground in onStartCommand.
        ContextCompat.startForegroundService(context, serviceIntent);
        if (isOrderedBroadcast()) {
            abortBroadcast();
        }
    }
}
