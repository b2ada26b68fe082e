/*
 * Event with one read-only flag that no constructor or setter sets, so it starts false.
 */
package net.dravator.mainclient.mvp.model.event;

public class BooleanEvent {
    private boolean flag;

    public boolean isFlag() {
        return flag;
    }
}
