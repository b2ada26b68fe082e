/*
 * Fetches the first bytes of video URLs on one background thread and discards them. preload()
 * records the request's key in pendingKeys and posts a job to a handler on workerThread, so jobs
 * run one at a time in the order posted, and each job clears its key when it ends. exclude() marks
 * keys that a job then skips. cancelAll() drops queued jobs and empties both key lists.
 */
package net.dravator.mainclient.app.utils.videopreload;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoPreloader {
    /**
     * Set by the first getInstance() call and never cleared by this class.
     */
    private static VideoPreloader instance;
    /**
     * Keys whose jobs are skipped when they run. A copy-on-write list lets exclude() add entries
     * while the worker thread iterates.
     */
    private final List<String> excludedKeys = new CopyOnWriteArrayList<>();
    private final Handler handler;
    /**
     * Keys with a job queued or running. preload() ignores a request whose key is already here.
     */
    private final List<String> pendingKeys = new CopyOnWriteArrayList<>();
    private final HandlerThread workerThread = new HandlerThread("VideoPreLoaderThread");

    public interface Callback2 {
        void onPreloaded();
    }

    private VideoPreloader() {
        this.workerThread.start();
        // handleMessage only defers to Handler. Jobs arrive as posted Runnables, which the Handler
        // runs directly on workerThread.
        this.handler = new Handler(this.workerThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
            }
        };
    }

    /**
     * Copies each entry that has a non-empty name and a non-null value onto the connection, and
     * treats a null map as empty. download() calls it before connect(), since request properties
     * cannot be set once the connection is open.
     */
    private void applyHeaders(HttpURLConnection httpURLConnection, PreloadRequest preloadRequest) {
        Map<String, String> headers = preloadRequest.headers;
        if (headers == null) {
            headers = new HashMap<>();
        }
        for (String key : headers.keySet()) {
            if (!TextUtils.isEmpty(key) && headers.get(key) != null) {
                httpURLConnection.setRequestProperty(key, headers.get(key));
            }
        }
    }

    /**
     * The first call builds the instance and so starts workerThread. Later calls return that same
     * object.
     */
    public static VideoPreloader getInstance() {
        if (instance == null) {
            synchronized (VideoPreloader.class) {
                if (instance == null) {
                    instance = new VideoPreloader();
                }
            }
        }
        return instance;
    }

    /**
     * A null or empty key counts as excluded, so such a request is never downloaded.
     */
    private boolean isExcluded(String key) {
        if (TextUtils.isEmpty(key)) {
            return true;
        }
        for (String excludedKey : this.excludedKeys) {
            if (excludedKey.equals(key)) {
                return true;
            }
        }
        return false;
    }

    // Reads at most maxSize bytes of the URL and discards them.
    private void download(PreloadRequest preloadRequest, Callback2 callback) {
        int value;
        // A null request, an excluded key or a null URL ends the method without fetching anything
        // or calling the callback.
        if (preloadRequest != null && !isExcluded(preloadRequest.key)) {
            String url = preloadRequest.getUrl();
            if (url != null) {
                HttpURLConnection httpURLConnection = null;
                try {
                    httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                    applyHeaders(httpURLConnection, preloadRequest);
					httpURLConnection.connect();
                    InputStream inputStream = httpURLConnection.getInputStream();
                    byte[] buffer = new byte[1024];
                    value = 0;
                    int read;
                    // Each chunk is added to the running total before the limit check, so reading
                    // stops at the first chunk that reaches maxSize. With 5,120,000 and full
                    // 1024-byte reads, that is after 5000 reads.
                    do {
                        read = inputStream.read(buffer);
                        value += read;
                        if (value >= preloadRequest.maxSize) {
                            break;
                        }
                    } while (read != -1);
                    // Runs on workerThread, before the stream is closed, and only when the read
                    // loop finished without an exception.
                    if (callback != null) {
                        callback.onPreloaded();
                    }
                    inputStream.close();
                    if (httpURLConnection != null) {
                        try {
                            httpURLConnection.getInputStream().close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        httpURLConnection.disconnect();
                    }
                } catch (Exception exception) {
                    exception.getMessage();
                    if (httpURLConnection != null) {
						try {
							httpURLConnection.getInputStream().close();
						} catch (IOException es) {
							es.printStackTrace();
						}
						httpURLConnection.disconnect();
                    }
                } catch (Throwable throwable) {
                    if (httpURLConnection != null) {
						try {
							httpURLConnection.getInputStream().close();
						} catch (IOException es) {
							es.printStackTrace();
						}
						httpURLConnection.disconnect();
                    }
                    throw throwable;
                }
            }
        }
    }

    /**
     * preloadRequest must be non-null, since its key is read at once. A call whose key is already
     * pending is dropped, and its callback with it.
     */
    public void preload(final PreloadRequest preloadRequest, final Callback2 callback) {
        if (!this.pendingKeys.contains(preloadRequest.key)) {
            this.pendingKeys.add(preloadRequest.key);
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        download(preloadRequest, callback);
                    } finally {
                        // However the job ends, clearing the key lets a later preload() with the
                        // same key run again.
                        pendingKeys.remove(preloadRequest.key);
                    }
                }
            });
        }
    }

    /**
     * Removes jobs not yet started. A download already running is not interrupted, and its finally
     * block removes its own key. Clearing excludedKeys lets previously excluded keys load again.
     */
    public void cancelAll() {
        this.handler.removeCallbacksAndMessages(null);
        this.pendingKeys.clear();
        this.excludedKeys.clear();
    }

    /**
     * Applies to any job that has not yet reached its isExcluded check. Adding the same key twice
     * has no extra effect.
     */
    public void exclude(String key) {
        this.excludedKeys.add(key);
    }
}
