package net.dravator.mainclient.entity;

/**
 * Answer to an attention (follow) request: {"state":"success","data":"message"}.
 */
public class AttitudeEntity {

    private String state;
    private String data;

    public String getState() {
        return state;
    }

    public String getData() {
        return data;
    }
}
