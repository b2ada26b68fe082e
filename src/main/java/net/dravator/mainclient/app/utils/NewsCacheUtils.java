/*
 * Builds the server URLs for comment and channel news lists, plus the cache keys their data is
 * stored under. It also reads and writes those cached values, as JSON strings or longs, in the
 * key-value store from AppHolder.getInitializer(). URL builders prefix each path with the
 * configured file base address. An entry is read back only under the exact string it was written
 * with, so readers and writers must use the same key builder. Objects are stored with Gson and
 * read back by class, by class plus type arguments, or by a full reflective Type.
 */
package net.dravator.mainclient.app.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.tools.json.JsonUtils;
import net.dravator.mainclient.mvp.ui.vip_enum.ChannelEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;

import app.bootstrap.AppHolder;

public class NewsCacheUtils {

    public static String getCommentUrl(String newsId, int type) {
        AppConfigEntity appConfig = AppCacheUtils.getAppConfig(MainApplication.application);
        // Without a cached app config the base is empty, so the result is only the relative path,
        // such as "/json/comment/news/42.index".
        String baseUrl = appConfig == null ? "" : appConfig.getHttpPicFilePath();
        // Only the hand-photo report detail page uses the handshoot path; every other type value
        // falls through to the news path.
        if (type == CommentEnums.CommentPageType.HANDPHOTO_REPORT_DETAIL.getCode()) {
            return baseUrl + String.format("/json/comment/handshoot/%s.index", newsId);
        } else {
            return baseUrl + String.format("/json/comment/news/%s.index", newsId);
        }
    }

    public static String getCommentListKey(String newsId, int type) {
        // The type is part of the key, so the same news id under two page types is cached
        // separately: ("42", 1) gives "news_comment_list_42_1".
        return String.format("news_comment_list_%s_%d", newsId, type);
    }

    public static String getCommentListVersionKey(String newsId, int type) {
        return String.format("news_comment_list_version_%s_%d", newsId, type);
    }

    /**
     * This URL always points at page 1 and ends in "/1.json". The paged form from
     * getChannelListUrl ends in ".index" instead.
     */
    public static String getChannelFirstPageUrl(String channelId) {
        AppConfigEntity appConfig = AppCacheUtils.getAppConfig(MainApplication.application);
        String baseUrl = appConfig == null ? "" : appConfig.getHttpPicFilePath();
        return baseUrl + String.format("/json/channel_news_list_page/%s/1.json", channelId);
    }

    /**
     * 根据栏目分类获取内容列表url
     */
    public static String getChannelListUrl(String channelCategory, String channelId, boolean isPageList) {
        AppConfigEntity appConfig = AppCacheUtils.getAppConfig(MainApplication.application);
        String baseUrl = appConfig == null ? "" : appConfig.getHttpPicFilePath();
        // Important news ignores both channelId and isPageList. News-learn ignores isPageList and
        // always uses the combined list. Sub-field and local-area choose by isPageList. A category
        // matching none of the four gets the paged URL.
        if (TextUtils.equals(channelCategory, ChannelEnums.ChannelCategory.IMPORTANT_NEWS.getChannelId())) {
            //要闻
            return baseUrl + "/json/home_news/list.index";
        } else if (TextUtils.equals(channelCategory, ChannelEnums.ChannelCategory.SUB_FIELD.getChannelId())) {
            //细分领域
            if (isPageList) {
                //分页列表 /json/channel_news_list_page/14.index
                return baseUrl + String.format("/json/channel_news_list_page/%s.index", channelId);
            } else {
                //综合列表 /json/channel_news_list/14.index
                return baseUrl + String.format("/json/channel_news_list/%s.index", channelId);
            }
        } else if (TextUtils.equals(channelCategory, ChannelEnums.ChannelCategory.NEWS_LEARN.getChannelId())) {
            //新闻大学习
            //综合列表 /json/channel_news_list/14.index
            return baseUrl + String.format("/json/channel_news_list/%s.index", channelId);
        } else if (TextUtils.equals(channelCategory, ChannelEnums.ChannelCategory.LOCAL_AREA.getChannelId())) {
            //本地区域
            //分页列表 /json/channel_news_list_page/14.index
            if (isPageList) {
                return baseUrl + String.format("/json/channel_news_list_page/%s.index", channelId);
            } else {
                return baseUrl + String.format("/json/channel_news_list/%s.index", channelId);
            }
        } else {
            //默认分页加载地址
            //分页列表 /json/channel_news_list_page/14.index
            return baseUrl + String.format("/json/channel_news_list_page/%s.index", channelId);
        }
    }

