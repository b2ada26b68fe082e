/*
 * Serializable, read-only wrapper around a single data string, with no setter.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.io.Serializable;

public class CityServiceParamEntity implements Serializable {
    private String data;

    public String getData() {
        return data;
    }
}
