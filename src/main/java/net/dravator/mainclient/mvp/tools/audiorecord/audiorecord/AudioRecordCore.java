/*
 * Owns one AudioRecord and a background read loop. Its state moves from idle to initialized
 * through open(), to recording through startRecording(), back to initialized through
 * stopRecording(), and to idle through release(). The loop runs while the state is recording and
 * passes each successful read to the callback. It holds a lock on AudioRecordRecord.class, which
 * setCallback also takes. One buffer is reused for every read, so the callback must finish with
 * the data before it returns.
 */
package net.dravator.mainclient.mvp.tools.audiorecord.audiorecord;

import android.media.AudioRecord;
import android.media.MediaRecorder;

import recorder.DataCallback;

class AudioRecordCore {

    private static final int STATE_IDLE = 0;
    private static final int STATE_INITIALIZED = 1;
    private static final int STATE_RECORDING = 2;

    private AudioRecord audioRecord;
    private DataCallback callback;
    /**
     * volatile so the read loop sees state changes made on other threads and leaves at its next
     * check.
     */
    private volatile int state = STATE_IDLE;
    private byte[] buffer;
    private int bufferSize;
    private Thread activeThread;

    /**
     * Waits for the previous read loop to end before a new loop starts or the recorder is freed.
     * It skips joining itself, retries the join if interrupted, and then restores the interrupt
     * flag.
     */
    private void joinActiveThread() {
        Thread thread = activeThread;
        activeThread = null;
        if (thread == null || thread == Thread.currentThread()) {
            return;
        }
        boolean interrupted = false;
        while (true) {
            try {
                thread.join();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Used only as the Runnable for new Thread(...) in startRecording(), because a finished Thread
     * cannot be started again.
     */
    private Thread recordThread = new Thread() {

        @Override
        public void run() {
            while (state == STATE_RECORDING) {
                int readSize = audioRecord.read(buffer, 0, bufferSize);
                // Negative read results are error codes; they are skipped, and the loop keeps
                // polling until the state changes.
                if (readSize < 0) {
                    continue;
                }
                // The shared lock means setCallback waits for a delivery in progress, so a
                // callback is never swapped or nulled halfway through onData.
                synchronized (AudioRecordRecord.class) {
                    if (callback != null) {
                        callback.onData(buffer, readSize);
                    }
                }
            }
        }
    };


    /**
     * Returns true without change if already opened, so repeated calls keep the first format. If
     * the recorder fails to initialize, the state stays idle and false is returned.
     */
    boolean open(int sampleRate, int channelConfig, int sampleFormat) {
        if (state != STATE_IDLE) {
            return true;
        }

        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, sampleFormat);
        audioRecord = new AudioRecord(
                MediaRecorder.AudioSource.MIC,
                sampleRate,
                channelConfig,
                sampleFormat,
                bufferSize);

        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord = null;
            bufferSize = 0;
            return false;
        }

        buffer = new byte[bufferSize];
        state = STATE_INITIALIZED;
        return true;

    }

    boolean isInitialized() { return state != STATE_IDLE; }

    boolean isRecording() { return state == STATE_RECORDING; }

    int getBufferSize() {
        return bufferSize;
    }

    void release() {
        // Set first so the record loop stops at its next check, then wait for it to finish.
        state = STATE_IDLE;
        joinActiveThread();
        if (audioRecord != null) {
            audioRecord.release();
        }
        audioRecord = null;
        buffer = null;
        bufferSize = 0;
        callback = null;
    }

    /**
     * Starts only from the initialized state. It first joins any loop left over from
     * stopRecording(), so two loops never share the buffer, and sets the state before the thread
     * starts so the loop's first check passes.
     */
    void startRecording() {
        if (state != STATE_INITIALIZED) {
            return;
        }

        joinActiveThread();
        state = STATE_RECORDING;
        audioRecord.startRecording();
        activeThread = new Thread(recordThread);
        activeThread.start();
    }

    /**
     * Setting the state ends the loop after its current read. The thread is not joined here; the
     * next startRecording() or release() does that.
     */
    void stopRecording() {
        if (state != STATE_RECORDING) {
            return;
        }

        state = STATE_INITIALIZED;
        audioRecord.stop();
    }

    void setCallback(DataCallback callback) {
        synchronized (AudioRecordRecord.class) {
            this.callback = callback;
        }
    }
}
