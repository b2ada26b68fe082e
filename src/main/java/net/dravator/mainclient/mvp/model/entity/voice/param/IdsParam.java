/*
 * Serializable request holding a list of long ids, stored by reference through setIds.
 */
package net.dravator.mainclient.mvp.model.entity.voice.param;

import java.util.List;
import java.io.Serializable;

public class IdsParam implements Serializable {
    private List<Long> ids;

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
