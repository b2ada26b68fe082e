package net.dravator.mainclient.mvp.model.entity.search.param;

import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;

/**
 * Request of an account search: by keyword, or the accounts of a column; more asks for the full
 * list instead of the first few.
 */
public class SearchAccountParam extends BasePageListParam {
    private String keyword;
    private String columnId;
    private boolean more;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
