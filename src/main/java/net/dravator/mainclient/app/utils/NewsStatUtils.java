/*
 * Turns lists of news items into comma-joined id strings for exposure tracking, and maps article
 * type codes and share platforms to fixed statistic labels. reportNewsList and
 * reportNewsListByType only choose the onlyRel flag and then hand off to reportNewsEntities. That
 * method, like reportNewsWrappers, fills three buffers in one pass: news ids, ad ids and related
 * ids. It then sends each non-empty buffer to the StatisticTracker singleton. The source and
 * platform helpers are pure lookups that fall back to a default label.
 */
package net.dravator.mainclient.app.utils;

import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.tools.skip.ThemeChecker;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.statistic.StatisticTracker;

import flashnews.FlashNewsItem;

/**
 * 客户端EventID 埋点统计工具类
 */
public class NewsStatUtils {

    /**
     * Passes onlyRel as false, so news, ad and related ids are all gathered and reported. fromType
     * becomes the mode argument of the ad-show call.
     */
    public static void reportNewsList(List<NewsEntity> entities, String fromType) {
        reportNewsEntities(entities, fromType, false);
    }

    /**
     * The flag stays false when relType is null or empty. It becomes true only for the exact
     * string "17873", and then only related ids are reported.
     */
    public static void reportNewsListByType(List<NewsEntity> entities, String fromType, String relType) {
        boolean onlyRel = false;
        if (!TextUtils.isEmpty(relType)) {
            onlyRel = TextUtils.equals("17873", relType);
        }
        reportNewsEntities(entities, fromType, onlyRel);
    }


