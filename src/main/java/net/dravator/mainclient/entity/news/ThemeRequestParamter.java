/*
 * Extends the base request parameters with a relid string set through setRelid. It does not
 * override getParamStr.
 */
package net.dravator.mainclient.entity.news;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

public class ThemeRequestParamter extends BaseRequestParamters {

    private String relid;

    public ThemeRequestParamter(String _actionUrl) {
        super(_actionUrl);
    }

    public String getRelid() {
        return relid;
    }

    public void setRelid(String relid) {
        this.relid = relid;
    }

}
