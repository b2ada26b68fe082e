package net.dravator.mainclient.entity;

/**
 * Answer of the station status request: {"state":"success"}.
 */
public class ZhanEntity {

    private String state;

    public String getState() {
        return state;
    }
}
