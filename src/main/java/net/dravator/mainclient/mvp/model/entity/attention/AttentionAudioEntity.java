/*
 * Read-only holder of an audio item's title, id, image, memo and name. No setter or constructor
 * fills them, so only reflection, as a JSON mapper uses, gives them values.
 */
package net.dravator.mainclient.mvp.model.entity.attention;

import java.io.Serializable;

public class AttentionAudioEntity implements Serializable {
    private String audioTitle;
    private long id;
    private String image;
    private String memo;
    private String name;

    public String getAudioTitle() {
        return audioTitle;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getMemo() {
        return memo;
    }

    public String getName() {
        return name;
    }
}
