/*
 * Holds one int position, set at construction and changeable with setPosition.
 */
package net.dravator.mainclient.mvp.model.event;

public class PositionEvent2 {
    private int position;

    public PositionEvent2(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
