package net.dravator.mainclient.mvp.model.entity.handphoto;

import java.io.Serializable;

public class HandShootTypeEntity implements Serializable {
    private String name;
    private String type;
    private boolean checked;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
