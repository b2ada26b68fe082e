/*
 * Contract for reading and changing a DragState, with or without animation.
 */
package net.dravator.mainclient.mvp.ui.widget.drag;

public interface DragStateController {

    void setState(DragState dragState);

    void setStateWithAnimate(DragState dragState, boolean animate);

    DragState getState();
}
