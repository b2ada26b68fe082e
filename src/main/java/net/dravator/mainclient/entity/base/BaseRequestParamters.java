/*
 * Holds the parameters of one server request: an action URL, a page number that starts at 1, a
 * paging flag that starts false and a flag for adding common arguments that starts true.
 * Subclasses add fields for particular requests.
 */
package net.dravator.mainclient.entity.base;

import java.io.Serializable;

public class BaseRequestParamters implements Serializable {
    public String actionUrl;
    public int pn = 1;
    public boolean isPage = false;
    public boolean addCommArgs = true;

    public BaseRequestParamters(String _actionUrl) {
        actionUrl = _actionUrl;
    }

    /**
     * Appends the page number straight onto the URL with no separator, so "list" with pn 3 gives
     * "list3". A null URL gives "null3".
     */
    public String getParamStr(){
        return actionUrl + pn;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public int getPn() {
        return pn;
    }

    public void setPn(int pn) {
        this.pn = pn;
    }

    public boolean isPage() {
        return isPage;
    }

    public void setPage(boolean page) {
        isPage = page;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public boolean isAddCommArgs() {
        return addCommArgs;
    }

    public void setAddCommArgs(boolean addCommArgs) {
        this.addCommArgs = addCommArgs;
    }
}
