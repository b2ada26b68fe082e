/*
 * Holds the version check answer: a state text and the version details in data.
 */
package net.dravator.mainclient.update;

/**
 * Answer of the version check: {"state":"success","data":{...}}.
 */
public class UpdateAppModel {

    private String state;
    private UpdateApkVerinfo data;

    public String getState() {
        return state;
    }

    public UpdateApkVerinfo getData() {
        return data;
    }
}