    /**
     * Does nothing for a null or empty list and skips null elements. When onlyRel is true, news
     * and ad ids are neither gathered nor sent, but related ids still are. Each buffer is sent
     * only if it ends up non-empty.
     */
    public static void reportNewsEntities(List<NewsEntity> entities, String mode, boolean onlyRel) {
        if (entities != null && !entities.isEmpty()) {
            StringBuilder idsBuilder = new StringBuilder();
            StringBuilder advIdsBuilder = new StringBuilder();
            StringBuilder relIdsBuilder = new StringBuilder();
            for (NewsEntity entity : entities) {
                if (entity == null) {
                    continue;
                }
                if (!onlyRel) {
                    // 记录新闻ID
                    if (idsBuilder.length() > 0) {
                        // The separator is written before the id is parsed. Once the buffer holds
                        // text, an entry whose id is missing, not numeric or not above zero leaves
                        // an empty slot: ids "5", "x", "7" give "5,,7". While the buffer is still
                        // empty, such an entry writes nothing, so "x", "5" gives "5".
                        idsBuilder.append(",");
                        try {
                            // The parsed value serves only the sign check. The original string is
                            // what gets appended, so "007" goes out as "007", not "7".
                            long tmp = Long.parseLong(entity.getId());
                            if (tmp > 0) {
                                idsBuilder.append(entity.getId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            long tmp = Long.parseLong(entity.getId());
                            if (tmp > 0) {
                                idsBuilder.append(entity.getId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // 记录广告ID
                    if (isPositiveId(entity.getAdvId())) {
                        // isPositiveId has already parsed this ad id and found it above zero, so
                        // the parse below succeeds and ad ids leave no empty slots. Entries
                        // without a positive ad id add nothing, not even a comma.
                        if (advIdsBuilder.length() > 0) {
                            advIdsBuilder.append(",");
                            try {
                                long tmp = Long.parseLong(entity.getAdvId());
                                if (tmp > 0) {
                                    advIdsBuilder.append(entity.getAdvId());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                long tmp = Long.parseLong(entity.getAdvId());
                                if (tmp > 0) {
                                    advIdsBuilder.append(entity.getAdvId());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // 记录关联新闻ID
                if (ThemeChecker.getInstance().isThemeSupported(entity.getNewstype())) {
                    if (relIdsBuilder.length() > 0) {
                        relIdsBuilder.append(",");
                        int rel = entity.getRelid();
                        if (rel > 0) {
                            relIdsBuilder.append(rel);
                        }
                    } else {
                        int rel = entity.getRelid();
                        if (rel > 0) {
                            relIdsBuilder.append(rel);
                        }
                    }
                }
            }

            // Ad ids go out first, tagged with the caller's mode. News ids follow with the flag
            // false.
            if (!onlyRel) {
                if (advIdsBuilder.length() > 0) {
                    StatisticTracker.getInstance().trackAdShow(advIdsBuilder.toString(), mode);
                }
                if (idsBuilder.length() > 0) {
                    StatisticTracker.getInstance().trackListShow(idsBuilder.toString(), false);
                }
            }
            // This call runs in both modes and is the only output when onlyRel is true. Related
            // ids are sent with the flag true, which keeps them apart from the news-id call above.
            if (relIdsBuilder.length() > 0) {
                StatisticTracker.getInstance().trackListShow(relIdsBuilder.toString(), true);
            }
        }
    }

    /**
     * Gathers ids the same way as reportNewsEntities with onlyRel false. The difference is that
     * each NewsEntity is read from its FlashNewsItem wrapper, and the ad-show mode is always
     * "list". Wrappers whose entity is null are skipped.
     */
    public static void reportNewsWrappers(List<FlashNewsItem> wrappers) {
        if (wrappers != null && !wrappers.isEmpty()) {
            StringBuilder idsBuilder = new StringBuilder();
            StringBuilder advIdsBuilder = new StringBuilder();
            StringBuilder relIdsBuilder = new StringBuilder();
            for (FlashNewsItem wrapper : wrappers) {
                NewsEntity entity = wrapper.getNewsEntity();
                if (entity == null) {
                    continue;
                }
                // 记录新闻ID
                if (idsBuilder.length() > 0) {
                    // Same order as in reportNewsEntities: the comma precedes the parse. An
                    // invalid id after the first valid one therefore leaves an empty slot.
                    idsBuilder.append(",");
                    try {
                        long tmp = Long.parseLong(entity.getId());
                        if (tmp > 0) {
                            idsBuilder.append(entity.getId());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        long tmp = Long.parseLong(entity.getId());
                        if (tmp > 0) {
                            idsBuilder.append(entity.getId());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // 记录广告ID
                if (isPositiveId(entity.getAdvId())) {
                    if (advIdsBuilder.length() > 0) {
                        advIdsBuilder.append(",");
                        try {
                            long tmp = Long.parseLong(entity.getAdvId());
                            if (tmp > 0) {
                                advIdsBuilder.append(entity.getAdvId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            long tmp = Long.parseLong(entity.getAdvId());
                            if (tmp > 0) {
                                advIdsBuilder.append(entity.getAdvId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // 记录关联新闻ID
                if (ThemeChecker.getInstance().isThemeSupported(entity.getNewstype())) {
                    if (relIdsBuilder.length() > 0) {
                        relIdsBuilder.append(",");
                        int rel = entity.getRelid();
                        if (rel > 0) {
                            relIdsBuilder.append(rel);
                        }
                    } else {
                        int rel = entity.getRelid();
                        if (rel > 0) {
                            relIdsBuilder.append(rel);
                        }
                    }
                }
            }

            // Tracker calls run in the same order as in reportNewsEntities: ads, then news ids,
            // then related ids.
            if (advIdsBuilder.length() > 0) {
                StatisticTracker.getInstance().trackAdShow(advIdsBuilder.toString(), "list");
            }
            if (idsBuilder.length() > 0) {
                StatisticTracker.getInstance().trackListShow(idsBuilder.toString(), false);
            }
            if (relIdsBuilder.length() > 0) {
                StatisticTracker.getInstance().trackListShow(relIdsBuilder.toString(), true);
            }
        }
    }

    /**
     * Compares the code by exact string equality with each enum constant's getCode(), testing the
     * groups in order. Live codes give "collect_live", theme codes "collect_theme" and video codes
     * "collect_video". A null or empty code, or any other code, keeps "collect_news".
     */
    public static String getCollectSource(String newsType) {
        String source = "collect_news";
        if (TextUtils.isEmpty(newsType)) {
            return source;
        }
        if (TextUtils.equals(newsType, ArticleEnums.ArticleType.LIVE_IMG_TXT.getCode())
                || TextUtils.equals(newsType, ArticleEnums.ArticleType.LIVE_VIDEO.getCode())
                || TextUtils.equals(newsType, ArticleEnums.ArticleType.LIVE_MULTI.getCode())
                || TextUtils.equals(newsType, ArticleEnums.ArticleType.LIVE_XIANCHANGYUN.getCode())) {
            source = "collect_live";
        } else if (TextUtils.equals(newsType, ArticleEnums.ArticleType.THEME_ONE.getCode())
                || TextUtils.equals(newsType, ArticleEnums.ArticleType.THEME_TWO.getCode())
                || TextUtils.equals(newsType, ArticleEnums.ArticleType.THEME_FAST.getCode())
                || TextUtils.equals(newsType, ArticleEnums.ArticleType.THEME_AUDIO.getCode())) {
            source = "collect_theme";
        } else if (TextUtils.equals(newsType, ArticleEnums.ArticleType.VIDEO_PORTRAIT.getCode())
                || TextUtils.equals(newsType, ArticleEnums.ArticleType.VR.getCode())
                || TextUtils.equals(newsType, ArticleEnums.ArticleType.VIDEO_MINI.getCode())
                || TextUtils.equals(newsType, ArticleEnums.ArticleType.VIDEO.getCode())) {
            source = "collect_video";
        }
        return source;
    }

    /**
     * Uses the same three groups and fallback as getCollectSource, with the "comment_" prefix
     * instead of "collect_".
     */
    public static String getCommentSource(String newsType) {
        String source = "comment_news";
        if (TextUtils.isEmpty(newsType)) {
            return source;
        }
        if (TextUtils.equals(newsType, ArticleEnums.ArticleType.LIVE_IMG_TXT.getCode())
                || TextUtils.equals(newsType, ArticleEnums.ArticleType.LIVE_VIDEO.getCode())
                || TextUtils.equals(newsType, ArticleEnums.ArticleType.LIVE_MULTI.getCode())
                || TextUtils.equals(newsType, ArticleEnums.ArticleType.LIVE_XIANCHANGYUN.getCode())) {
            source = "comment_live";
        } else if (TextUtils.equals(newsType, ArticleEnums.ArticleType.THEME_ONE.getCode())
                || TextUtils.equals(newsType, ArticleEnums.ArticleType.THEME_TWO.getCode())
                || TextUtils.equals(newsType, ArticleEnums.ArticleType.THEME_FAST.getCode())
                || TextUtils.equals(newsType, ArticleEnums.ArticleType.THEME_AUDIO.getCode())) {
            source = "comment_theme";
        } else if (TextUtils.equals(newsType, ArticleEnums.ArticleType.VIDEO_PORTRAIT.getCode())
                || TextUtils.equals(newsType, ArticleEnums.ArticleType.VR.getCode())
                || TextUtils.equals(newsType, ArticleEnums.ArticleType.VIDEO_MINI.getCode())
                || TextUtils.equals(newsType, ArticleEnums.ArticleType.VIDEO.getCode())) {
            source = "comment_video";
        }
        return source;
    }

    /**
     * Only the live and theme groups are checked here. Video codes such as VIDEO or VR fall
     * through to "like_news", like any unknown code.
     */
    public static String getLikeSource(String newsType) {
        String source = "like_news";
        if (TextUtils.isEmpty(newsType)) {
            return source;
        }
        if (TextUtils.equals(newsType, ArticleEnums.ArticleType.LIVE_IMG_TXT.getCode())
                || TextUtils.equals(newsType, ArticleEnums.ArticleType.LIVE_VIDEO.getCode())
                || TextUtils.equals(newsType, ArticleEnums.ArticleType.LIVE_MULTI.getCode())
                || TextUtils.equals(newsType, ArticleEnums.ArticleType.LIVE_XIANCHANGYUN.getCode())) {
            source = "like_live";
        } else if (TextUtils.equals(newsType, ArticleEnums.ArticleType.THEME_ONE.getCode())
                || TextUtils.equals(newsType, ArticleEnums.ArticleType.THEME_TWO.getCode())
                || TextUtils.equals(newsType, ArticleEnums.ArticleType.THEME_FAST.getCode())
                || TextUtils.equals(newsType, ArticleEnums.ArticleType.THEME_AUDIO.getCode())) {
            source = "like_theme";
        }
        return source;
    }

    /**
     * After the live, theme and video groups, three single codes are tested in turn. The subscribe
     * home page code gives "share_subscribe" and the flash list code gives "share_news_flash". The
     * hand-shoot scroll code gives "handshoot_share", which puts "share" at the end. The first
     * match wins; everything else keeps "share_news".
     */
    public static String getShareSource(String newsType) {
        String source = "share_news";
        if (TextUtils.isEmpty(newsType)) {
            return source;
        }
        if (TextUtils.equals(newsType, ArticleEnums.ArticleType.LIVE_IMG_TXT.getCode())
                || TextUtils.equals(newsType, ArticleEnums.ArticleType.LIVE_VIDEO.getCode())
                || TextUtils.equals(newsType, ArticleEnums.ArticleType.LIVE_MULTI.getCode())
                || TextUtils.equals(newsType, ArticleEnums.ArticleType.LIVE_XIANCHANGYUN.getCode())) {
            source = "share_live";
        } else if (TextUtils.equals(newsType, ArticleEnums.ArticleType.THEME_ONE.getCode())
                || TextUtils.equals(newsType, ArticleEnums.ArticleType.THEME_TWO.getCode())
                || TextUtils.equals(newsType, ArticleEnums.ArticleType.THEME_FAST.getCode())
                || TextUtils.equals(newsType, ArticleEnums.ArticleType.THEME_AUDIO.getCode())) {
            source = "share_theme";
        } else if (TextUtils.equals(newsType, ArticleEnums.ArticleType.VIDEO_PORTRAIT.getCode())
                || TextUtils.equals(newsType, ArticleEnums.ArticleType.VR.getCode())
                || TextUtils.equals(newsType, ArticleEnums.ArticleType.VIDEO_MINI.getCode())
                || TextUtils.equals(newsType, ArticleEnums.ArticleType.VIDEO.getCode())) {
            source = "share_video";
        } else if (TextUtils.equals(newsType, ArticleEnums.ArticleType.REPORT_HOME_PAGE.getCode())) {
            source = "share_subscribe";
        } else if (TextUtils.equals(newsType, ArticleEnums.ArticleType.FLASH_LIST_PAGE.getCode())) {
            source = "share_news_flash";
        } else if (TextUtils.equals(newsType, ArticleEnums.ArticleType.HAND_SHOOT_SCROLL.getCode())) {
            source = "handshoot_share";
        }
        return source;
    }

    /**
     * Compares by identity against six platform constants. Any other value, including null, keeps
     * the "weChat" default, so WEIXIN and an unlisted platform return the same name.
     */
    public static String getSharePlatformName(SHARE_MEDIA platform) {
        String name = "weChat";
        if (platform == SHARE_MEDIA.WEIXIN) {
            name = "weChat";
        } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            name = "weChatTimeLine";
        } else if (platform == SHARE_MEDIA.SINA) {
            name = "sina";
        } else if (platform == SHARE_MEDIA.QQ) {
            name = "qq";
        } else if (platform == SHARE_MEDIA.QZONE) {
            name = "qqZone";
        } else if (platform == SHARE_MEDIA.DINGTALK) {
            name = "dingding";
        }
        return name;
    }

    /**
     * Returns true only when id parses as a long greater than zero. "12" gives true; "0", "-3",
     * "abc", an empty string and null give false. A value past the long range, such as twenty
     * nines, fails to parse and also gives false. Parse failures print a stack trace before
     * returning.
     */
    public static boolean isPositiveId(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        // The value is declared outside the try, so the range check runs only after a parse that
        // succeeded.
        long tmp;
        try {
            tmp = Long.parseLong(id);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return tmp > 0;
    }
}
