/*
 * Ties each kind of news channel to a string id and a Chinese name, read through getChannelId and
 * getChannelName. Every id listed is distinct, so a lookup by id matches at most one constant.
 */
package net.dravator.mainclient.mvp.ui.vip_enum;

public class ChannelEnums {
    public enum ChannelCategory {
        IMPORTANT_NEWS("4001", "要闻"),
        LIVE("4010", "现场"),
        SPECIAL_LINE("4012", "专线"),
        /**
         * Politics is mixed case, unlike its siblings, so name() returns and valueOf needs exactly
         * "Politics".
         */
        Politics("4013", "政务-有子类关注栏目"),
        ALL_MEDIA_PLATFORM("4014", "全媒平台-有关注子频道"),
        BOOKED_CHANNEL("4006", "关注频道"),
        LOCAL_AREA("4004", "各地频道"),
        LOCAL_AREA_SUB_CITY("4007", "各地二级子频道,如区县频道"),
        TRADE("4016", "行业"),
        SHORT_VIDEO("4017", "短视频"),
        H5_NEW("4018", "新轻应用模板"),
        NEWS_LEARN("4019", "学习频道"),
        SUB_FIELD("4028", "分栏主频道"),
        ISSUE("4020", "发布"),
        ATTENTION("4029", "关注"),
        YOUTH("4030", "青春版"),
        NEW_KNOWLEDGE("4031", "新知"),
        NORMAL("4003", "普通"),
        CONTENT_PAY("4021", "内容付费");

        ChannelCategory(String channelId, String channelName) {
            this.channelId = channelId;
            this.channelName = channelName;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        /**
         * These fields have package access and are not final, so code in this package can read or
         * reassign them directly, bypassing the getters.
         */
        String channelId;
        String channelName;
    }
}
