package net.dravator.mainclient.entity.base;

import java.io.Serializable;

/**
 * Envelope of the older JSON answers: {"state":"success","message":"..."}; only the state
 * "success" counts as success.
 */
public class BaseEntity implements Serializable {

    public static final String SUCC_STATE = "success";

    private String state;

    private String message;

    public boolean isSuccState() {
        return SUCC_STATE.equals(state);
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
