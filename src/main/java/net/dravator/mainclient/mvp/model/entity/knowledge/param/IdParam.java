/*
 * Request body holding one id, 0 until setId is called.
 */
package net.dravator.mainclient.mvp.model.entity.knowledge.param;

import java.io.Serializable;

public class IdParam implements Serializable {
    private long id;

    public void setId(long id) {
        this.id = id;
    }
}
