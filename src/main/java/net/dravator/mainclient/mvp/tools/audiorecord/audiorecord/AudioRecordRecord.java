/*
 * Adapts AudioRecordCore to the recorder.AudioRecorder interface used by native code. It maps
 * incoming format codes to Android constants and reports state as 0 (closed), 1 (opened) or 2
 * (recording). When the data callback is enabled, each captured chunk is copied into a reusable
 * direct ByteBuffer and handed to sendDataToNative together with nativeHandle. Calls made before
 * open() succeeds, or after release(), are ignored.
 */
package net.dravator.mainclient.mvp.tools.audiorecord.audiorecord;

import android.media.AudioFormat;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import recorder.AudioRecorder;
import recorder.DataCallback;

public class AudioRecordRecord implements AudioRecorder {

    public AudioRecordRecord() { }

    private long nativeHandle;
    private ByteBuffer directBuffer;

    /**
     * Two codes map to the 8-bit and float encodings; any other value falls back to 16-bit PCM.
     */
    private static int mapSampleFormat(int sampleFormat) {
        switch (sampleFormat) {
            case 770:
                return AudioFormat.ENCODING_PCM_8BIT;
            case 771:
                return AudioFormat.ENCODING_PCM_FLOAT;
            default:
                return AudioFormat.ENCODING_PCM_16BIT;
        }
    }

    /**
     * One code selects stereo input; any other value gives mono.
     */
    private static int mapChannelConfig(int channelConfig) {
        switch (channelConfig) {
            case 514:
                return AudioFormat.CHANNEL_IN_STEREO;
            default:
                return AudioFormat.CHANNEL_IN_MONO;
        }
    }

    // 不支持的采样率回退为 16000
    private static int validSampleRate(int sampleRate) {
        switch (sampleRate) {
            case  8000:
            case 11025:
            case 12000:
            case 16000:
            case 22050:
            case 24000:
            case 32000:
            case 44100:
            case 48000:
            case 64000:
            case 88200:
            case 96000:
            case 192000:
                return sampleRate;
            default:
                return 16000;
        }
    }

    /**
     * The direct buffer is allocated on first data, at the core's buffer size, and then reused. A
     * read can never exceed that size, so put() fits. After clear/put/flip the position is 0 and
     * the limit equals size; for example, a 1280-byte read gives limit 1280. The casts to Buffer
     * call the base-class methods, avoiding the covariant overrides added in Java 9.
     */
    private void setDataCallbackEnabled(boolean enabled) {
        if (enabled) {
            setCallback(new DataCallback() {
                @Override
                public void onData(byte[] data, int size) {
                    if (directBuffer == null) {
                        directBuffer = ByteBuffer.allocateDirect(recordCore.getBufferSize());
                    }
                    ((Buffer) directBuffer).clear();
                    directBuffer.put(data, 0, size);
                    ((Buffer) directBuffer).flip();

                    sendDataToNative(nativeHandle, directBuffer);
                }
            });
        } else {
            setCallback(null);
        }
    }

    private AudioRecordCore recordCore;

    @Override
    public void setCallback(DataCallback callback) {
        if (recordCore == null) {
            return;
        }

        recordCore.setCallback(callback);
    }

    /**
     * Idempotent once a core exists, and later format arguments are ignored. On failure the core
     * is released and dropped so that a later open() can retry.
     */
    @Override
    public boolean open(int sampleRate, int channelConfig, int sampleFormat) {
        if (recordCore != null) {
            return true;
        }

        recordCore = new AudioRecordCore();

        boolean suc = recordCore.open(
                validSampleRate(sampleRate),
                mapChannelConfig(channelConfig),
                mapSampleFormat(sampleFormat));

        if (!suc) {
            recordCore.release();
            recordCore = null;
            return false;
        }

        return true;
    }

    /**
     * Mirrors the core: 2 while recording, 1 once opened, otherwise 0.
     */
    @Override
    public int getState() {
        if (recordCore == null) {
            return 0;
        } else if (recordCore.isRecording()) {
            return 2;
        } else if (recordCore.isInitialized()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void release() {
        if (recordCore == null) {
            return;
        }

        // Joins the read loop and frees the AudioRecord before the wrapper state is cleared.
        recordCore.release();
        recordCore = null;
        // Dropping the direct buffer makes the next session allocate one sized for its own
        // recorder.
        directBuffer = null;
    }

    @Override
    public void start() {
        if (recordCore == null) {
            return;
        }

        recordCore.startRecording();
    }

    @Override
    public void stop() {
        if (recordCore == null) {
            return;
        }

        recordCore.stopRecording();
    }

    /**
     * The only place nativeHandle is assigned; the public constructor leaves it at its default.
     */
    private AudioRecordRecord(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    /**
     * Receives the handle and the flipped direct buffer, whose limit marks the valid bytes.
     */
    private native void sendDataToNative(long recordNativeHandle, ByteBuffer byteBuffer);

}
