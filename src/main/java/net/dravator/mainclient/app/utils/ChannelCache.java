/*
 * Persists and merges the user's channel navigation index. The index has an order_data list, which
 * holds fixed channels followed by subscribed ones, and a data list of unsubscribed channels.
 * Through SpUtils it is stored as JSON under a key built from the user id, so each user keeps a
 * separate layout, while the version number sits under one key shared by all users. mergeIndex
 * combines a freshly fetched channel list with the stored index so that positions the user edited
 * survive a refresh. buildIndex makes the same split without touching the cache. A static field
 * also holds an in-memory index that is separate from the stored one.
 */
package net.dravator.mainclient.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.utovr.gson.Gson;
import com.dravator.xinhuasdk.utils.SpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavIndexEntity;
import net.dravator.mainclient.mvp.tools.json.JsonUtils;

public class ChannelCache {
    private static final String CACHE_KEY_PREFIX = "CACHE_KEY_CHANNEL_";
    private static final String VERSION_KEY = "KEY_CHANNEL_VERSION";

    /**
     * In-memory index shared by all callers; nothing in this class loads or saves it, so it only
     * holds what setCachedIndex last put there.
     */
    private static NavIndexEntity cachedIndex;

    /**
     * Appending the user id gives each user their own stored index, so a different logged-in user
     * never reads another's layout.
     */
    private static String cacheKey(Context context) {
        return CACHE_KEY_PREFIX + AppCacheUtils.getUserId2(context);
    }

    /**
     * Returns 0 when no version has been saved yet; unlike the index, the version key is not per
     * user.
     */
    public static long getVersion(Context context) {
        return SpUtils.getLong(context, VERSION_KEY, 0L);
    }

    public static void saveVersion(Context context, long version) {
        SpUtils.putLong(context, VERSION_KEY, version);
    }

    /**
     * A null or empty stored string returns null, which mergeIndex treats as the first run with no
     * cache.
     */
    public static NavIndexEntity loadIndex(Context context) {
        String jsonStr = SpUtils.getString(context, cacheKey(context));
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        return JsonUtils.parseObject(jsonStr, NavIndexEntity.class);
    }

    public static void saveIndex(Context context, NavIndexEntity index) {
        String key = cacheKey(context);
        // Written with Gson but read back with JsonUtils in loadIndex, so both must map the same
        // NavIndexEntity fields.
        String jsonStr = new Gson().toJson(index);
        SpUtils.putString(context, key, jsonStr);
    }

    public static NavIndexEntity getCachedIndex() {
        return cachedIndex;
    }

    public static void setCachedIndex(NavIndexEntity index) {
        cachedIndex = index;
    }

