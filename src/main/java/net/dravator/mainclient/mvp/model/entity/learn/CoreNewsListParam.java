/*
 * Paged list request that carries one extra value, coreDate, stored as an unparsed String.
 */
package net.dravator.mainclient.mvp.model.entity.learn;

import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;

public class CoreNewsListParam extends BasePageListParam {

    /**
     * coreDate is package-private, so same-package code can set it without the setter.
     */
    String coreDate;

    public String getCoreDate() {
        return coreDate;
    }

    public void setCoreDate(String coreDate) {
        this.coreDate = coreDate;
    }
}
