/*
 * Paged search request that adds a keywords string and an int type to the values inherited from
 * BasePageListParam.
 */
package net.dravator.mainclient.mvp.model.entity.knowledge.param;

import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;

public class BookSearchParam extends BasePageListParam {

    private String keywords;
    /**
     * type is a plain int that defaults to 0; nothing here restricts it to the BookType constants.
     */
    private int type;

    public String getKeywords() {
        return keywords;
    }

    public int getType() {
        return type;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setType(int type) {
        this.type = type;
    }
}
