/*
 * Holds an int code set only by the constructor and never changed afterwards.
 */
package net.dravator.mainclient.mvp.model.event;

public class ResultCodeEvent {

    private int code;

    public ResultCodeEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
