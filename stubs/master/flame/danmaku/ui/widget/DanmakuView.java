// Stand-in for DanmakuFlameMaster 0.9.x (master.flame.danmaku, not served by any registry): the
// comment view. After prepare() it holds the parser's comments plus those added later, and while
// started it runs a clock and draws each comment scrolling right to left from its time on, in
// the first free row.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Draws every comment as right-to-left scrolling text on the main thread and never reads the
 * context's duplicate-merging or overlap settings; DanmakuFlameMaster draws on its own thread,
 * honours those settings and also lays out top, bottom and special comments.
 */
public class DanmakuView extends View implements IDanmakuView {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final DanmakuTimer timer = new DanmakuTimer();
    private final Map<BaseDanmaku, Integer> rows = new HashMap<>();
    private final Map<BaseDanmaku, Boolean> shown = new HashMap<>();
    private DrawHandler.Callback callback;
    private DanmakuContext config;
    private IDanmakus danmakus = new Danmakus();
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean visible = true;
    /** Clock value at startUptime. */
    private long baseTime;
    private long startUptime;
    private boolean finishedReported;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Drawing goes straight to the canvas; there is no bitmap cache to switch. */
    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        parser.setConfig(config);
        new Thread(() -> {
            IDanmakus loaded = parser.getDanmakus();
            handler.post(() -> {
                Danmakus all = new Danmakus();
                if (loaded != null) {
                    for (BaseDanmaku d : loaded.items()) all.addItem(d);
                }
                for (BaseDanmaku d : danmakus.items()) all.addItem(d);
                danmakus = all;
                prepared = true;
                if (callback != null) callback.prepared();
            });
        }, "DanmakuPrepare").start();
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public void start() {
        started = true;
        paused = false;
        startClock(0);
    }

    private void startClock(long from) {
        baseTime = from;
        startUptime = SystemClock.uptimeMillis();
        timer.update(from);
        finishedReported = false;
        rows.clear();
        invalidate();
    }

    @Override
    public void pause() {
        if (started && !paused) {
            baseTime = getCurrentTime();
            paused = true;
        }
    }

    @Override
    public void resume() {
        if (started && paused) {
            paused = false;
            startClock(baseTime);
        }
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void seekTo(Long ms) {
        shown.clear();
        if (paused) {
            baseTime = ms;
            timer.update(ms);
            rows.clear();
            invalidate();
        } else {
            startClock(ms);
        }
    }

    @Override
    public long getCurrentTime() {
        if (!started) return 0;
        return paused ? baseTime : baseTime + SystemClock.uptimeMillis() - startUptime;
    }

    @Override
    public long hideAndPauseDrawTask() {
        hide();
        pause();
        return getCurrentTime();
    }

    @Override
    public void showAndResumeDrawTask(Long position) {
        show();
        if (position != null) seekTo(position);
        resume();
    }

    @Override
    public void show() {
        visible = true;
        invalidate();
    }

    @Override
    public void hide() {
        visible = false;
        invalidate();
    }

    @Override
    public boolean isShown() {
        return visible && super.isShown();
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        danmakus.addItem(item);
        finishedReported = false;
        invalidate();
    }

    @Override
    public void release() {
        started = false;
        prepared = false;
        danmakus.clear();
        rows.clear();
        shown.clear();
        handler.removeCallbacksAndMessages(null);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started || !visible) return;
        long now = getCurrentTime();
        timer.update(now);
        if (callback != null) callback.updateTimer(timer);
        float scale = config != null ? config.scaleTextSize : 1f;
        int maxRows = config != null && config.maximumLines.containsKey(BaseDanmaku.TYPE_SCROLL_RL)
                ? config.maximumLines.get(BaseDanmaku.TYPE_SCROLL_RL) : Integer.MAX_VALUE;
        boolean anyLeft = false;
        List<BaseDanmaku> items = danmakus.items();
        // Rows are capped at 64 here, even when maximumLines allows more or is not set.
        float[] rowFreeAt = new float[Math.min(maxRows, 64)];
        for (BaseDanmaku d : items) {
            long duration = d.duration > 0 ? d.duration : 3800;
            long start = d.getTime();
            if (now < start) {
                anyLeft = true;
                continue;
            }
            if (now > start + duration) continue;
            anyLeft = true;
            textPaint.setTextSize(d.textSize * scale);
            textPaint.setColor(d.textColor);
            float textWidth = textPaint.measureText(d.text == null ? "" : d.text);
            float x = getWidth() - (now - start) * (getWidth() + textWidth) / duration;
            float rowHeight = Math.max(d.paintHeight, textPaint.getTextSize()) + 2 * d.padding;
            Integer row = rows.get(d);
            if (row == null) {
                row = -1;
                for (int r = 0; r < rowFreeAt.length && (r + 1) * rowHeight <= getHeight(); r++) {
                    if (rowFreeAt[r] <= x) {
                        row = r;
                        break;
                    }
                }
                if (row < 0) continue;
                rows.put(d, row);
            }
            if (row < rowFreeAt.length) rowFreeAt[row] = Math.max(rowFreeAt[row], x + textWidth + d.padding);
            float baseline = row * rowHeight + d.padding - textPaint.ascent();
            // Any style other than 0 draws a stroke outline of strokeWidth here, while the library
            // draws shadows or projections for its other styles.
            if (config != null && config.danmakuStyle != 0 && d.textShadowColor != 0) {
                strokePaint.setTextSize(textPaint.getTextSize());
                strokePaint.setStrokeWidth(config.strokeWidth);
                strokePaint.setColor(d.textShadowColor);
                canvas.drawText(d.text, x, baseline, strokePaint);
            }
            canvas.drawText(d.text, x, baseline, textPaint);
            if (callback != null && shown.put(d, Boolean.TRUE) == null) callback.danmakuShown(d);
        }
        if (!anyLeft && !items.isEmpty() && !finishedReported) {
            finishedReported = true;
            if (callback != null) handler.post(callback::drawingFinished);
        }
        if (!paused) postInvalidateOnAnimation();
    }
}
