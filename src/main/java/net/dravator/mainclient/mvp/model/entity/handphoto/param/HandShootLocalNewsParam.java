/*
 * Adds a keywords string and a provinceCode string to the paging values inherited from
 * BasePageListParam; both start null and are only stored and returned.
 */
package net.dravator.mainclient.mvp.model.entity.handphoto.param;

import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;

public class HandShootLocalNewsParam extends BasePageListParam {

    /**
     * These fields are package-private rather than private, so same-package code can read or write
     * them without the accessors.
     */
    String keywords;
    String provinceCode;

    public String getKeywords() {
        return keywords;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }
}
