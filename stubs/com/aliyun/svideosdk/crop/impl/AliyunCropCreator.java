// Stand-in for the Aliyun short-video SDK (svideosdk; not served by any registry): makes croppers. There is no transcoder here: a crop
// copies the input file to the output path unchanged (no trim, scale or re-encode) on a worker thread,
// then reports progress 100 and completion with the file size, or an error.
package com.aliyun.svideosdk.crop.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.svideosdk.crop.AliyunICrop;
import com.aliyun.svideosdk.crop.CropCallback;
import com.aliyun.svideosdk.crop.CropParam;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class AliyunCropCreator {
    public static final int ERROR_INVALID_PARAM = -1;
    public static final int ERROR_IO = -2;

    public static AliyunICrop createCropInstance(Context context) {
        return new AliyunICrop() {
            private final Handler handler = new Handler(Looper.getMainLooper());
            private CropCallback callback;
            private CropParam param;
            private volatile boolean canceled;

            @Override
            public void setCropCallback(CropCallback callback) {
                this.callback = callback;
            }

            @Override
            public void setCropParam(CropParam param) {
                this.param = param;
            }

            @Override
            public int startCrop() {
                if (param == null || param.getInputPath() == null || param.getOutputPath() == null
                        || !new File(param.getInputPath()).isFile()) {
                    return ERROR_INVALID_PARAM;
                }
                final File in = new File(param.getInputPath());
                final File out = new File(param.getOutputPath());
                canceled = false;
                new Thread(() -> {
                    boolean ok;
                    try {
                        Files.copy(in.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        ok = true;
                    } catch (IOException e) {
                        ok = false;
                    }
                    final boolean done = ok;
                    handler.post(() -> {
                        if (callback == null) {
                            return;
                        }
                        if (canceled) {
                            callback.onCancelComplete();
                        } else if (done) {
                            callback.onProgress(100);
                            callback.onComplete(out.length());
                        } else {
                            callback.onError(ERROR_IO);
                        }
                    });
                }, "AliyunCrop").start();
                return 0;
            }

            @Override
            public void cancel() {
                canceled = true;
            }

            @Override
            public void dispose() {
                canceled = true;
                callback = null;
            }
        };
    }
}
