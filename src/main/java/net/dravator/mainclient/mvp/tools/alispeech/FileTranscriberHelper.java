package net.dravator.mainclient.mvp.tools.alispeech;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Transcribes a recorded voice file to text (Alibaba NUI "file transcriber"), used by the report
 * voice recorder and the reporter's voice reply.
 * <p>
 * Contract for callers: {@link #init()} once, {@link #setTranscriberListener} (one active
 * listener), then {@link #startTranscriber(String)} per file. The listener gets, on the main
 * thread, {@link TranscriberListener#onStart()}, then either
 * {@link TranscriberListener#onFileTransResult(String)} or {@link TranscriberListener#onError()},
 * and finally {@link TranscriberListener#onUploadFinish()}.
 * <p>
 * The NUI build on this classpath has no file-transcription API, so this helper cannot produce
 * text: every started task ends with onError followed by onUploadFinish. Callers already treat
 * that as "transcription failed" and keep the recording.
 */
public final class FileTranscriberHelper {

    public interface TranscriberListener {
        void onStart();

        void onError();

        void onUploadFinish();

        void onFileTransResult(String result);
    }

    private static volatile FileTranscriberHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<String> runningTasks = new CopyOnWriteArrayList<>();
    private TranscriberListener listener;
    private boolean initialized;

    private FileTranscriberHelper() {
    }

    public static FileTranscriberHelper getInstance() {
        if (instance == null) {
            synchronized (FileTranscriberHelper.class) {
                if (instance == null) {
                    instance = new FileTranscriberHelper();
                }
            }
        }
        return instance;
    }

    public void init() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setTranscriberListener(TranscriberListener listener) {
        this.listener = listener;
    }

    /** Starts transcribing {@code filePath}; see the class comment for the callbacks. */
    public void startTranscriber(String filePath) {
        final TranscriberListener target = listener;
        if (target == null) {
            return;
        }
        if (!initialized || TextUtils.isEmpty(filePath)) {
            mainHandler.post(() -> {
                target.onError();
                target.onUploadFinish();
            });
            return;
        }
        runningTasks.add(filePath);
        mainHandler.post(() -> {
            target.onStart();
            // No transcription backend: the task fails.
            runningTasks.remove(filePath);
            target.onError();
            target.onUploadFinish();
        });
    }

    /** Cancels running tasks; their callbacks are not delivered any more. */
    public void stopFileTranscriber() {
        runningTasks.clear();
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void release() {
        stopFileTranscriber();
        listener = null;
        initialized = false;
    }
}
