/*
 * Event holding a read-only int position that nothing here sets, so it is 0.
 */
package net.dravator.mainclient.mvp.model.event;

public class ChangePlayShortPositionEvent {
    private int position;

    public int getPosition() {
        return position;
    }
}
