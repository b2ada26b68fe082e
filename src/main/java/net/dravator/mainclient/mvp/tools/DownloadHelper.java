/*
 * Downloads a URL into a named file under saveDir with one shared OkHttp client. The body is
 * streamed to a .tmp sibling, and that file is renamed onto the target only after the whole body
 * has been written. The blocking work runs in an Observable on the io scheduler. Progress travels
 * as a two-element long array of percent and total bytes, and it reaches the callback on the main
 * thread, together with completion or errors. The returned Disposable stops the copy at the next
 * chunk.
 */
package net.dravator.mainclient.mvp.tools;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 把一个地址下载到指定目录下的指定文件名：先写临时文件，完成后改名，进度按百分比回调（主线程）。
 * 单例用法 DownloadHelper.INSTANCE.download(...)。
 */
public final class DownloadHelper {

    public static final DownloadHelper INSTANCE = new DownloadHelper();

    /**
     * Shared by every download made through INSTANCE.
     */
    private final OkHttpClient client = new OkHttpClient();

    private DownloadHelper() {
    }

    public interface DownloadCallback {
        /**
         * @param progress 百分比 0-100
         * @param file     文件总字节数（未知时为 -1）
         */
        void onProgress(int progress, long file);

        void onComplete();

        void onError(@NonNull Throwable e);
    }

    /**
     * @return 可用于取消下载的 Disposable
     */
    public Disposable download(String url, String fileName, String saveDir, DownloadCallback callback) {
        return Observable.<long[]>create(emitter -> {
            File dir = new File(saveDir);
            if (!dir.mkdirs() && !dir.isDirectory()) { // another download may have made it meanwhile
                throw new IOException("cannot create " + saveDir);
            }
            File target = new File(dir, fileName);
            File temp = new File(dir, fileName + ".tmp");
            Request request = new Request.Builder().url(url).build();
            // try-with-resources closes the response on every path, including the early return on
            // disposal; any IOException thrown inside create becomes onError.
            try (Response response = client.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                long total = body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastPercent = -1;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        out.write(buffer, 0, read);
                        done += read;
                        // Long arithmetic keeps done * 100 from overflowing; 8192 of 20000 bytes
                        // gives 819200 / 20000 = 40. With an unknown length (contentLength -1) the
                        // value stays 0.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        // Emitting only when the whole percent changes caps a known-length
                        // download at 101 progress events, however many chunks arrive; an
                        // unknown-length download emits 0 once.
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            emitter.onNext(new long[]{percent, total});
                        }
                    }
                }
            }
            // The old target is removed first because File.renameTo does not replace an existing
            // file on every platform.
            if (target.exists()) {
                target.delete();
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot move download to " + target);
            }
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> {
                    // The callback may be null; the download still runs and only its notifications
                    // are skipped.
                    if (callback != null) {
                        callback.onProgress((int) p[0], p[1]);
                    }
                }, e -> {
                    if (callback != null) {
                        callback.onError(e);
                    }
                }, () -> {
                    if (callback != null) {
                        callback.onComplete();
                    }
                });
    }
}
