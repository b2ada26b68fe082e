package net.dravator.mainclient.mvp.model.entity.user;

public class ExchangeRecord {
    private zzmark.M283 content;
    private zzmark.M284 createTime;
    private zzmark.M285 score;
    private zzmark.M286 typeDesc;

    public zzmark.M283 getContent() {
        return content;
    }

    public zzmark.M284 getCreateTime() {
        return createTime;
    }

    public zzmark.M285 getScore() {
        return score;
    }

    public zzmark.M286 getTypeDesc() {
        return typeDesc;
    }
}
