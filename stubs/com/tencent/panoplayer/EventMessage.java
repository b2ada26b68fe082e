// Stand-in for the Tencent PanoPlayer library (not served by any registry; PanoPlayerManager of it is in the
// tree): an event posted on the EventBus with a code, a text and a payload.
package com.tencent.panoplayer;

public class EventMessage {
    private final int messageCode;
    private final String message;
    private final Object data;

    private EventMessage(int messageCode, String message, Object data) {
        this.messageCode = messageCode;
        this.message = message;
        this.data = data;
    }

    public static EventMessage getMessage(int messageCode, String message, Object data) {
        return new EventMessage(messageCode, message, data);
    }

    public int getMessageCode() {
        return messageCode;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
