/*
 * Serializable holder of one media URL string, read-only with no setter.
 */
package net.dravator.mainclient.mvp.model.entity.live;

import java.io.Serializable;

public class MediaData implements Serializable {
    private String mediaUrl;

    public String getMediaUrl() {
        return mediaUrl;
    }
}
