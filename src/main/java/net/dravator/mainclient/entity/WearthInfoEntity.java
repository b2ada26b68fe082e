package net.dravator.mainclient.entity;

/**
 * Answer of a weather request: {"state":"success","data":"weather text"}.
 */
public class WearthInfoEntity {

    private String state;
    private String data;

    public String getState() {
        return state;
    }

    public String getData() {
        return data;
    }
}
