/*
 * Keeps one recorder per folder and drives a MediaRecorder through one recording at a time.
 * prepareAudio creates a randomly named file and starts AMR narrow-band recording from the
 * microphone. getVoiceLevel samples the loudness meanwhile, and release or cancel stop the
 * recording. prepared is set only after start succeeds and gates getVoiceLevel.
 */
package net.dravator.mainclient.util.midea;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * Records the voice of a voice report into a new .amr file in the given folder:
 * prepareAudio() starts, release() ends (the file is kept), cancel() ends and deletes it.
 */
public class AudioManager {

    private static AudioManager instance;

    private final String dir;
    private MediaRecorder recorder;
    private String currentFilePath;
    private boolean prepared;

    private AudioManager(String dir) {
        this.dir = dir;
    }

    public static synchronized AudioManager getInstance(String dir) {
        // A different folder replaces the shared instance; the old one is not released here.
        if (instance == null || !instance.dir.equals(dir)) {
            instance = new AudioManager(dir);
        }
        return instance;
    }

    public void prepareAudio() {
        try {
            File folder = new File(dir);
            folder.mkdirs();
            File file = new File(folder, UUID.randomUUID().toString() + ".amr");
            currentFilePath = file.getAbsolutePath();
            recorder = new MediaRecorder();
            recorder.setOutputFile(currentFilePath);
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.prepare();
            recorder.start();
            prepared = true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** The loudness now, from 1 to maxLevel; 1 when not recording. */
    public int getVoiceLevel(int maxLevel) {
        if (prepared && recorder != null) {
            try {
                // getMaxAmplitude gives 0 to 32767 since the last call; with maxLevel 7, 16384
                // gives 7*16384/32768+1 = 4, and 32767 gives 7.
                return maxLevel * recorder.getMaxAmplitude() / 32768 + 1;
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return 1;
    }

    public void release() {
        if (recorder != null) {
            try {
                // stop throws when the recording got no data; catching it lets release still free
                // the recorder.
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
        prepared = false;
    }

    public void cancel() {
        // release comes first, so the file is closed before it is deleted.
        release();
        if (currentFilePath != null) {
            new File(currentFilePath).delete();
            currentFilePath = null;
        }
    }

    public String getCurrentFilePath() {
        return currentFilePath;
    }
}
