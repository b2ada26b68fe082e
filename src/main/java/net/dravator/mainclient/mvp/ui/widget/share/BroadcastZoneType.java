/*
 * Lists the special zone kinds, from daily topic to timeline, each with a string code from 1 to 10
 * and a display label. Only the code is exposed, through getCode, so any lookup by code must
 * compare against getCode.
 */
package net.dravator.mainclient.mvp.ui.widget.share;

public enum BroadcastZoneType {
    SPECIAL_AREA_DAY("1", "专区-每日专题"),
    SPECIAL_AREA_LOCAL("2", "专区-地方联播"),
    SPECIAL_AREA_FINANCE("3", "专区-财经联播"),
    SPECIAL_AREA_FEATURED_VIDEOS("4", "精选视频"),
    SPECIAL_AREA_AI_AUDIO("5", "智能电台"),
    SPECIAL_AREA_SHORT_PLAY("6", "短剧专区"),
    SPECIAL_ZONE_FILM("7", "电影专区"),
    SPECIAL_AREA_COLLECTION("8", "专区合集"),
    SPECIAL_AREA_TODAY_HOT("9", "今日热点"),
    SPECIAL_AREA_TODAY_HOT_TIMELINE("10", "时间线专区");

    private String code;
    private String name;

    BroadcastZoneType(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }
}
