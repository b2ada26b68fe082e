/*
 * Column record pairing a numeric column id and name with the list of NewsEntity items under it,
 * exposed through getters and setters; the explicit no-argument constructor allows creation with
 * every field at its default.
 */
package net.dravator.mainclient.mvp.model.entity.video;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;

public class FilmColumnEntity {
    private long columnId;
    private String columnName;
    private List<NewsEntity> videoList;

    public FilmColumnEntity() {
    }

    public long getColumnId() {
        return columnId;
    }

    public void setColumnId(long columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public List<NewsEntity> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<NewsEntity> videoList) {
        this.videoList = videoList;
    }
}
