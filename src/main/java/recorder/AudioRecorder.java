package recorder;

/**
 * A source of recorded audio: opened with its format, started and stopped, handing what it reads
 * to the DataCallback.
 */
public interface AudioRecorder {
    void setCallback(DataCallback callback);

    /**
     * @return whether the recorder could be set up with this format
     */
    boolean open(int sampleRate, int channelConfig, int sampleFormat);

    int getState();

    void release();

    void start();

    void stop();
}
