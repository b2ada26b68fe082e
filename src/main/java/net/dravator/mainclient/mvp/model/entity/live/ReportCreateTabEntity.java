package net.dravator.mainclient.mvp.model.entity.live;

import java.io.Serializable;

public class ReportCreateTabEntity implements Serializable {
    private String key;
    private String name;

    public ReportCreateTabEntity(String string, String string2) {
        this.key = string;
        this.name = string2;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
