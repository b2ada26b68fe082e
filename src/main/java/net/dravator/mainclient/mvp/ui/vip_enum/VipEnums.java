/*
 * Maps article layout types to string codes through the nested ArticleType enum, with each
 * constant also holding a Chinese description. Callers read a type's code through getCode(). The
 * description is set when the constant is built but is only kept inside it. The codes are strings,
 * so comparisons against them need equals rather than ==.
 */
package net.dravator.mainclient.mvp.ui.vip_enum;

public class VipEnums {

    /**
     * Codes are not unique: PICTURE_TXT and TOPIC_standard both carry "3002". Mapping a code back
     * to a constant is therefore not one-to-one, and a linear search over values() returns
     * PICTURE_TXT, since it is declared first.
     */
    public enum ArticleType {
        TXT("3001", "纯文字新闻"),
        PICTURE_TXT("3002", "左右结构图文"),
        PICTURE_BIG("3003", "16_9的大图新闻"),
        PICTURE_TXT_VIDEO("3007", "左右结构图文"),
        PICTURE_MULTIPLY("3004", "图多类的新闻"),
        ADV("3005", "列表广告banner样式"),
        SPECIAL_AREA_CAROUSEL("9120001", "专区轮播"),
        PICTURE_3_1("3042", "财经联播3:1图片"),
        VIDEO_BIG("3008", "16_9列表大视频"),
        VIDEO_BIG_3D("3013", "16_9列表大视频,带3D标签,稿件很少见"),
        YUQING_TITLE("3010", "舆情类的标题新闻"),
        SAY("3019", "言论稿"),
        FAST("3020", "快讯稿"),
        /**
         * Its code is FAST's "3020" followed by "01", which fits its description as a
         * client-defined flash item, so a prefix test on "3020" would match both constants.
         */
        FAST_CUSTOM("302001", "客户端自己定义的快讯稿"),
        VS("3021", "对比稿"),
        QUICK_TOPIC_CHILD_NEWS_PIC_TXT("3023", "快速图文专题"),
        TOPIC_VIDEO("3024", "视频专题"),
        TOPIC_standard("3002", "标准专题"),
        RXC("3022",
                "现场精品稿件,可理解为图文稿,多一个'精品'标签"),
        TOPIC_ROLLING("3025", "翻滚快速专题"),
        TOPIC_BIGPIC("3026", "大图视频快速专题"),
        TOPIC_TALK("3027", "话题快速专题"),
        VOTE("3028", "列表投票"),
        AUTHORIZE_PUBLISH("3029", "授权发布"),
        AUTHORITY_PUBLISH("3030", "权威发布"),
        TOPIC_PERIODICAL_SCAN("3031", "期刊纵览快速专题"),
        TOPIC_COVER("3032", "封面快速专题"),
        LIVE_FACE_IMG("6000", "现场封面图"),
        LIVE_TXT("6001", "现场-文字报道"),
        LIVE_PICTURE("6002", "现场-多图报道"),
        LIVE_VIDEO("6003", "现场-视频报道"),
        LIVE_VOICE("6004", "现场-音频报道"),
        LIVE_LIVING("6005", "直播-正在直播报道"),
        LIVE_VR("6008", "vr类型的直播"),
        LIVE_MAP("6009", "地图报道"),
        LIVE_H5("6007", "直播-H5报道"),
        LIVE_HOT_COMMENT("6006", "现场热门评论"),
        BLOG_TALK_CARD_TEXT("3033", "微博话题文本卡"),
        BLOG_TALK_CARD_PICTURE("3034", "微博话题图片卡"),
        BLOG_TALK_CARD_VIDEO("3035", "微博话题视频卡"),
        AUDIO_TOPIC("3036", "音频专题"),
        AUDIO_ITEM("3037", "音频稿件"),
        YOUTH_PICTURE_NEWS("3039", "青年版大图样式"),
        YOUTH_MULTY_PICTURE_NEWS("3040", "青年版九图样式"),
        YOUTH_VIDEO_NEWS("3041", "青年版视频样式"),
        SHORT_VIDEO_BIG_VIDEO("3045", "短视频稿件竖视频样式"),
        HAND_SHOOT_SCROLL("9993", "全民拍滚动稿件样式"),
        SPECIAL_ITEM_LINE("4000", "专题时间轴样式"),

        /**
         * From here through GLOBAL_QUICK_REPORT_TIME_LINE every code is negative except
         * ANDROID_EX_AREA_SUB_TITLE's "3801".
         */
        LIVE_APPOINTMENT("-1", "图文现场预约"),

        ANDROID_EX_RECOMMEND_DATA_READ_FLAG("-99", "上次浏览到这里的插入单行标记"),
        ANDROID_EX_LIVE_APPINT_BANNER("-1001", "直播预告单行banner"),
        ANDROID_EX_AREA_SUB_TITLE("3801", "专题子栏目标题"),
        ANDROID_EX_AREA_TITLE_ROW("-3001", "各地子分类小标题"),
        ANDROID_EX_AREA_CLASSFIY_GRID("-1003", "各地子分类网格集合样式"),
        ANDROID_EX_TOPIC_SUB_TITLE("-1004", "专题子分类小标题"),
        ANDROID_EX_TOPIC_CLASSFIY_GRID("-1005", "专题子分类网格集合样式"),
        ANDROID_EX_EMERGENT_NEWS("-1006", "突发事件新闻稿"),
        ANDROID_EX_DEDLINE("-4000", "列表无更多数据时显示（这是我的底线）"),
        ANDROID_EX_FLASH_NEWS_SUB_TITLE("-1007", "快讯列表时间分类小标题"),
        ANDROID_EX_FLASH_NEWS_ITEM("-1008", "快讯列表样式"),
        GLOBAL_QUICK_REPORT_TIME_LINE("-11020", "全球速报时间线样式"),

        AREA_BROADCAST("3047", "专区-地方联播"),
        FINANCE_BROADCAST("3048", "专区-财经联播"),
        ZONE_VIDEO("3049", "专区-精选视频"),
        ZONE_PLAYLET("3050", "专区-短剧"),
        ZONE_AUDIO("3051", "专区-智能电台"),
        ZONE_FILM("3052", "专区-电影"),
        ZONE_COLLECTION("3053", "专区-专区合集"),
        SPECIAL_AREA_TODAY_HOT("3054", "专区-今日热点"),
        SPECIAL_AREA_TIMELINE("3055", "专区-时间线");

        private String code;
        private String description;

        /**
         * Enum constructors are implicitly private, so the constants above are the only instances,
         * and both fields are assigned just here.
         */
        ArticleType(String code, String description) {
            this.code = code;
            this.description = description;
        }

        /**
         * Returns the raw string, so codes like "-1" or "-11020" stay text and any numeric parsing
         * is left to the caller.
         */
        public String getCode() {
            return code;
        }
    }
}
