package net.dravator.mainclient.mvp.ui.widget.drag;

/**
 * The state a DragStateController holds; the code names no state of it.
 */
public enum DragState {
}
