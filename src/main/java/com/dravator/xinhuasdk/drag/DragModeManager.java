package com.dravator.xinhuasdk.drag;

/**
 * App-wide switch of the grey (mourning) look: DragRelativeLayout draws its children grey and
 * VBaseActivity greys its window while it is on. Off until the app turns it on.
 */
public final class DragModeManager {
    private static final DragModeManager INSTANCE = new DragModeManager();
    private volatile boolean dragMode;

    private DragModeManager() {
    }

    public static DragModeManager getInstance() {
        return INSTANCE;
    }

    public boolean isDragMode() {
        return dragMode;
    }

    public void setDragMode(boolean dragMode) {
        this.dragMode = dragMode;
    }
}
