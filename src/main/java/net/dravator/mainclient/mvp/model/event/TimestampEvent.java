/*
 * Holds one long timestamp, set at construction and changeable through setTimestamp.
 */
package net.dravator.mainclient.mvp.model.event;

public class TimestampEvent {
    private long timestamp;

    public TimestampEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
