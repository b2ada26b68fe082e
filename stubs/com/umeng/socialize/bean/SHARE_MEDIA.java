// Stand-in for the Umeng share SDK (not served by any registry): the share platforms the code names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, DINGTALK, TENCENT, DOUBAN, RENREN,
    SMS, EMAIL, MORE, FLICKR, FOURSQUARE, TUMBLR, POCKET, PINTEREST, INSTAGRAM, GOOGLEPLUS, YNOTE, EVERNOTE;

    /** Platforms the system itself can take a share for (no vendor app needed). */
    public boolean isSystemShare() {
        return this == SMS || this == EMAIL || this == MORE;
    }
}
