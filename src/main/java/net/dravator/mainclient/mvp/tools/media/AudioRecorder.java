/*
 * Records microphone audio into timestamped AAC files inside one directory, through a single
 * shared instance. start builds the file path, replaces any running MediaRecorder and notifies the
 * listener once recording begins. getVolumeLevel samples the live amplitude, stop ends and
 * releases the recorder, and cancel also deletes the file just written. The recorder, outputPath
 * and recording fields carry state between these calls.
 */
package net.dravator.mainclient.mvp.tools.media;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import net.dravator.mainclient.mvp.tools.datetime.SimpleDate;

public class AudioRecorder {
    private MediaRecorder recorder;

    private String outputPath;

    private boolean recording;

    private static AudioRecorder instance;

    private String directory;

    public interface RecordListener {
        void onRecordStarted();
    }

    public RecordListener listener;

    private AudioRecorder(String directory) {
        this.directory = directory;
    }

    /**
     * Names have one-second resolution, so two starts within the same second target the same file
     * name.
     */
    private String generateFileName() {
        return SimpleDate.formDate2Str(new Date(), "yy-MM-dd_HH-mm-ss") + ".aac";
    }

    /**
     * Double-checked creation: the first call fixes the directory, and later calls return that
     * same instance without using their argument.
     */
    public static AudioRecorder getInstance(String directory) {
        if (instance == null) {
            synchronized (AudioRecorder.class) {
                if (instance == null) {
                    instance = new AudioRecorder(directory);
                }
            }
        }
        return instance;
    }

    /**
     * Runs stop first so the file is closed before it is deleted; afterwards getOutputPath returns
     * null.
     */
    public void cancel() {
        stop();

        if (outputPath != null) {
            new File(outputPath).delete();

            outputPath = null;
        }
    }

    public String getOutputPath() {
        return outputPath;
    }

    /**
     * Scales the peak amplitude since the last call into 1..level for a non-negative level. With
     * level 7 and amplitude 16384, 7*16384/32768 is 3, which gives 4. When idle, or when the read
     * fails, it returns 1.
     */
    public int getVolumeLevel(int level) {
        if (recording) {
            int volumeLevel;
            try {
                volumeLevel = level * recorder.getMaxAmplitude() / 32768;
            } catch (Exception e) {
                return 1;
            }
            return +1 + volumeLevel;
        } else {
            return 1;
        }

    }

    public void start() {
        try {
            recording = false;
            // 创建文件夹
            File dir = new File(directory);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String fileName = generateFileName();
            File file = new File(dir, fileName);

            // Set before stop, so a later cancel deletes this new file even if the setup below
            // fails.
            outputPath = file.getAbsolutePath();

            // A recorder left from an earlier start is stopped and released first.
            stop();
            recorder = new MediaRecorder();
            // MediaRecorder needs this order: the source, then the format, then the encoder and
            // its settings, the output file, prepare and start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioSamplingRate(16000);
            recorder.setOutputFile(file.getAbsolutePath());

            recorder.prepare();
            recorder.start();
            // Reached only after start succeeds; on any caught failure recording stays false and
            // the listener is not called.
            recording = true;
            if (listener != null) {
                listener.onRecordStarted();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            stop();
        } catch (IOException e) {
            e.printStackTrace();
            stop();
        }
    }

    /**
     * Errors from stop or release are ignored; release runs even when stop throws, and the
     * recorder reference is always dropped.
     */
    public void stop() {
        try {
            if (recorder != null) {
                try {
                    recorder.stop();
                } finally {
                    recorder.release();
                }
            }
        } catch (Exception e) {
        }
        recorder = null;
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

}
