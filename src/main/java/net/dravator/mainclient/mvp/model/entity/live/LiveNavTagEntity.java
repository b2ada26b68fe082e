/*
 * Read-only, serializable pair of an integer id and a name; the class itself never assigns either
 * field.
 */
package net.dravator.mainclient.mvp.model.entity.live;

import java.io.Serializable;

public class LiveNavTagEntity implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
