/*
 * Serializable, read-only pair of an integer code and a score.
 */
package net.dravator.mainclient.mvp.model.entity.live;

import java.io.Serializable;

public class ScoreCodeEntity implements Serializable {
    private int code;
    /**
     * A long, so scores beyond the int range fit.
     */
    private long score;

    public int getCode() {
        return code;
    }

    public long getScore() {
        return score;
    }
}
