/*
 * Result of generating a postcard: a local image path, an image URL and the style number, exposed
 * only through getters.
 */
package net.dravator.mainclient.mvp.model.entity.satellitePostcard;

import java.io.Serializable;

public class PostCardGenerateEntity implements Serializable {
    private String imgPath;
    private String imgUrl;
    private int style;

    public String getImgPath() {
        return imgPath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getStyle() {
        return style;
    }
}
