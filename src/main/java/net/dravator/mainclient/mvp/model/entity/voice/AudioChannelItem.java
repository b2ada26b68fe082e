/*
 * Serializable channel with an id, an int insideType, a name and a list of AudioItem entries, all
 * read-only.
 */
package net.dravator.mainclient.mvp.model.entity.voice;

import java.util.List;
import java.io.Serializable;

public class AudioChannelItem implements Serializable {
    private long id;
    private int insideType;
    private List<AudioItem> list;
    private String name;

    public long getId() {
        return id;
    }

    public int getInsideType() {
        return insideType;
    }

    /**
     * Returns the stored list itself, so a caller's changes affect this object; null if never
     * filled.
     */
    public List<AudioItem> getList() {
        return list;
    }

    public String getName() {
        return name;
    }
}
