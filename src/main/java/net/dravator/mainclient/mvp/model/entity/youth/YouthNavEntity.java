/*
 * Serializable navigation entry with a name and an int type, fixed at construction since there are
 * no setters.
 */
package net.dravator.mainclient.mvp.model.entity.youth;

import java.io.Serializable;

public class YouthNavEntity implements Serializable {
    private String name;
    private int type;

    public YouthNavEntity(String string, int value) {
        this.name = string;
        this.type = value;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
