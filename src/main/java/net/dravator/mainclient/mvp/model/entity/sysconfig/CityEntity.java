/*
 * A city entry with its id and name, both read-only strings.
 */
package net.dravator.mainclient.mvp.model.entity.sysconfig;

import java.io.Serializable;

public class CityEntity implements Serializable {
    private String cityId;
    private String name;

    public String getCityId() {
        return cityId;
    }

    public String getName() {
        return name;
    }
}
