/*
 * Downloads files into the app cache, under a "pdf" or a "voice" subdirectory, through
 * DownloadHelper, and passes progress and results on to the caller's callback. getInstance hands
 * out one shared instance. A static map from each key to its running task's Disposable blocks a
 * second download of the same key until the first one completes or fails, and it lets cancelAll
 * dispose every running task. Voice downloads use a key built from the URL plus the audio id, and
 * that same key drives the file name, the in-progress check and the cache check.
 */
package net.dravator.mainclient.mvp.ui.book.help;

import androidx.annotation.NonNull;

import com.dravator.xinhuasdk.base.HBaseApplication;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.dravator.mainclient.mvp.tools.DownloadHelper;



public class BookDownloadManager {

    private static BookDownloadManager instance;

    public interface DownloadCallback {
        /** 开始下载 */
        void onStart();
        /** 下载进度 */
        void onProgress(float progress, long totalBytes);
        /** 下载完成 */
        void onSuccess(File file);
        /** 下载失败 */
        void onError(String errorMsg);
    }

    // 保存正在下载的任务 Disposable，避免重复下载
    private static Map<String, Disposable> downloadTasks;

    /**
     * Double-checked lazy creation: the lock is taken only while no instance exists yet.
     */
    public static BookDownloadManager getInstance() {
        if (instance == null) {
            synchronized (BookDownloadManager.class) {
                if (instance == null) {
                    instance = new BookDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * PDF 缓存目录：cache/pdf
     */
    private String getPdfDir() {
        return HBaseApplication.getInstance().getCacheDir().getPath()
                + File.separator + "pdf";
    }

    /**
     * 语音缓存目录：cache/voice
     */
    private String getVoiceDir() {
        return HBaseApplication.getInstance().getCacheDir().getPath()
                + File.separator + "voice";
    }

    /**
     * 通用下载方法
     *
     * @param url       下载链接
     * @param saveDir   保存目录
     * @param fileName  文件名
     * @param callback  回调
     */
    public void download(@NonNull String url, @NonNull String saveDir,
                         @NonNull String fileName, @NonNull DownloadCallback callback) {

        // 已在下载中，不重复
        if (downloadTasks != null && downloadTasks.containsKey(url)) {
            // A repeated request for a key already in the map returns silently, so its callback
            // never receives onStart or any result.
            return;
        }

        callback.onStart();
        Disposable disposable = DownloadHelper.INSTANCE.download(url, fileName, saveDir, new DownloadHelper.DownloadCallback() {
            @Override
            public void onProgress(int progress, long file) {
                // DownloadHelper reports progress as an int, which is widened here to the float
                // the callback takes.
                callback.onProgress(progress, file);
            }

            @Override
            public void onComplete() {
                if (downloadTasks != null) {
                    // The entry is removed before the callback runs, so a new download of the same
                    // key is allowed from inside onSuccess or onError.
                    downloadTasks.remove(url);
                }
                // The path is rebuilt from the same directory and file name that were given to
                // DownloadHelper.
                callback.onSuccess(new File(saveDir + File.separator + fileName));
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (downloadTasks != null) {
                    downloadTasks.remove(url);
                }
                callback.onError(e.getMessage());
            }
        });

        if (downloadTasks == null) {
            // The map is created lazily on the first download, which is why every reader checks it
            // for null.
            downloadTasks = new HashMap<>();
        }
        downloadTasks.put(url, disposable);
    }

    /**
     * PDF 下载，文件名由 URL 生成
     */
    public void downloadPdf(@NonNull String url, @NonNull DownloadCallback callback) {
        download(url, getPdfDir(), toFileName(url), callback);
    }

    /**
     * 语音下载
     * audioId 加到 key 里
     */
    public void downloadVoice(@NonNull String url, long audioId,
                              @NonNull DownloadCallback callback) {
        String key = buildAudioKey(url, audioId);
        // The key, not the bare URL, is passed on, so the task map entry and the file name both
        // include the audio id and match what isVoiceDownloading and isVoiceCached compute.
        download(key, getVoiceDir(), toFileName(key), callback);
    }

    /**
     * 判断该语音资源是否正在下载
     */
    public boolean isVoiceDownloading(String url, long audioId) {
        return downloadTasks != null
                && downloadTasks.containsKey(buildAudioKey(url, audioId));
    }

    /**
     * 判断语音缓存是否存在
     */
    public boolean isVoiceCached(String url, long audioId) {
        File file = new File(getVoiceDir() + File.separator + toFileName(buildAudioKey(url, audioId)));
        // A file of zero length counts as not cached.
        return file.exists() && file.length() > 0;
    }

    /**
     * 取消所有下载任务
     */
    public void cancelAll() {
        if (downloadTasks != null) {
            // Removing through the iterator keeps the loop valid while the map shrinks; a task
            // that is already disposed is only removed.
            for (Iterator<String> iterator = downloadTasks.keySet().iterator(); iterator.hasNext(); ) {
                String key = iterator.next();
                Disposable d = downloadTasks.get(key);
                if (d != null && !d.isDisposed()) d.dispose();
                iterator.remove();
            }
        }
    }

    private String buildAudioKey(String url, long audioId) {
        // Appends the id as a query parameter and picks the separator by whether the URL already
        // has a query: "a.mp3" with id 7 gives "a.mp3?audioId=7", and "a.mp3?t=1" gives
        // "a.mp3?t=1&audioId=7".
        return url + (url.contains("?") ? "&" : "?") + "audioId=" + audioId;
    }

    private String toFileName(String key) {
        return new cache.UrlFileNameGenerator().generate(key);
    }
}
