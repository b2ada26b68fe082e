/*
 * Serializable, read-only holder of one list image string.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.io.Serializable;

public class PosterAdEntity implements Serializable {
    private String listImg;

    public String getListImg() {
        return listImg;
    }
}
