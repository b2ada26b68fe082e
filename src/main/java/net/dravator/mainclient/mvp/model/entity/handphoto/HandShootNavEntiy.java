/*
 * Navigation entry with an id, a tag and two type codes. isChecked is kept as an int, not a
 * boolean, so callers compare it to a number instead of testing it directly.
 */
package net.dravator.mainclient.mvp.model.entity.handphoto;

import java.io.Serializable;

public class HandShootNavEntiy implements Serializable {
    private String handShootType;
    private long id;
    private int isChecked;
    private String tag;
    private String type;

    public String getHandShootType() {
        return handShootType;
    }

    public long getId() {
        return id;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }
}
