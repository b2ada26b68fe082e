// Stand-in for the Aliyun short-video SDK (svideosdk; not served by any registry): makes editors that keep preview state over the
// project's clips without decoding or rendering: the duration is the sum of the clips, the position runs
// with the clock (times the rate) while playing and is reported through onPlayProgress every 100 ms;
// reaching the end reports onEnd.
package com.aliyun.svideosdk.editor.impl;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import com.aliyun.svideosdk.common.AliyunIClipConstructor;
import com.aliyun.svideosdk.common.ProjectFile;
import com.aliyun.svideosdk.common.struct.common.AliyunClip;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.editor.AliyunIEditor;
import com.aliyun.svideosdk.editor.EditorCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AliyunEditorFactory {
    public static final int ERROR_NO_PROJECT = -1;

    public static AliyunIEditor creatAliyunEditor(Uri projectUri, EditorCallBack callBack) {
        return new StateEditor(projectUri, callBack);
    }

    private static class StateEditor implements AliyunIEditor, AliyunIClipConstructor {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Uri projectUri;
        private final EditorCallBack callBack;
        private List<AliyunClip> clips = new ArrayList<>();
        private boolean playing;
        private boolean paused;
        private long basePosition;
        private long startedAt;
        private float rate = 1f;
        private int nextEffectId = 1;
        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (!playing) {
                    return;
                }
                long position = position();
                if (position >= getDuration()) {
                    playing = false;
                    basePosition = getDuration();
                    callBack.onPlayProgress(basePosition, basePosition);
                    callBack.onEnd(0);
                    return;
                }
                callBack.onPlayProgress(position, position);
                handler.postDelayed(this, 100);
            }
        };

        StateEditor(Uri projectUri, EditorCallBack callBack) {
            this.projectUri = projectUri;
            this.callBack = callBack;
        }

        private long position() {
            return playing ? basePosition + (long) ((SystemClock.elapsedRealtime() - startedAt) * 1000 * rate) : basePosition;
        }

        @Override
        public int init(SurfaceView surfaceView, Context context) {
            try {
                clips = ProjectFile.read(new File(projectUri.getPath()));
            } catch (IOException | RuntimeException e) {
                return ERROR_NO_PROJECT;
            }
            handler.post(callBack::onDataReady);
            return 0;
        }

        @Override
        public void setDisplayMode(VideoDisplayMode mode) {
        }

        @Override
        public int setVolume(int volume) {
            return 0;
        }

        @Override
        public void setFillBackgroundColor(int color) {
        }

        @Override
        public AliyunIClipConstructor getSourcePartManager() {
            return this;
        }

        @Override
        public int applySourceChange() {
            basePosition = Math.min(basePosition, getDuration());
            return 0;
        }

        @Override
        public long getDuration() {
            return ProjectFile.duration(clips) * 1000;
        }

        @Override
        public int play() {
            if (!playing) {
                if (basePosition >= getDuration()) {
                    basePosition = 0;
                }
                startedAt = SystemClock.elapsedRealtime();
                playing = true;
                paused = false;
                handler.post(tick);
            }
            return 0;
        }

        @Override
        public int pause() {
            if (playing) {
                basePosition = position();
                playing = false;
                paused = true;
            }
            return 0;
        }

        @Override
        public int resume() {
            return paused ? play() : 0;
        }

        @Override
        public int stop() {
            playing = false;
            paused = false;
            basePosition = 0;
            return 0;
        }

        @Override
        public int seek(long time) {
            basePosition = Math.max(0, Math.min(time, getDuration()));
            startedAt = SystemClock.elapsedRealtime();
            return 0;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public boolean isPaused() {
            return paused;
        }

        @Override
        public int rate(float rate, long startTime, long duration, boolean needOriginDuration) {
            basePosition = position();
            startedAt = SystemClock.elapsedRealtime();
            this.rate = rate;
            return nextEffectId++;
        }

        @Override
        public int deleteTimeEffect(int effectId) {
            basePosition = position();
            startedAt = SystemClock.elapsedRealtime();
            rate = 1f;
            return 0;
        }

        @Override
        public void onDestroy() {
            handler.removeCallbacksAndMessages(null);
            playing = false;
        }

        @Override
        public void addMediaClip(AliyunClip clip) {
            clips.add(clip);
        }

        @Override
        public void deleteMediaClip(int index) {
            if (index >= 0 && index < clips.size()) {
                clips.remove(index);
            }
        }

        @Override
        public AliyunClip getMediaPart(int index) {
            return index >= 0 && index < clips.size() ? clips.get(index) : null;
        }

        @Override
        public List<AliyunClip> getAllClips() {
            return Collections.unmodifiableList(clips);
        }

        @Override
        public void swap(int from, int to) {
            if (from >= 0 && to >= 0 && from < clips.size() && to < clips.size()) {
                Collections.swap(clips, from, to);
            }
        }
    }
}
