package recorder;

/**
 * Receives the recorded PCM as it is read: size bytes of data are valid.
 */
public interface DataCallback {
    void onData(byte[] data, int size);
}
