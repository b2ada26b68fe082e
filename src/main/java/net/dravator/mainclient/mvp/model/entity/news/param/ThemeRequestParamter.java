/*
 * Paged list request parameter that adds the int relId, required by the constructor and exposed
 * through getRelid and setRelid.
 */
package net.dravator.mainclient.mvp.model.entity.news.param;

import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;

public class ThemeRequestParamter extends BasePageListParam {

    private int relId;

    public ThemeRequestParamter(int relId) {
        this.relId = relId;
    }

    public int getRelid() {
        return relId;
    }

    public void setRelid(int relId) {
        this.relId = relId;
    }
}
