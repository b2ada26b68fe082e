/*
 * One tab of a live room menu, holding a display name, an operation type and a tab value. The
 * constants give operation-type codes: -2, -1 and 2 while live, and 0 and 1 in review.
 */
package net.dravator.mainclient.entity.live;

public class GaiLanMenuBean {
    //直播状态下，直播间菜单类型:
    public static final int MENU_TYPE_LIVE = -2;
    public static final int MENU_TYPE_TLAK = -1;
    public static final int MENU_TYPE_SUB_LIVE = 2;
    //回顾状态下，直播间菜单类型:
    public static final int MENU_TYPE_INTERACTION = 0;
    public static final int MENU_TYPE_REVIEW = 1;

    private String tabname;
    /**
     * A new bean reports MENU_TYPE_LIVE (-2) until setOperatetype is called.
     */
    private int operatetype = MENU_TYPE_LIVE;
    /**
     * Package-private, unlike the other fields, so classes in this package can read it without the
     * getter.
     */
    String tabvalue;

    public String getTabname() {
        return tabname;
    }

    public void setTabname(String tabname) {
        this.tabname = tabname;
    }

    public int getOperatetype() {
        return operatetype;
    }

    public void setOperatetype(int operatetype) {
        this.operatetype = operatetype;
    }

    public String getTabvalue() {
        return tabvalue;
    }

    public void setTabvalue(String tabvalue) {
        this.tabvalue = tabvalue;
    }


}
