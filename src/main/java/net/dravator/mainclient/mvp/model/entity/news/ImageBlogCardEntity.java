/*
 * Serializable, read-only pair of image source strings.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.io.Serializable;

public class ImageBlogCardEntity implements Serializable {
    private String originalSrc;
    private String src;

    public String getOriginalSrc() {
        return originalSrc;
    }

    public String getSrc() {
        return src;
    }
}
