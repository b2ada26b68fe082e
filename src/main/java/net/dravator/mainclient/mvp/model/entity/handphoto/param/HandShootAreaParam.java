/*
 * Request body with one parentId, which stays 0 until set.
 */
package net.dravator.mainclient.mvp.model.entity.handphoto.param;

import java.io.Serializable;

public class HandShootAreaParam implements Serializable {
    private int parentId;

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
