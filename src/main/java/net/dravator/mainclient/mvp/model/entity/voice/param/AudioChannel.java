/*
 * Serializable channel with a string id and a name, both read-only with no setters.
 */
package net.dravator.mainclient.mvp.model.entity.voice.param;

import java.io.Serializable;

public class AudioChannel implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