    /**
     * 合并频道列表
     * 注意！！！
     * 频道的position属性，指频道在列表中的序号，尤其注意fixed频道，它的position属性永远与顺序一致，方便根据position算的位置
     */
    public static NavIndexEntity mergeIndex(Context context, List<NavChildEntity> incomingList2) {
        // The result is built from three buckets: fixed channels followed by subscribed ones go
        // into order_data, and unsubscribed channels go into data.
        NavIndexEntity newNavIndexEntity = new NavIndexEntity();
        //本次新改变顺序子列表
        ArrayList<NavChildEntity> newSubScribeList = new ArrayList<>();
        //固定列表，不可编辑
        ArrayList<NavChildEntity> fixedList = new ArrayList<>();
        ArrayList<NavChildEntity> nonSubscribeList = new ArrayList<>();

        if (incomingList2 != null && !incomingList2.isEmpty()) {
            // The first pass sets each position to its index in the incoming list, so fixed,
            // subscribed and unsubscribed channels share one numbering until the merge renumbers
            // them.
            int outSize = incomingList2.size();//校准顺序
            for (int i = 0; i < outSize; i++) {
                NavChildEntity entity = incomingList2.get(i);
                entity.setPosition(i);
                if (entity.isFixed()) {
                    fixedList.add(entity);
                } else if (entity.isSubscribe()) {
                    newSubScribeList.add(entity);
                } else {
                    nonSubscribeList.add(entity);
                }
            }
        }
        NavIndexEntity old = loadIndex(context);
        // With no stored index, the incoming order is used as is, with fixed channels placed
        // first.
        if (old == null) {
            fixedList.addAll(newSubScribeList);
            newNavIndexEntity.setOrder_data(fixedList);
            newNavIndexEntity.setData(nonSubscribeList);
            return newNavIndexEntity;
        } else {
            ArrayList<NavChildEntity> cacheFixedList = new ArrayList<>();
            ArrayList<NavChildEntity> cacheOrderList = new ArrayList<>();
            ArrayList<NavChildEntity> oldNonSubscribeList = old.getData();
            ArrayList<NavChildEntity> oldOrderList = old.getOrder_data();
            for (NavChildEntity o : oldOrderList) {
                if (o.isFixed()) {
                    cacheFixedList.add(o);
                } else {
                    cacheOrderList.add(o);
                }
            }

            // Only a null list reuses the cache unchanged; an empty but non-null list falls
            // through to the merge, which places only incoming channels and so yields an index
            // with empty lists.
            if (incomingList2 == null) {
                cacheFixedList.addAll(cacheOrderList);
                newNavIndexEntity.setOrder_data(cacheFixedList);
                newNavIndexEntity.setData(oldNonSubscribeList);
                return newNavIndexEntity;
            } else {


                // The merge uses fixed channels only from the incoming list, and cached fixed ones
                // are dropped. Old order entries are already unfixed, so this copies them, then
                // the old unsubscribed entries are appended after them.
                ArrayList<NavChildEntity> oldNoFixedOrderList = filterUnfixed(cacheOrderList);
                oldNoFixedOrderList.addAll(oldNonSubscribeList);
                // The new side mirrors the old one: subscribed channels first, then unsubscribed
                // ones, all unfixed.
                ArrayList<NavChildEntity> newNoFixedOrderList = filterUnfixed(newSubScribeList);
                newNoFixedOrderList.addAll(nonSubscribeList);


                ArrayList<NavChildEntity> newChannelList = new ArrayList<>();//上次还没获取过的新频道
                ArrayList<NavChildEntity> newOrderList = new ArrayList<>();//新顺序第几个跟原顺序一致表列
                ArrayList<NavChildEntity> changedList = new ArrayList<>();//顺序变更列表

                //把全部item按照新顺序重编号
                Map<String, NavChildEntity> oldOrderMap = new HashMap<>();
                // Both combined lists are renumbered from 0, overwriting the first-pass positions,
                // so an old position and a new one index the same kind of unfixed sequence and can
                // be compared.
                int outSize = newNoFixedOrderList.size();//校准顺序
                for (int i = 0; i < outSize; i++) {
                    NavChildEntity entity = newNoFixedOrderList.get(i);
                    entity.setPosition(i);
                }
                int nonSubscribe = oldNoFixedOrderList.size();
                // Old entries are keyed by id; if two share an id, the later one wins in the map.
                for (int i = 0; i < nonSubscribe; i++) {
                    NavChildEntity entity = oldNoFixedOrderList.get(i);
                    entity.setPosition(i);
                    oldOrderMap.put(entity.getId(), entity);
                }


                // Each incoming channel either goes to newChannelList when its id was not cached,
                // or takes a position and a bucket from its cached twin.
                for (NavChildEntity c : newNoFixedOrderList) {
                    //上次还没获取过的新频道
                    if (!oldOrderMap.containsKey(c.getId())) {
                        newChannelList.add(c);
                        continue;
                    }
                    NavChildEntity oldE = oldOrderMap.get(c.getId());
                    if (oldE != null) {
                        //之前是订阅后来不订阅了
                        if (oldE.isSubscribe() && !c.isSubscribe()) {
                            if (oldE.isEdited()) {
                                //用户改过序,按照之前的位置放入
                                c.setPosition(oldE.getPosition());
                            }
                        } else {
                            //其他情况统一按照之前位置放
                            c.setPosition(oldE.getPosition());
                        }


                        // For an edited channel, the user's cached subscribe flag overrides the
                        // server's and the channel is placed separately; unedited channels stay in
                        // new-list order in newOrderList.
                        if (oldE.isEdited()) {
                            c.setEdited(true);
                            c.setSubscribe(oldE.isSubscribe());
                            changedList.add(c);
                        } else {
                            newOrderList.add(c);
                        }
                    }
                }
                //按照之前记录的位置排顺序
                Collections.sort(changedList, (o1, o2) ->
                        comparePosition(o1, o2)
                );
                // changedList is sorted by old position, so each insert at min(position, size)
                // rebuilds the user's layout from front to back. Example: the new order is A,B,C,
                // C was edited at old position 0, and A and B were not edited. newOrderList starts
                // as A,B, and C goes in at min(0, 2) = 0, giving C,A,B. Positions past the end are
                // clamped, which appends the channel.
                for (NavChildEntity changed : changedList) {
                    int changedPosition = changed.getPosition();
                    if (newOrderList.size() == 0) {
                        newOrderList.add(changed);
                    } else {
                        newOrderList.add(Math.min(changedPosition, newOrderList.size()), changed);
                    }
                }
                // The split happens after the edited channels are placed, so their kept subscribe
                // flag decides which list they land in.
                newSubScribeList = filterBySubscribe(newOrderList, true);
                nonSubscribeList = filterBySubscribe(newOrderList, false);

                // Channels absent from the cache: subscribed ones are inserted at their new-list
                // position, clamped to the end. Unsubscribed ones are appended, then the stable
                // Collections.sort orders the whole unsubscribed list by position, new ones by
                // new-list number and matched ones mostly by old number, with ties keeping their
                // current order.
                for (NavChildEntity item : newChannelList) {
                    if (item.isSubscribe()) {
                        int itemPosition = item.getPosition();
                        if (newSubScribeList.size() == 0) {
                            newSubScribeList.add(item);
                        } else {
                            newSubScribeList.add(Math.min(itemPosition, newSubScribeList.size()), item);
                        }
                    } else {
                        nonSubscribeList.add(item);
                    }
                }

                //恢复未订阅的原顺序
                Collections.sort(nonSubscribeList, (o1, o2) ->
                        comparePositionUnsubscribed(o1, o2)
                );


            }
        }
        // In both the no-cache path and the merge path, fixedList holds the incoming fixed
        // channels in incoming order, ahead of the subscribed ones.
        fixedList.addAll(newSubScribeList);
        newNavIndexEntity.setOrder_data(fixedList);
        newNavIndexEntity.setData(nonSubscribeList);
        return newNavIndexEntity;
    }

