/*
 * Request body listing the ids of postcards to remove. The list is set once through setIds and
 * stored as the same reference, so changing that list afterwards changes what is sent.
 */
package net.dravator.mainclient.mvp.model.entity.satellitePostcard;

import java.util.List;
import java.io.Serializable;

public class PostCardRemoveList implements Serializable {
    private List<String> ids;

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
