/*
 * Describes one menu tab: a tabname and tabvalue, an operatetype taken from the MENU_TYPE
 * constants 1 to 5, and flags for web-page menus and live multi-seat. operatetype starts at
 * MENU_TYPE_LIVE, and isComment is the only derived check.
 */
package net.dravator.mainclient.mvp.model.entity.live;

public class GaiLanMenuBean {

    public static final int MENU_TYPE_LIVE = 1;
    public static final int MENU_TYPE_TLAK = 2;
    public static final int MENU_TYPE_SUB_LIVE = 3;
    public static final int MENU_TYPE_REVIEW = 4;
    public static final int MENU_TYPE_extension = 5;
    private int operatetype = MENU_TYPE_LIVE;
    String tabname;
    String tabvalue;
    boolean isWebPageMenu;
    /**
     * This field is public and is also exposed through isLiveMultiSeat and setLiveMultiSeat, so
     * callers can read or write it either way.
     */
    public boolean isLiveMultiSeat;

    public int getOperatetype() {
        return operatetype;
    }

    public String getTabname() {
        return tabname;
    }

    public String getTabvalue() {
        return tabvalue;
    }

    public boolean isComment() {
        // True only for operatetype 2, MENU_TYPE_TLAK; a bean left at its default of 1 is not a
        // comment tab.
        return operatetype == MENU_TYPE_TLAK;
    }

    public boolean isLiveMultiSeat() {
        return isLiveMultiSeat;
    }

    public boolean isWebPageMenu() {
        return isWebPageMenu;
    }

    public void setLiveMultiSeat(boolean liveMultiSeat) {
        isLiveMultiSeat = liveMultiSeat;
    }

    public void setOperatetype(int operatetype) {
        this.operatetype = operatetype;
    }

    public void setTabname(String tabname) {
        this.tabname = tabname;
    }

    public void setTabvalue(String tabvalue) {
        this.tabvalue = tabvalue;
    }

    public void setWebPageMenu(boolean webPageMenu) {
        isWebPageMenu = webPageMenu;
    }
}
