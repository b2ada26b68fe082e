/*
 * Serializable holder of one read-only openID string, with no setter.
 */
package net.dravator.mainclient.mvp.model.entity.user;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    private String openID;

    public String getOpenID() {
        return openID;
    }
}
