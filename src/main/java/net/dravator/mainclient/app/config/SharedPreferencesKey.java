/*
 * Declares only String constants and no behaviour: the names under which settings, first-run
 * flags, cached values and timestamps are stored. The constant identifier is only a Java handle,
 * and the quoted value is the stored name. Renaming a constant therefore keeps existing data
 * reachable, while editing its value leaves entries saved under the old text unread. These are
 * compile-time constants, so each value is copied into a calling class when that class compiles,
 * and a changed value reaches a caller only after the caller is rebuilt.
 */
package net.dravator.mainclient.app.config;

/**
 * Fields of an interface are implicitly public, static and final, so the modifiers written on each
 * line add nothing; a class that implements this interface can use the names without qualifying
 * them.
 */
public interface SharedPreferencesKey {
    /**
     * The stored name differs from the identifier in word order and case, so existing data is
     * found through this value, not the constant name.
     */
    public static final String FIRST_LOCATION_POSITION = "isFirstPositionLocation";
    public static final String FIRST_AUTHORITY = "FIRST_AUTHORITY";
    public static final String FIRST_WRITE_AUTHORITY = "FIRST_WRITE_AUTHORITY";
    public static final String FIRST_RECORD_AUDIO_AUTHORITY = "FIRST_RECORD_AUDIO_AUTHORITY";
    public static final String FIRST_SHOT_AUTHORITY = "FIRST_SHOT_AUTHORITY";
    public static final String FIRST_ALBUM_AUTHORITY = "FIRST_ALBUM_AUTHORITY";
    public static final String FIRST_LOCATION_AUTHORITY = "FIRST_LOCATION_AUTHORITY";
    public static final String FIRST_AR_AUTHORITY = "FIRST_AR_AUTHORITY";
    public static final String FIRST_3D_META_VERSE = "FIRST_3D_META_VERSE";

    public static final String FIRST_TAKE_PHOTO_AUTHORITY = "FIRST_TAKE_PHOTO_AUTHORITY";
    public static final String FIRST_PROOF_UPLOAD_AUTHORITY = "FIRST_PROOF_UPLOAD_AUTHORITY";
    public static final String FIRST_BAIDU_AR_AUTHORITY = "FIRST_BAIDU_AR_AUTHORITY";
    /**
     * The stored value mentions detail while the constant mentions the live page; only the value
     * matters for lookups.
     */
    public static final String APPOINT_LIVE_IN_LIVE_PAGE = "appointLiveInDetail";
    public static final String XHS_SHORT_PLAY_SORT = "XHS_SHORT_PLAY_SORT";

    /**
     * These three values carry a lower-case "_key" suffix that the constant names lack, and code
     * reading the raw store must use the suffixed form.
     */
    public static final String APP_CONFIG_VERSION_KEY = "appConfigVersion_key";
    public static final String APP_CONFIG_KEY = "appConfig_key";
    public static final String APP_INIT_KEY = "appInit_key";
    public static final String XHS_SHORT_PLAY_ITEM_MODE = "XHS_SHORT_PLAY_ITEM_MODE";

    public static final String FIRST_SHOW_FUNCTION_GUIDE = "FIRST_SHOW_FUNCTION_GUIDE";
    public static final String FIRST_SHOW_POST_CARD = "FIRST_SHOW_POST_CARD";


    public static final String VOICE_CONTINE_WHILE_SCREEN_OFF = "continuePlayScreenOff";
    public static final String KEY_LAST_VPP_VERSION_CODE = "KEY_LAST_VPP_VERSION_CODE";
    public static final String VOICE_TAG_RECORD = "voiceTagRecord";

