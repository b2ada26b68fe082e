package net.dravator.mainclient.mvp.model.entity.knowledge;

public class Book {
    private zzmark.M147 author;
    private zzmark.M148 cover;
    private zzmark.M149 createTime;
    private zzmark.M150 id;
    private zzmark.M151 itemType;
    private zzmark.M152 keyWord;
    private zzmark.M153 linkedUrl;
    private zzmark.M154 summary;
    private zzmark.M155 title;
    private zzmark.M156 titleColor;
    private zzmark.M157 type;

    public zzmark.M147 getAuthor() {
        return author;
    }

    public zzmark.M148 getCover() {
        return cover;
    }

    public zzmark.M149 getCreateTime() {
        return createTime;
    }

    public zzmark.M150 getId() {
        return id;
    }

    public zzmark.M151 getItemType() {
        return itemType;
    }

    public zzmark.M152 getKeyWord() {
        return keyWord;
    }

    public zzmark.M153 getLinkedUrl() {
        return linkedUrl;
    }

    public zzmark.M154 getSummary() {
        return summary;
    }

    public zzmark.M155 getTitle() {
        return title;
    }

    public zzmark.M156 getTitleColor() {
        return titleColor;
    }

    public zzmark.M157 getType() {
        return type;
    }
}
