/*
 * Event holding a token string and a long timestamp, both fixed at construction.
 */
package net.dravator.mainclient.mvp.model.event;

public class PageTokenEvent {
    private long timestamp;
    private String token;

    /**
     * Argument order is token first, then timestamp.
     */
    public PageTokenEvent(String string, long value) {
        this.token = string;
        this.timestamp = value;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }
}
