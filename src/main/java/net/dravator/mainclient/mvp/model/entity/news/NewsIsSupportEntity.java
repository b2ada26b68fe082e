/*
 * Carries a support flag and a support count, defaulting to false and 0, which change only through
 * the two setters.
 */
package net.dravator.mainclient.mvp.model.entity.news;

public class NewsIsSupportEntity {

    private boolean isSupport;
    private int supportNum;

    public int getSupportNum() {
        return supportNum;
    }

    public boolean isSupport() {
        return isSupport;
    }

    public void setSupport(boolean isSupport) {
        this.isSupport = isSupport;
    }

    public void setSupportNum(int supportNum) {
        this.supportNum = supportNum;
    }
}
