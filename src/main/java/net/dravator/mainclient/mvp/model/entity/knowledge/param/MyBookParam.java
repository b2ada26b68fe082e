/*
 * Request body with two time bounds as strings, nextTime and prevTime; either stays null when
 * unset.
 */
package net.dravator.mainclient.mvp.model.entity.knowledge.param;

import java.io.Serializable;

public class MyBookParam implements Serializable {
    private String nextTime;
    private String prevTime;

    public void setNextTime(String nextTime) {
        this.nextTime = nextTime;
    }

    public void setPrevTime(String prevTime) {
        this.prevTime = prevTime;
    }
}
