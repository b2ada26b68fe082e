/*
 * Lists the content-type codes that analytics receives. Each ContentType constant pairs a code
 * string with a display label. mapContentType matches incoming strings against getCode(). toString
 * returns the code, so printing or concatenating a constant gives "1001" rather than
 * "PICTURE_TXT". XCYUN and LIVE_XIANCHANGYUN share "1010", so a code alone cannot tell them apart;
 * valueOf still looks up constant names, not codes.
 */
package net.dravator.statistic;

public class StatisticTypes {

    public enum ContentType {
        //图文类
        PICTURE_TXT("1001", "图文类"),
        //专题类 模板一
        THEME_ONE("1002", "专题模板一"),
        //专题类 模板二
        THEME_TWO("100201", "专题模板二"),
        //专题类 快速专题
        THEME_FAST("100202", "快速专题"),
        //专题类 音频专题
        THEME_AUDIO("100203", "音频专题"),
        //图集
        ATLAS("1003", "图集"),
        //h5轻应用
        ADV_INNER_LINK("1004", "h5轻应用"),
        //广告链接
        H5_LIGHT_LINK("100401", "广告链接"),
        //纯文字稿
        TXT_OLNY("1005", "纯文字稿"),
        //视频稿
        VIDEO("1006", "视频稿"),
        //现场云
        XCYUN("1010", "现场云"),
        //广告外链
        ADV_OUTER_LINK("1007", "广告外链"),
        //图文现场
        LIVE_IMG_TXT("1008", "图文现场"),
        //视频现场
        LIVE_VIDEO("1009", "视频现场"),
        //现场云
        LIVE_XIANCHANGYUN("1010", "现场云"),


        //舆情
        COMM_TLAK("1101", "舆情"),
        //vr视频稿
        VR("1102", "vr视频稿"),
        //互动稿
        INTER_ACTIVITY("1103", "互动稿"),
        //现场精品
        LIVE_BEST_REVIEW("1104", "现场精品"),
        //微视频
        VIDEO_MINI("1115", "微视频"),
        //竖屏视频
        VIDEO_PORTRAIT("1106", "竖屏视频"),

        //投票稿
        VOTE("1107", "投票稿"),
        //征集
        COLLECTION("1108", "征集"),
        //征集详情
        COLLECTION_DETAIL("11081", "征集某个详情"),
        //评选
        SELECTION("1109", "评选"),
        //问卷
        QUESTION("1110", "问卷"),
        //AR类稿件
        AR("1111", "AR稿件"),
        //发布
        PUBLISH("1112", "发布"),
        //快讯
        FAST_NEWS("1113", "快讯"),
        //微博话题卡片
        BLOG_TALK_CARD("1114", "微博话题卡片"),

        AUDIO_NEWS("1116", "音频稿件");

        /**
         * Set once in the constructor; no setter.
         */
        private String code;

        private String label;

        ContentType(String code, String label) {
            this.code = code;
            this.label = label;
        }

        public String getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        /**
         * Returns the code, not the constant name, so String.valueOf(ATLAS) is "1003".
         */
        @Override
        public String toString() {
            return code;
        }

    }
}
