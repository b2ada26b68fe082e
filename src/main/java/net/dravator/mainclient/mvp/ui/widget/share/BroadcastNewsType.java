/*
 * Maps the three special area news types to string codes, which getCode returns; each constant
 * also carries a display label.
 */
package net.dravator.mainclient.mvp.ui.widget.share;

public enum BroadcastNewsType {
    SPECIAL_AREA_DAY("1130", "专区-每日专题"),
    SPECIAL_AREA_LOCAL("1131", "专区-地方联播"),
    SPECIAL_AREA_FINANCE("1132", "专区-财经联播");

    private String code;
    private String name;

    BroadcastNewsType(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }
}
