// Stand-in for the Qupai (duanqu) short-video SDK (not served by any registry): an import task. There is no transcoder here: start()
// copies the input file to the output path unchanged (no trim, scale or crop) on a worker thread and then
// reports progress 100 and completion, or an error. Rotation and size are read from the input file.
package com.duanqu.qupai.importsdk;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class QupaiImportTask {
    public enum ReturnCode { SUCCESS, WARNING_UNKNOWN, ERROR_UNKNOWN, ERROR_INVALID_ARGUMENT, ERROR_IO, ERROR_CANCELED }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String inputPath;
    private String outputPath;
    private int fps;
    private int gop;
    private int bps;
    private int rotation;
    private long trimStart;
    private long trimEnd;
    private int scaleWidth;
    private int scaleHeight;
    private int cropX;
    private int cropY;
    private int width;
    private int height;
    private QupaiImportListener listener;
    private volatile boolean canceled;

    public QupaiImportTask(Context context) {
    }

    public void setInputPath(String path) {
        inputPath = path;
    }

    public void setOutputPath(String path) {
        outputPath = path;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setGop(int gop) {
        this.gop = gop;
    }

    public void setBps(int bps) {
        this.bps = bps;
    }

    private String metadata(int key) {
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(inputPath);
            return r.extractMetadata(key);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
                // already released
            }
        }
    }

    private static int toInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getRotation() {
        return toInt(metadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
    }

    public int[] getSize() {
        return new int[]{toInt(metadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)),
                toInt(metadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))};
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setTrimPoint(long start, long end) {
        trimStart = start;
        trimEnd = end;
    }

    public void setScale(int width, int height) {
        scaleWidth = width;
        scaleHeight = height;
    }

    public void setCropPoint(int x, int y) {
        cropX = x;
        cropY = y;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setListener(QupaiImportListener listener) {
        this.listener = listener;
    }

    public ReturnCode start() {
        if (inputPath == null || outputPath == null || !new File(inputPath).isFile()) {
            return ReturnCode.ERROR_INVALID_ARGUMENT;
        }
        canceled = false;
        new Thread(() -> {
            ReturnCode result = ReturnCode.SUCCESS;
            try {
                Files.copy(new File(inputPath).toPath(), new File(outputPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                result = ReturnCode.ERROR_IO;
            }
            final ReturnCode done = canceled ? ReturnCode.ERROR_CANCELED : result;
            handler.post(() -> {
                if (listener == null) {
                    return;
                }
                if (done == ReturnCode.SUCCESS) {
                    listener.onProgress(100);
                    listener.onCompletion();
                } else {
                    listener.onError(done);
                }
            });
        }, "QupaiImportTask").start();
        return ReturnCode.SUCCESS;
    }

    public void cancel() {
        canceled = true;
    }
}
