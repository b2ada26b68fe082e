package net.dravator.mainclient.mvp.model.entity.news;

public class VideoColumnEntity {
    private zzmark.M227 columnId;
    private zzmark.M228 columnType;

    public zzmark.M227 getColumnId() {
        return columnId;
    }

    public zzmark.M228 getColumnType() {
        return columnType;
    }
}
