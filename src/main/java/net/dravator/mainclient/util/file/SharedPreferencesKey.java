/*
 * Keys under which settings are saved to and read from shared preferences, so that code which
 * writes a setting and code which reads it can use the same constant. Fields of an interface are
 * implicitly public, static and final, and any class that implements it can use them without a
 * prefix.
 */
package net.dravator.mainclient.util.file;

/**
 * 存储KEY 接口
 * <p>
 */
public interface SharedPreferencesKey {
    /**
     * 栏目版本号
     */
    final String COLUMN_VERSION_CODE = "column_version";
    /**
     * 栏目保存状态，0顶部，和重要的 1顶部 和不重要的 2顶部和 底部
     */
    final String COLUMN_STATE = "column_save_state";
    /**
     * 栏目顶部排序
     */
    final String COLUMN_LEAD = "column_lead";
    /**
     * 引导页显示
     */
    final String HOME_LEAD = "home_lead";
    /**
     * 第一次使用应用，展示新手引导
     */
    final String NEW_HAND_LEAD = "new_hand_lead";
    /**
     * 第一次进入图览页面
     */
    final String PIC_MODEL = "pic_model";
    final String TIMESPAN = "timespan";
    final String USER_CACHE_KEY = "xinhuaUserInfo";

    final String CLICKTOKEN = "clicktoken";
    /**
     * The saved entry is looked up by the string value, not the constant name: renaming a constant
     * changes nothing stored, but changing its string leaves values already saved under the old
     * string unread.
     */
    final String ACCESSTOKEN = "accessToken_new";
    final String START_AD_LEAST = "startAdXinhua";
    /**
     * 视频默认不是wifi下是否自动播放
     */
    final String FlowMode = "flowMode";
    /**
     * 保存在首页是列表模式还是表模式
     */
    final String GAILAN_VIEW_MODE = "gailanViewMode";
    /**
     * 拍客引导页面
     */
    final String SHOOT_LEAD = "shoot_lead";
    /**
     * 预约预告页面
     */
    final String APPOINT_LIVE_IN_LIVE_PAGE = "appointLiveInDetail";
    final String PUSHTRUEOROFF = "pushstatus";

    final String USER_HEAD_URL = "login_user_head";
    final String USER_LEVEL = "userLevel";
    /**
     * 远程文件名
     */
    final String ZHAN_FILE_KEY = "zhan_key";
    /**
     * 文字大小档次
     */
    final String FONT_SIZE = "font_size";

    /**
     * 用户登录类型
     */
    final String USER_LOGIN_TYPE = "login_type";
    /**
     * 文字采集资源共享文件ID
     */
    final String XC_FILENAME = "wzxc_filename";

    final String YUZHUANG_KEYCONFIG = "yz_config";

    final String CURRENTTIME = "currentTime";
    final String INTERVALTIME = "intervalTime";

    final String MYHOMECITYCODE = "home_city_code";
    /**
     * 供稿名称
     */
    final String ZGWS_NAME = "zgws_name";
    /**
     * 现场拍摄默认不展示图片
     */
    final String XXPD_PIC_SHOW = "xxpd_show_status";
}
