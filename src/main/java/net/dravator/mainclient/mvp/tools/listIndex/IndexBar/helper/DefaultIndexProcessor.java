/*
 * Builds pinyin-based index tags for entity lists and orders the lists by them. assignPinyin turns
 * each flagged entity's target text into uppercase pinyin. assignIndexTags reads the first letter
 * of that pinyin as a tag. sortByPinyin runs those two in that order and then sorts the list in
 * place, and collectIndexTags gathers the distinct tags. Entities whose isNeedToPinyin flag is
 * false are skipped by the first two steps and placed ahead of all others by the sort. Every
 * method returns this, so calls can be chained.
 */
package net.dravator.mainclient.mvp.tools.listIndex.IndexBar.helper;

import app.indexable.BasePinyinEntity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DefaultIndexProcessor implements IndexProcessor {

    @Override
    public IndexProcessor assignIndexTags(List<? extends BasePinyinEntity> entities) {
        if (entities != null && !entities.isEmpty()) {
            int size = entities.size();

            for (int i = 0; i < size; i++) {
                BasePinyinEntity entity = entities.get(i);

                // Reads the pinyin set by assignPinyin, so that must run first; unflagged entities
                // keep whatever tag they already had.
                if (entity.isNeedToPinyin()) {
                    String indexTag = entity.getBaseIndexPinyin().toString().substring(0, 1);

                    // Only an uppercase letter A to Z becomes a tag: pinyin "ZHANGSAN" gives "Z",
                    // while a first character such as '1' gives "#".
                    if (indexTag.matches("[A-Z]")) {
                        entity.setBaseIndexTag(indexTag);
                    } else {
                        entity.setBaseIndexTag("#");
                    }
                }
            }
        }

        return this;
    }

    @Override
    public IndexProcessor sortByPinyin(List<? extends BasePinyinEntity> entities) {
        if (entities != null && !entities.isEmpty()) {
            // 先填充拼音和分组
            assignPinyin(entities);
            assignIndexTags(entities);
            // Collections.sort is stable, so unflagged entities, which compare equal to one
            // another, keep their original relative order at the head of the list.
            Collections.sort(entities, new Comparator<BasePinyinEntity>() {
                @Override
                public int compare(BasePinyinEntity lhs, BasePinyinEntity rhs) {
                    // Entities not flagged for pinyin compare as equal to each other and sort first.
                    if (lhs.isNeedToPinyin() == false) {
                        return rhs.isNeedToPinyin() == false ? 0 : -1;
                    }
                    if (rhs.isNeedToPinyin() == false) {
                        return 1;
                    }
                    //  #号永远排在字母后面
                    if (lhs.getBaseIndexTag().equals("#") && !rhs.getBaseIndexTag().equals("#")) {
                        return 1;
                    } else if (rhs.getBaseIndexTag().equals("#") && !lhs.getBaseIndexTag().equals("#")) {
                        return -1;
                    }
                    // Here both tags are letters or both are "#", so plain string order of the
                    // full pinyin decides, e.g. "LI" before "LIU" before "WANG".
                    return lhs.getBaseIndexPinyin().compareTo(rhs.getBaseIndexPinyin());
                }
            });
        }

        return this;
    }

    @Override
    public IndexProcessor collectIndexTags(List<? extends BasePinyinEntity> entities, List<String> target) {
        if (entities != null && !entities.isEmpty()) {
            for (int i = 0, size = entities.size(); i < size; i++) {
                String tag = entities.get(i).getBaseIndexTag();

                // Keeps first-seen order and skips duplicates, including tags already in target,
                // so the same target list can be filled across several calls.
                if (!target.contains(tag)) {
                    target.add(tag);
                }
            }
        }

        return this;
    }

    @Override
    public IndexProcessor assignPinyin(List<? extends BasePinyinEntity> entities) {
        if (entities != null && !entities.isEmpty()) {
            int size = entities.size();

            for (int i = 0; i < size; i++) {
                BasePinyinEntity entity = entities.get(i);
                StringBuilder sb = new StringBuilder();

                if (entity.isNeedToPinyin()) {
                    String target = entity.getTarget();

                    for (int j = 0, len = target.length(); j < len; j++) {
                        // Each character's pinyin is uppercased and appended without separators,
                        // so "张三" becomes "ZHANGSAN".
                        sb.append(com.github.promeg.pinyinhelper.Pinyin.toPinyin(target.charAt(j)).toUpperCase());
                    }

                    entity.setBaseIndexPinyin(sb.toString());
                }
            }
        }

        return this;
    }
}
