/*
 * Holds a message string; the no-argument constructor leaves it null until setMessage is called.
 */
package net.dravator.mainclient.mvp.model.event;

public class MessageEvent2 {
    String message;

    public MessageEvent2() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public MessageEvent2(String message) {

        this.message = message;
    }

}
