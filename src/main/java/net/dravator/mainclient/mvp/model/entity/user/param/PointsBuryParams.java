/*
 * Serializable request holding a single int type, write-only; it stays 0 when unset.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import java.io.Serializable;

public class PointsBuryParams implements Serializable {
    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