    /**
     * This value and START_TIME's value carry a prefix absent from their constant names, so
     * searching for the identifier will not find the stored string.
     */
    public static final String IS_NEW_USER = "xhsAppIsNewUser";
    public static final String XHS_OAID_CERTIFICATE_PATH = "XHS_OAID_CERTIFICATE_PATH";
    public static final String XHS_OAID_CERTIFICATE_VERSION = "XHS_OAID_CERTIFICATE_VERSION";
    public static final String LAST_QUIT_TIME = "LastQuitTime";
    public static final String FONT_SIZE = "font_size";
    public static final String START_TIME = "xhsAppStartTime";
    public static final String HAPPEN_UP_POINT_ENTITY = "HAPPEN_UP_POINT_ENTITY";
    public static final String POINTS_BURYS_KEY = "pointsBuryKeys";
    public static final String ORDER_TAB_LAST_OPEN_TIME = "orderTabLastOpenTime";
    public static final String MINE_TAB_LAST_OPEN_TIME = "mineTabLastOpenTime";
    public static final String XIAOXIN_TAB_LAST_OPEN_TIME = "xiaoxinTabLastOpenTime";
    public static final String LOCATION_PROVICE = "province";
    /**
     * The trailing digit is part of the stored name; changing it would leave any entry saved under
     * this value behind and start from an empty slot.
     */
    public static final String USER_CACHE_KEY = "XinHuaUserInfo1";
    public static final String KYE_SOLICITATION_MAX_TIME = "KYE_SOLICITATION_MAX_TIME";


    public static final String MAIN_LAUNCH_MODE = "MAIN_LAUNCH_MODE";


    public static final String USER_LOGIN_TYPE = "login_type";
    public static final String IS_FIRST_SHOW_LOCATION = "isFirstShowLocation";

    public static final String USER_LEVEL = "userLevel";
    public static final String MEDIA_ACCOUNT_IDS = "mediaAccountIds";
    public static final String USER_HEAD_URL = "login_user_head";

    public static final String PHONE_IMEI = "imei";

    public static final String RECORD_AUDIO_CHAPTER_POSITION = "RECORD_AUDIO_CHAPTER_POSITION";
    public static final String RECORD_READ_PAGE_NUM = "RECORD_READ_PAGE_NUM";


    public static final String IS_FIRST_SHOW_LOCATION_CHANNEL = "is_first_show_location_channel";
    //云卫视版块
    public static final String LIVE_CLOUD_COLUMN = "LIVE_CLOUD_COLUMN";
    /**
     * Unlike the other keys, this value embeds a space and a full host address after the word, so
     * the stored entry is bound to that exact text; HANDPHOTO_COLUMN follows the same pattern with
     * its own prefix.
     */
    public static final String COLUMN = "columns https://mapi.xinhuaxmt.com/";
    public static final String URL_LIST = "activate_domains";
    public static final String HANDPHOTO_COLUMN = "handphoto_columns https://mapi.xinhuaxmt.com/";
    public static final String PLAY_MODE_KEY = "livePlayModeKey";
    public static final String PLAY_SMALLWINDOW_KEY = "livePlaySmallWindowKey";
    public static final String GAILAN_VIEW_MODE = "gailanViewMode";
    public static final String LOCALTION_MODEL_KEY = "LOCALTION_MODEL_KEY";
    public static final String COLUMN_STATE = "column_save_state";
    public static final String COLUMN_VERSION_CODE = "column_version";
    public static final String INDEX_SQUARE_NEWS_SHOW_TYPE = "index_Square_News_Show_Type";
    public static final String CLIENTTOKEN = "clientToken";
    public static final String WINTER_OLYMPIC_MOMENT_KEY = "WINTER_OLYMPIC_MOMENT_KEY";
    public static final String IS_OPEN_SKIN = "is_open_skin";

    public static final String YUZHUANG_KEYCONFIG = "yz_config";

    /**
     * Named in mixed case rather than upper case, yet it is a constant like the rest; its stored
     * value starts lower-case.
     */
    public static final String FlowMode = "flowMode";

    //换肤相关
    public static final String LOCAL_PATH_SKIN = "LOCAL_SKIN_ADDRESS";
    public static final String LOCAL_VERSION_SKIN = "LOCAL_SKIN_VERSION";

