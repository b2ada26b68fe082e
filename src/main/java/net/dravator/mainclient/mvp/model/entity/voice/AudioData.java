/*
 * Serializable holder of one read-only url string.
 */
package net.dravator.mainclient.mvp.model.entity.voice;

import java.io.Serializable;

public class AudioData implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
