/*
 * An immutable name and phone pair, set once in the constructor with name first.
 */
package net.dravator.mainclient.mvp.model.entity.sysconfig;

import java.io.Serializable;

public class PhoneInfoEntity implements Serializable {
    private String name;
    private String phone;

    public PhoneInfoEntity(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }
}
