/*
 * A province with its name, id and a collection of cities, all read-only.
 */
package net.dravator.mainclient.mvp.model.entity.sysconfig;

import java.util.Collection;
import java.io.Serializable;

public class ProvinceEntity implements Serializable {
    /**
     * A raw Collection with no element type, so callers must cast each element themselves, and a
     * wrong cast fails only at run time.
     */
    private Collection cities;
    private String name;
    private String provinceId;

    public Collection getCities() {
        return cities;
    }

    public String getName() {
        return name;
    }

    public String getProvinceId() {
        return provinceId;
    }
}
