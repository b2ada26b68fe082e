/*
 * Event carrying one message string fixed at construction, read through getMessage.
 */
package net.dravator.mainclient.mvp.model.event;

public class MessageEvent {
    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
