package net.dravator.mainclient.mvp.model.entity.user;

import java.io.Serializable;

public class InternationPhone implements Serializable {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
