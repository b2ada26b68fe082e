package app.indexable;

public class BasePinyinEntity {
    private String baseIndexPinyin;
    private String baseIndexTag;
    private zzmark.M0 target;
    private boolean needToPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public zzmark.M0 getTarget() {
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