    /**
     * 根据频道id和分页页码获取缓存key
     */
    public static String getChannelListKey(String channelId, int pageNO) {
        // There is one entry per page: ("14", 2) gives "channel_news_list_14_2". The version key
        // below is per channel, not per page.
        return String.format("channel_news_list_%s_%d", channelId, pageNO);
    }

    /**
     * 获取频道内容列表缓存数据版本的key
     */
    public static String getChannelListVersionKey(String channelId) {
        return String.format("channel_news_list_version_%s", channelId);
    }

    /**
     * 根据栏目id获取当前栏目专属推荐列表的缓存key
     */
    public static String getOrderNewsListKey(int columnId) {
        // The key has a double underscore, so column 7 gives "order_news_list__7". Build it
        // through this method rather than by hand.
        return String.format("order_news_list__%d", columnId);
    }

    /**
     * 获取缓存对象
     */
    public static <T> T getCacheObject(String key, Class<T> tClass) {
        // A missing key and a stored empty string both give null; otherwise JsonUtils decides what
        // malformed data turns into.
        String data = AppHolder.getInitializer().getString(key, "");
        if (TextUtils.isEmpty(data)) {
            return null;
        } else {
            return JsonUtils.parseObject(data, tClass);
        }
    }

    /**
     * ts are passed along with tClass to JsonUtils.parseGenericVarargs; missing or empty data
     * gives null, as in getCacheObject.
     */
    public static <T> T getCacheObjectWithTypes(String key, Class<T> tClass, Class... ts) {
        String data = AppHolder.getInitializer().getString(key, "");
        if (TextUtils.isEmpty(data)) {
            return null;
        } else {
            return JsonUtils.parseGenericVarargs(data, tClass, ts);
        }
    }

    public static <T> T getCacheObjectByType(String key, Type type) {
        String data = AppHolder.getInitializer().getString(key, "");
        if (TextUtils.isEmpty(data)) {
            return null;
        } else {
            // A reflective Type, such as one from a Gson TypeToken, lets Gson rebuild generic
            // collections that a plain Class cannot describe. Malformed JSON makes Gson throw
            // JsonSyntaxException.
            Gson gson = new Gson();
            return gson.fromJson(data, type);
        }
    }

    /**
     * 获取缓存数据
     */
    public static long getCacheLong(String key) {
        // A missing key reads as 0, so a stored zero cannot be told apart from no entry.
        return AppHolder.getInitializer().getLong(key, 0L);
    }

    /**
     * 移除指定key的缓存
     */
    public static void removeCache(String key) {
        AppHolder.getInitializer().remove(key);
    }

    /**
     * 缓存数据
     */
    public static void putCacheObject(String key, Object value) {
        // Gson writes a null value as the string "null", which is not empty, so getCacheObject
        // hands it to JsonUtils instead of returning null straight away.
        Gson gson = new Gson();
        AppHolder.getInitializer().putString(key, gson.toJson(value));
    }

    /**
     * 缓存数据
     */
    public static void putCacheLong(String key, long value) {
        // Stored as a raw long under the same key that getCacheLong reads.
        AppHolder.getInitializer().putLong(key, value);
    }
}
