// Stand-in for the NetEase Insight AR SDK (not served by any registry; 7 of its files are in the tree): the AR view. There is no AR engine or camera here: the
// view keeps its lifecycle state and the scene it was asked to show (the resource folder must exist),
// scripts and reloads are accepted without effect, and getArBitmap() is a picture of the view itself.
package com.netease.insightar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.netease.insightar.callback.OnArInsightResultListener;
import com.netease.insightar.exception.ArResourceNotFoundException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NEArView extends FrameLayout {
    private final List<OnArInsightResultListener> listeners = new ArrayList<>();
    private final List<String> models = new ArrayList<>();
    private boolean created;
    private boolean running;
    private boolean cloudMode;
    private String eventId;
    private String scenePath;

    public NEArView(Context context) {
        super(context);
    }

    public NEArView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void create(boolean cloudMode) {
        this.cloudMode = cloudMode;
        created = true;
    }

    public void start() {
        running = created;
    }

    public void resume() {
        running = created;
    }

    public void pause() {
        running = false;
    }

    public void stop() {
        running = false;
    }

    public void destroy() {
        running = false;
        created = false;
        listeners.clear();
        models.clear();
    }

    public void onBackPressed() {
    }

    public void registerArInsightResultListener(OnArInsightResultListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterArInsightResultListener(OnArInsightResultListener listener) {
        listeners.remove(listener);
    }

    public void doArShowView(String eventId, String path, boolean cloud) throws ArResourceNotFoundException {
        if (path == null || !new File(path).exists()) {
            throw new ArResourceNotFoundException("AR resource not found: " + path);
        }
        this.eventId = eventId;
        this.scenePath = path;
        models.clear();
    }

    public void doArAddModel(String modelId, String path) {
        if (path != null && new File(path).exists()) {
            models.add(path);
        }
    }

    public void doArExecuteScript(String script, boolean toScene) {
    }

    public void doArReload() {
        models.clear();
    }

    public Bitmap getArBitmap() {
        int w = Math.max(1, getWidth());
        int h = Math.max(1, getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
