/*
 * Maps each kind of article the client handles to a string code and a Chinese label, held in the
 * nested ArticleType enum. Callers read the code through getCode, or by turning a constant into a
 * String, because toString also yields the code.
 */
package net.dravator.mainclient.mvp.ui.vip_enum;

/**
 * 内容有关的一些枚举
 */
public class ArticleEnums {
    /**
     * Each six-digit code starts with the four-digit code of another constant. For example,
     * THEME_TWO's 100201 begins with THEME_ONE's 1002, and FAST_NEWS_CUSTOM's 111301 begins with
     * FAST_NEWS's 1113.
     */
    public enum ArticleType {
        PICTURE_TXT("1001", "图文类"),
        THEME_ONE("1002", "专题模板一"),
        THEME_TWO("100201", "专题模板二"),
        THEME_FAST("100202", "快速专题"),
        THEME_AUDIO("100203", "音频专题"),
        ATLAS("1003", "图集"),
        ADV_INNER_LINK("1004", "h5轻应用"),
        H5_LIGHT_LINK("100401", "广告链接"),
        TXT_OLNY("1005", "纯文字稿"),
        VIDEO("1006", "视频稿"),
        OUTLINKTYPE("1007", "轻应用"),
        XCYUN("1010", "现场云"),
        LIVE_MULTI("1011", "多人直播"),
        /**
         * Codes are not unique: 1007 is also OUTLINKTYPE's code. A search over values() that stops
         * at the first matching getCode therefore returns OUTLINKTYPE, which is declared earlier.
         */
        ADV_OUTER_LINK("1007", "广告外链"),
        LIVE_IMG_TXT("1008", "图文现场"),
        LIVE_VIDEO("1009", "视频现场"),
        /**
         * 1010 is shared with XCYUN in the same way, and XCYUN comes first in values().
         */
        LIVE_XIANCHANGYUN("1010", "现场云"),
        COMM_TLAK("1101", "舆情"),
        VR("1102", "vr视频稿"),
        INTER_ACTIVITY("1103", "互动稿"),
        LIVE_BEST_REVIEW("1104", "现场精品"),
        VIDEO_MINI("1115", "微视频"),
        TOPIC_INTERACT("1118", "话题互动专题"),
        VIDEO_PORTRAIT("1106", "竖屏视频"),
        VOTE("1107", "投票稿"),
        COLLECTION("1108", "征集"),
        COLLECTION_DETAIL("11081", "征集某个详情"),
        SELECTION("1109", "评选"),
        QUESTION("1110", "问卷"),
        AR("1111", "AR稿件"),
        BAIDU_AR("1122", "AR稿件"),
        PUBLISH("1112", "发布"),
        FAST_NEWS("1113", "快讯"),
        FAST_NEWS_CUSTOM("111301", "客户端自己定义的快讯枚举"),
        BLOG_TALK_CARD("1114", "微博话题卡片"),
        AUDIO_NEWS("1116", "音频稿件"),
        ADV_FUNCTION("100402", "广告功能跳转"),
        REPORT_HOME_PAGE("8088", "记者主页分享时android端自定义类型"),
        FLASH_LIST_PAGE("8089", "快讯列表页"),
        HAND_MY_HANDPHOTO("9991","全民拍审核结果通知跳转我的全民拍列表"),
        HAND_SHOOT_SCROLL("9993","全民拍滚动稿件和全民拍普通稿件推送"),
        HAND_MY_HANDPHOTO_DETAIL("9004", "全民拍审核结果通知跳转稿件详情页"),
        USER_RECEIVE_QUESTION("9981", "记者收到新的提问"),
        REPORT_ANSWER("9982", "记者回复了你的提问"),
        POST_CARD("9970", "卫星明信片稿件"),
        POST_CARD_PUSH("9971", "推送来的卫星明信片稿件"),
        AI_ANCHOR("1120", "AI主播稿件"),
        PANORAMA("1121", "全景声稿件"),
        FEATURED_VIDEOS("1133", "视频精选"),
        SHORT_PLAY("1134", "短剧"),
        ZONE_FILM("1136", "专区-电影"),
        SPECIAL_AREA_COLLECTION("1137", "专区合集"),
        SPECIAL_AREA_TODAY_HOT("1138", "今日热点"),
        SPECIAL_AREA_TIMELINE("1139", "时间线专区"),
        YOUTH_HOT_SEARCH("112101","青年热榜"),
        YOUTH_SERVICE("112102","青年服务"),
        KNOWLEDGE("6000001", "新知"),
        PROOF("7000001", "求证"),
        FM("7000002", "FM"),
        HAND_SHOOT("8000001","全民拍列表稿件");
        ArticleType(String code, String label) {
            this.code = code;
            this.label = label;
        }

        public String getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        private String label;
        private String code;

        /**
         * Returns the code rather than the constant name. String concatenation and String.valueOf
         * give 1001 for PICTURE_TXT, while name() still gives PICTURE_TXT.
         */
        @Override
        public String toString() {
            return code;
        }
    }
}
