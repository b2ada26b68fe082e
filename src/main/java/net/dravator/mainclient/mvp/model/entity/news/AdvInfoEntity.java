/*
 * Defines the abstract contract an ad-detail record must meet. Subclasses supply news ids and
 * types, title and link, share data, skip and open types, AR data and mini program targets. The
 * static ints give named values for skip types and function types that the int getters can be
 * matched against.
 */
package net.dravator.mainclient.mvp.model.entity.news;

/**
 * 广告信息
 */

public abstract class AdvInfoEntity {

    /**链接跳转*/
    public static int ADV_SKIP_TYPE_LIKN = 0;
    /**跳转到新闻*/
    public static int ADV_SKIP_TYPE_NEWS = 1;
    /**跳转到功能*/
    public static int ADV_SKIP_TYPE_FUNCTION = 2;

    /**只展示页面*/
    public static int ADV_SKIP_TYPE_ONLY_SHOW = 3;

    /**跳转到微信小程序*/
    public static int ADV_SKIP_TYPE_WX_MINI_PROGRAM = 5;


    /**重点推荐功能*/
    public static int FUNCTION_NEWS_IMPORTANT = 1;
    /**直播*/
    public static int FUNCTION_LIVE_CLOUD = 3;
    /**小信*/
    public static int FUNCTION_XIAO_XIN = 6;
    /**定制图片*/
    public static int FUNCTION_CUSTOMIZED_IMAGE = 7;
    /**
     * Ids and news and show types come back as strings here, while skip, open and function types
     * below come back as ints.
     */
    public abstract String getAENewsId();

    public abstract String getAEAdvTitle();

    public abstract boolean isAENeedWebActionBar();

    public abstract String getAENewsType();

    public abstract String getAEShowType();

    public abstract String advAEShareUrl();

    public abstract String getAEColumnId();

    public abstract String getAEAdvLinkUrl();

    public abstract String advAEShareImage();

    public abstract boolean isAENeedShare();


    /**
     * The ADV_SKIP_TYPE constants above name the candidate values 0, 1, 2, 3 and 5 for this
     * result.
     */
    public abstract int getAESkipType();

    public abstract boolean isAEInsideOpen();

    public abstract int getAEOpenType();

    public abstract String advAEShareTitle();

    public abstract String getAENewsArId();

    public abstract String getAENewsRelId();
    /**
     * Returns an ArData, which carries an AR key string and an int AR type.
     */
    public abstract ArData getArData();

    /**
     * Returns an int rather than a boolean, so callers compare it against a number.
     */
    public abstract int getIsEquity();

    /**详情广告跳转功能*/
    public abstract int getAEFunctionType();

    /**详情广告微信小程序的跳转类型*/
    public abstract int getWxMiniProgramType();
    /**详情广告微信小程序的跳转id*/
    public abstract String getWxMiniProgramId();
    /**详情广告微信小程序名字*/
    public abstract String getWxMiniProgramName();

}
