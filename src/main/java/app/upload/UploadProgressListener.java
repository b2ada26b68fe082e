package app.upload;

/**
 * Told how far an upload has got, in percent (0-100).
 */
public interface UploadProgressListener {

    void onProgress(int percent);
}
