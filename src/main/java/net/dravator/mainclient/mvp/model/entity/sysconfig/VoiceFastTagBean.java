/*
 * Serializable base with an int id and an update flag; both fields are protected, so subclasses
 * such as VoiceTagNewBean can read them without the accessors.
 */
package net.dravator.mainclient.mvp.model.entity.sysconfig;

import java.io.Serializable;

public class VoiceFastTagBean implements Serializable {
    protected int id;
    protected boolean isUpdataedTag;

    public int getId() {
        return id;
    }

    public boolean isUpdataedTag() {
        return isUpdataedTag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUpdataedTag(boolean isUpdataedTag) {
        this.isUpdataedTag = isUpdataedTag;
    }
}
