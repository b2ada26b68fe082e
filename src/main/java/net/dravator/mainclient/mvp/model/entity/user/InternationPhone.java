/*
 * One country or region dialing entry for a list indexed by pinyin. getTarget supplies the name as
 * the text to sort and group on, and isNeedToPinyin tells the base class whether there is a name
 * to convert. code is only read back.
 */
package net.dravator.mainclient.mvp.model.entity.user;

import java.io.Serializable;

import app.indexable.BasePinyinEntity;

public class InternationPhone extends BasePinyinEntity implements Serializable {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    /**
     * 按国家/地区名的拼音排序和分组
     */
    @Override
    public String getTarget() {
        return name;
    }

    @Override
    public boolean isNeedToPinyin() {
        // A null or empty name returns false, so such entries are not converted and getTarget
        // never hands on a missing name for conversion.
        return name != null && !name.isEmpty();
    }
}
