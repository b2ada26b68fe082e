/*
 * Paged list request parameter, built without a Context on BasePageListParam, carrying a column
 * id, a source code, a column type and a paging flag.
 */
package net.dravator.mainclient.mvp.model.entity.news.param;

import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;

public class ColumnListReqParam extends BasePageListParam {

    String cid;
    int source;
    /**
     * ctype starts at 1 rather than 0 and isPage starts true, so an unconfigured instance asks for
     * type 1 with paging on.
     */
    int ctype = 1;
    boolean isPage = true;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public boolean isPage() {
        return isPage;
    }

    public void setPage(boolean page) {
        this.isPage = page;
    }
}
