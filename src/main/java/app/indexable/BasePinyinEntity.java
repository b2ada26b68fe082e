/*
 * Plain holder of index data. Only the pinyin and tag have setters, so target and needToPinyin can
 * only be read and start as null and false.
 */
package app.indexable;

public class BasePinyinEntity {
    private String baseIndexPinyin;
    private String baseIndexTag;
    private String target;
    private boolean needToPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public String getTarget() {
        return target;
    }

    public boolean isNeedToPinyin() {
        return needToPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }
}
