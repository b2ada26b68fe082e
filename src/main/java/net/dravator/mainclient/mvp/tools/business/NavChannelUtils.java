/*
 * Keeps the channel navigation and the cached news list of each channel in shared preferences.
 * saveChannelNews writes each non-empty channel list as JSON under the prefixed channel id and
 * joins those keys under "channelIds". loadChannelNews reads that key list back and returns the
 * lists keyed by id with the prefix stripped, so both must use the same prefix. updateNavColumns
 * loads the stored column JSON and uses mergeNavChildren to add one channel to the ordered list
 * and drop it from the data list, then writes the JSON back.
 */
package net.dravator.mainclient.mvp.tools.business;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavIndexEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.tools.json.JsonUtils;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;

import timber.log.Timber;

public class NavChannelUtils {
    /**
     * Added to every channel key on save and stripped again on load, so callers only ever see bare
     * channel ids.
     */
    private static final String CHANNEL_ID_PREFIX = "cid_";

    private static final int CACHE_LIMIT = 20;

    /**
     * Removes in place every entry whose id equals the given one and returns the same list
     * instance; each entry's id must be non-null.
     */
    public static List<NavChildEntity> removeChannelById(List<NavChildEntity> data, String chanelId){
        for (int i = 0; i < data.size(); i++) {
            NavChildEntity inside = data.get(i);
            if (inside.getId().equals(chanelId)) {
                data.remove(i);
                // Steps back so the element shifted into slot i is also checked, so adjacent
                // duplicates such as [A, A, B] both go.
                i--;
            }
        }
        return data;
    }

    /**
     * Works in place on data and never touches orders. With isOrder true, entries of orders whose
     * id is not yet in data are added. With isOrder false, the entries of data that match an id in
     * orders are removed. A null or empty orders list leaves data unchanged.
     */
    public static void mergeNavChildren(boolean isOrder, boolean isUselectData, List<NavChildEntity> data, List<NavChildEntity> orders) {
        if(orders == null || orders.size() == 0){
            return;
        }

        if (data == null){
            data = new ArrayList<>();
        }

        List<NavChildEntity> cacheList = new ArrayList<>();
        List<NavChildEntity> cacheOrder = new ArrayList<>();

        for (NavChildEntity child:orders) {
            // 过滤出老和新的数据
            boolean hasThisChanne = false;
            for (NavChildEntity inside: data) {
                // Entries with a null id never match, so with isOrder true they count as new and
                // are added.
                if (child != null && inside != null && child.getId() != null && inside.getId() != null && child.getId().equals(inside.getId())) {
                    hasThisChanne = true;
                    cacheOrder.add(inside);
                    break;
                }
            }

            if (!hasThisChanne && isOrder) {
                // 新的数据
                cacheList.add(child);
            }
        }

        // A single new channel goes to index 3 when data already has three or more entries and
        // isUselectData is false, e.g. [A,B,C,D] plus X gives [A,B,C,X,D]. Otherwise all new
        // channels go to the end.
        if (isOrder && cacheList.size() > 0) {
            // 新增数据
            if (cacheList.size() == 1 && data.size() >= 3 && !isUselectData) {
                // 单个新栏目插入到第4个位置
                data.addAll(3, cacheList);
            } else {
                data.addAll(cacheList);
            }
        }

        if (!isOrder && cacheOrder.size() > 0) {
            // 去除数据
            for (NavChildEntity _mine : cacheOrder) {
                // The removed objects come from data itself, so each call removes that exact
                // entry.
                data.remove(_mine);
            }
        }
    }

    public static Map<String, List<NewsEntity>> loadChannelNews(Context context) {
        Map<String, List<NewsEntity>> channelIdsList = new HashMap<>();
        String channelidStr = SpUtils.getString(context, "channelIds");
        if (!TextUtils.isEmpty(channelidStr)) {
            String[] split = channelidStr.split(",");
            if (split != null && split.length > 0) {
                for (String key : split) {
                    if (!TextUtils.isEmpty(key)) {
                        try {
                            // A key whose JSON fails to parse is caught and skipped, and the other
                            // channels still load; empty lists are left out of the map.
                            List<NewsEntity> news = JsonUtils.parseList(SpUtils.getString(context, key),NewsEntity.class);
                            if (news != null && news.size() > 0) {
                                //key 值统一为CHANNEL_ID的值（不带cid_）
                                channelIdsList.put(key.replace(CHANNEL_ID_PREFIX, ""), news);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return channelIdsList;
    }

    public static boolean updateNavColumns(Context context, NavChildEntity inside) {
        if(inside == null){
            return false;
        }

        String navColumns = SpUtils.getString(context, "columns https://mapi.xinhuaxmt.com/");
        if (!TextUtils.isEmpty(navColumns)) {
            NavIndexEntity navIndexEntity = JsonUtils.parseObject(navColumns, NavIndexEntity.class);
            List<NavChildEntity> list = new ArrayList<>();
            list.add(inside);

            // The ordered list gains the channel, at index 3 if it already holds three or more
            // entries.
            mergeNavChildren(true, false, navIndexEntity.getOrder_data(), list);
            // The same channel is then dropped from the data list, so it ends up in only one of
            // the two lists.
            mergeNavChildren(false, false, navIndexEntity.getData(), list);

            SpUtils.putString(context, "columns https://mapi.xinhuaxmt.com/", new Gson().toJson(navIndexEntity));
        }
        // The result is false on every path, including after a successful save.
        return false;
    }

    /**
     * Changes the given entities before caching: it clears the VS data of VS-type items and the
     * s_log field of every item.
     */
    public static void saveChannelNews(Context context,  Map<String, List<NewsEntity>> map) {
        if (map == null || map.size() == 0) {
            return;
        }

        String keys = "";
        for (String key : map.keySet()) {// 存储已缓存频道
            List<NewsEntity> dataBeanList = map.get(key);

            if (dataBeanList != null && dataBeanList.size() > 0) {
                // 缓存前清除VS数据和日志数据
                for (NewsEntity dataBean : dataBeanList) {
                    if (dataBean.getShowtype() != null && dataBean.getShowtype().equals(VipEnums.ArticleType.VS.getCode())) {
                        dataBean.setVsEntitys(null);
                    }
                    dataBean.setS_log(null);
                }

                //处理缓存数量
                if (dataBeanList.size() >= 10) {
                    // Keeps only the first 10 items of each channel.
                    dataBeanList = dataBeanList.subList(0, 10);
                }

                SpUtils.putString(context, CHANNEL_ID_PREFIX + key, new Gson().toJson(dataBeanList));
                keys = keys + CHANNEL_ID_PREFIX + key + ",";

            }
        }
        // Trims the trailing comma, so "cid_a,cid_b," becomes "cid_a,cid_b".
        if (!keys.equals("") && keys.endsWith(",")) {
            keys = keys.substring(0, keys.length() - 1);
            Timber.i("MainApplication，keys=" + keys);
        }
        // Written even when empty, so if every list is empty an empty key list is stored and
        // loadChannelNews then returns an empty map.
        SpUtils.putString(context, "channelIds", keys);
    }
}
