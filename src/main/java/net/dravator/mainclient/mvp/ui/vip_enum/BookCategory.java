/*
 * Book categories, each with an int code and a label; ALL's code is -1.
 */
package net.dravator.mainclient.mvp.ui.vip_enum;

public enum BookCategory {

    ALL(-1,"综合"),
    E_BOOK(21,"电子书"),
    V_BOOK(23,"有声书"),
    PDF(22,"报告"),
    LINK(24,"链接");

    BookCategory(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }

    /**
     * Enum constants are shared singletons, so a set here changes the value every later caller
     * sees.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public void setCode(int code) {
        this.code = code;
    }

    private int code;
    private String label;

}
