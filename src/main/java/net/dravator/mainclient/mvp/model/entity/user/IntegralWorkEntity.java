/*
 * One task that earns points: its name, its score as text and an int type, exposed through getters
 * only.
 */
package net.dravator.mainclient.mvp.model.entity.user;

import java.io.Serializable;

public class IntegralWorkEntity implements Serializable {
    private String integralWorkName;
    private String score;
    private int type;

    public String getIntegralWorkName() {
        return integralWorkName;
    }

    public String getScore() {
        return score;
    }

    public int getType() {
        return type;
    }
}
