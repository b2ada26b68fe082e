/*
 * Serializable pair of hour values, ehour and shour, exposed read-only; with no setters, both stay
 * 0 unless filled when the object is deserialized.
 */
package net.dravator.mainclient.mvp.model.entity.user;

import java.io.Serializable;

public class PushTimeBean implements Serializable {
    private int ehour;
    private int shour;

    public int getEhour() {
        return ehour;
    }

    public int getShour() {
        return shour;
    }
}
