/*
 * Groups consecutive news items whose item type supports a joined style, and marks each item's
 * position in its run so the list can draw the run as one connected block. Both processors walk a
 * copy of the input in order and buffer items of the supported types. On the first other item, or
 * at the end of the list, they stamp the buffered run as single, top, middle or bottom and append
 * it. The original order is kept, and each NewsEntity is changed in place. processSavedNewsList
 * does the same for entries that wrap a NewsEntity, but keeps the wrappers in its result.
 */
package net.dravator.mainclient.app.utils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.SaveNewEntity;

/**
 * 新闻items 文章图连显示类型
 */
public class NewsContinuousTypeUtils {

    /**
     * 条目类型 5、2、38 支持连续样式
     */
    public static boolean isContinuousType(NewsEntity newsEntity) {
        return 5 == newsEntity.getItemType() ||
                2 == newsEntity.getItemType() ||
                38 == newsEntity.getItemType();
    }

    /**
     * 为给定的新闻列表数据分配连续样式
     * 0: 单个, 1: 顶部, 2: 中间, 3: 底部
     *
     * @param needStyleItems
     */
    private static void assignContinuousShowTypes(List<NewsEntity> needStyleItems) {
        // A null or empty run leaves nothing to stamp.
        if (needStyleItems == null || needStyleItems.isEmpty()) {
            return;
        }
        if (needStyleItems.size() == 1) {
            needStyleItems.get(0).setContinuousShowType(0);
            return;
        }
        // A run of four gets 1, 2, 2, 3. A run of two gets 1 and 3 with no middle, because the
        // loop from index 1 to size-2 does not run.
        needStyleItems.get(0).setContinuousShowType(1);
        for (int i = 1; i < needStyleItems.size() - 1; i++) {
            needStyleItems.get(i).setContinuousShowType(2);
        }
        needStyleItems.get(needStyleItems.size() - 1).setContinuousShowType(3);
    }

    /**
     * 为新闻列表分配新闻条目显示类型
     *
     * @param items 传入的数据list 会被修改内部的source list
     * @param <T>
     * @return 返回处理结果后的新的list
     */
    public static <T extends MultiItemEntity> Collection<T> processNewsList(@Nullable Collection<T> items) {
        if (items != null && !items.isEmpty()) {
            // Copying first lets items be reassigned to a fresh list. The caller's collection is
            // not cleared or reordered; only its NewsEntity objects get new show types.
            List<T> source = new ArrayList<>(items);
            items = new ArrayList<>();
            List<NewsEntity> assignableContinuousShowTypes = new ArrayList<>();
            for (int i = 0; i < source.size(); i++) {
                MultiItemEntity multiItemEntity = source.get(i);
                if (multiItemEntity instanceof NewsEntity) {
                    NewsEntity newsEntity = (NewsEntity) multiItemEntity;
                    // Each item is reset to 0 first, so a type left over from an earlier pass does
                    // not carry into this one.
                    newsEntity.setContinuousShowType(0);
                    if (newsEntity.getContinuousShowType() == 0 && isContinuousType(newsEntity)) {
                        assignableContinuousShowTypes.add(newsEntity);
                    } else {
                        // The pending run is flushed before the breaking item is added, which
                        // keeps the original order: types 5, 2, 7, 38 come out as 5 (top), 2
                        // (bottom), 7, 38 (single).
                        if (!assignableContinuousShowTypes.isEmpty()) {
                            assignContinuousShowTypes(assignableContinuousShowTypes);
                            items.addAll((Collection<T>) (List<?>) assignableContinuousShowTypes);
                            assignableContinuousShowTypes.clear();
                        }
                        items.add((T) multiItemEntity);
                    }
                } else {
                    // An entry that is not a NewsEntity also ends the current run.
                    if (!assignableContinuousShowTypes.isEmpty()) {
                        assignContinuousShowTypes(assignableContinuousShowTypes);
                        items.addAll((Collection<T>) (List<?>) assignableContinuousShowTypes);
                        assignableContinuousShowTypes.clear();
                    }
                    items.add((T) multiItemEntity);
                }
                // A run that reaches the last position is appended only here; without this check
                // it would be missing from the result.
                if (i == source.size() - 1) {
                    if (!assignableContinuousShowTypes.isEmpty()) {
                        assignContinuousShowTypes(assignableContinuousShowTypes);
                        items.addAll((Collection<T>) (List<?>) assignableContinuousShowTypes);
                        assignableContinuousShowTypes.clear();
                    }
                }
            }
        }
        // Null or empty input comes back as the same reference, unchanged.
        return items;
    }

    /**
     * Show types are set on the NewsEntity inside each SaveNewEntity, while the wrappers
     * themselves go into the result. Elements of any other class are not added. Null or empty
     * input gives a new empty list rather than the argument.
     */
    public static <T> Collection<T> processSavedNewsList(@Nullable Collection<T> items) {
        if (items != null && !items.isEmpty()) {
            List<T> resultList = new ArrayList<>();
            // enabledItems and temp grow together, one entity and its wrapper per step, so a flush
            // adds wrappers in the same order their entities were stamped.
            List<NewsEntity> enabledItems = new ArrayList<>();
            List<T> temp = new ArrayList<>();
            List<T> source = new ArrayList<>(items);

            for (int i = 0; i < source.size(); i++) {
                T t = source.get(i);
                if (t instanceof SaveNewEntity) {
                    SaveNewEntity saveNewsEntity = (SaveNewEntity) t;
                    NewsEntity newsEntity = saveNewsEntity.getSaveNewsEntity();
                    newsEntity.setContinuousShowType(0);
                    if (newsEntity.getContinuousShowType() == 0 && isContinuousType(newsEntity)) {
                        enabledItems.add(newsEntity);
                        temp.add(t);
                    } else {
                        if (!enabledItems.isEmpty()) {
                            assignContinuousShowTypes(enabledItems);
                            resultList.addAll(temp);
                            enabledItems.clear();
                            temp.clear();
                        }
                        resultList.add(t);
                    }
                }
                // Flushes a run that reaches the end of the list, whatever the last element is.
                if (i == source.size() - 1) {
                    if (!enabledItems.isEmpty()) {
                        assignContinuousShowTypes(enabledItems);
                        resultList.addAll(temp);
                        enabledItems.clear();
                        temp.clear();
                    }
                }
            }
            return resultList;
        }
        return new ArrayList<>();
    }
}
