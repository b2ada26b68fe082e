/*
 * Declares the steps for giving pinyin-based entities their pinyin and index tags, sorting them
 * and collecting the distinct tags; each returns the processor so calls chain.
 */
package net.dravator.mainclient.mvp.tools.listIndex.IndexBar.helper;

import app.indexable.BasePinyinEntity;

import java.util.List;

public interface IndexProcessor {
    IndexProcessor assignIndexTags(List<? extends BasePinyinEntity> entities);

    //对list按拼音原地排序
    IndexProcessor sortByPinyin(List<? extends BasePinyinEntity> entities);

    IndexProcessor collectIndexTags(List<? extends BasePinyinEntity> entities, List<String> target);

    IndexProcessor assignPinyin(List<? extends BasePinyinEntity> entities);
}
