/*
 * Holds a read flag, set at construction and changeable through setRead.
 */
package net.dravator.mainclient.mvp.model.event;

public class ReadStateEvent {
    boolean read;

    public ReadStateEvent(boolean read) {
        this.read = read;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
