package net.dravator.mainclient.entity.sysconfig;

import java.io.Serializable;

/**
 * The daily quiet time of pushes: from shour to ehour o'clock pushes come without sound.
 */
public class PushTimeBean implements Serializable {

    private int shour;
    private int ehour;

    public int getShour() {
        return shour;
    }

    public int getEhour() {
        return ehour;
    }
}