    // 求证上传率相关
    public static final String LOCAL_PROOF_TEMPLATE_VERSION = "LOCAL_PROOF_TEMPLATE_VERSION";
    public static final String LOCAL_PROOF_TEMPLATE_ADDRESS = "LOCAL_PROOF_TEMPLATE_ADDRESS";

    //本地详情请求详情相关
    public static final String LOCAL_NEWS_DETAIIL_TEMPLATE_VERSION = "LOCAL_NEWS_DETAIIL_TEMPLATE_VERSION";
    public static final String LOCAL_NEWS_DETAIIL_TEMPLATE_ADDRESS = "LOCAL_NEWS_DETAIIL_TEMPLATE_ADDRESS";

    //开屏广告相关
    public static final String START_AD_LEAST = "startAdXinhua";
    public static final String KEY_FIRST_OPEN_APP = "KEY_FIRST_OPEN_APP";
    public static final String INIT_PUSH = "INIT_PUSH";

    public static final String PUSH_ACCOUNT_NEWS_ROOT_STATUS = "accountNewsState";

    /*********push推送相关**********/
    public static final String PUSH_VIBRATE_STATUS = "pushVibrateState";
    public static final String PUSH_VOICE_PUSH = "pushState";
    public static final String PUSH_VOICE_STATUS = "pushVoiceState";


    public static final String APP_SHOW_FOR_NIGHT = "appShowForNight";


    //添加的广告定量请求列表
    public static final String CHANNEL_AD_LIST = "CHANNEL_AD_LIST";

    //添加的弹窗广告定量请求列表
    public static final String CHANNEL_CAROUSEL_AD_LIST = "CHANNEL_CAROUSEL_AD_LIST";

    //添加随机的广告定量请求列表
    public static final String RANDOM_AD_LIST = "RANDOM_AD_LIST";

    public static final String CUSTOMIZED_URL_KEY = "CUSTOMIZED_URL_KEY";

    //客户端启动类型
    public static final String KEY_SPLASH_MODEL = "KEY_SPLASH_MODEL";


    public static final String UPDATE_APK_ENTITY = "UPDATE_APK_ENTITY";

    //是否第一次进入
    public static final String IF_FIRST_INTO = "IF_FIRST_INTO";

    public static final String XHS_OAID = "XHS_OAID";
    public static final String DEVICE_ACCESS_ID = "DEVICE_ACCESS_ID";
    public static final String PICTURE_SPLASH = "picture_splash";
    public static final String PIC_MODEL = "pic_model";

    /**
     * Keys are compared as exact strings, so the capital first letter here must be matched exactly
     * by any reader.
     */
    public static final String ENABLE_NFT = "EnableNft";
    /***
     * 开启灰白模式
     */
    public static final String ENABLE_GRAYSCALE = "ENABLE_GRAYSCALE";
    /***
     * 关闭灰白模式
     */
    public static final String DISABLE_GRAYSCALE = "DISABLE_GRAYSCALE";

    /**
     * 新手引导
     */
    public static final String NEW_HAND_LEAD = "new_hand_lead";

    /**
     * 当前是否需要在首页展示隐私权限弹窗说明
     */
    public static final String NEED_SHOW_PRIVATE_PROTOCOL = "needShowPrivateProtocol";

    public static final String SHOW_LEARN_CORE_SCROLL="SHOW_LEARN_CORE_SCROLL";
    public static final String REC_DATA_CHANNEL_IDS="channelIds";

    public static final String KEY_SHOW_MUSIC_PLAY_CONTROL = "KEY_SHOW_MUSIC_PLAY_CONTROL";
    public static final String LOCATION = "location";

    public static final String VERSION_TIMESTAMP = "VERSION_TIMESTAMP";
    public static final String MANUAL_VERSION_TIMESTAMP = "MANUAL_VERSION_TIMESTAMP";
    /**
     * Every value in this interface is distinct; a new key needs a string not used above, or two
     * constants would address the same entry.
     */
    public static final String POLITICS_USED_CITY_KEY = "usedCity";
}
