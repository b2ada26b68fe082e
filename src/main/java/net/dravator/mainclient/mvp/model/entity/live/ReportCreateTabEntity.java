/*
 * Immutable, serializable tab entry whose name and key are fixed at construction.
 */
package net.dravator.mainclient.mvp.model.entity.live;

import java.io.Serializable;

public class ReportCreateTabEntity implements Serializable {
    private String key;
    private String name;

    /**
     * Takes name first, then key, so two swapped strings still compile.
     */
    public ReportCreateTabEntity(String name, String key) {
        this.name = name;
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