    /**
     * Performs only the first pass of mergeIndex, with no cache read or write. Each position is
     * set to its incoming index, fixed then subscribed channels form order_data, and the rest form
     * data; a null or empty list gives two empty lists.
     */
    public static NavIndexEntity buildIndex(List<NavChildEntity> incomingList2) {
        NavIndexEntity newNavIndexEntity = new NavIndexEntity();
        //本次新改变顺序子列表
        ArrayList<NavChildEntity> newSubScribeList = new ArrayList<>();
        //固定列表，不可编辑
        ArrayList<NavChildEntity> fixedList = new ArrayList<>();
        ArrayList<NavChildEntity> nonSubscribeList = new ArrayList<>();

        if (incomingList2 != null && !incomingList2.isEmpty()) {
            int outSize = incomingList2.size();//校准顺序
            for (int i = 0; i < outSize; i++) {
                NavChildEntity entity = incomingList2.get(i);
                entity.setPosition(i);
                if (entity.isFixed()) {
                    fixedList.add(entity);
                } else if (entity.isSubscribe()) {
                    newSubScribeList.add(entity);
                } else {
                    nonSubscribeList.add(entity);
                }
            }
        }
        fixedList.addAll(newSubScribeList);
        newNavIndexEntity.setOrder_data(fixedList);
        newNavIndexEntity.setData(nonSubscribeList);
        return newNavIndexEntity;
    }


    /**
     * Orders ascending by position; used to place edited channels in the order the user left them.
     */
    private static int comparePosition(NavChildEntity o1, NavChildEntity o2) {
        return o1.getPosition() - o2.getPosition();
    }

    private static int comparePositionUnsubscribed(NavChildEntity o1, NavChildEntity o2) {
        return o1.getPosition() - o2.getPosition();
    }


    /**
     * Returns a new list, so callers can append to it without changing the source.
     */
    private static ArrayList<NavChildEntity> filterUnfixed(List<NavChildEntity> list) {
        ArrayList<NavChildEntity> result = new ArrayList<>();
        for (NavChildEntity e : list) {
            if (!e.isFixed()) {
                result.add(e);
            }
        }
        return result;
    }

    /**
     * Keeps entries whose subscribe flag equals sub, preserving their order.
     */
    private static ArrayList<NavChildEntity> filterBySubscribe(List<NavChildEntity> list, boolean sub) {
        ArrayList<NavChildEntity> result = new ArrayList<>();
        for (NavChildEntity e : list) {
            if (e.isSubscribe() == sub) {
                result.add(e);
            }
        }
        return result;
    }

}
