/*
 * Holds the body of a push message as five strings: id, o, newstype, showtype and abs. Each starts
 * as an empty string, so a missing value reads as "" rather than null, unless a setter stores
 * null.
 */
package net.dravator.mainclient.entity.sysconfig;

public class PushChildEntity {

    private String id = "";

    private String o = "";
    private String newstype = "";
    private String showtype = "";
    private String abs = "";

    public String getO() {
        return o;
    }

    public void setO(String o) {
        this.o = o;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShowtype() {
        return showtype;
    }

    public void setShowtype(String showtype) {
        this.showtype = showtype;
    }

    public String getAbs() {
        return abs;
    }

    public void setAbs(String abs) {
        this.abs = abs;
    }

    public String getNewstype() {
        return newstype;
    }

    public void setNewstype(String newstype) {
        this.newstype = newstype;
    }
}
