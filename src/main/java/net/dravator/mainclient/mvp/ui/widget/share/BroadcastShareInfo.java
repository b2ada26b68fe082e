/*
 * Carries an id, a news type code and a list of broadcast entities as share data. The interface
 * getters return the same fields as getNewstype and getList.
 */
package net.dravator.mainclient.mvp.ui.widget.share;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.news.BroadcastNewsEntity;

public class BroadcastShareInfo implements BaseShareInfo {
    String id;
    List<BroadcastNewsEntity> list;
    String newstype;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<BroadcastNewsEntity> getList() {
        return list;
    }

    public void setList(List<BroadcastNewsEntity> list) {
        this.list = list;
    }

    public String getNewstype() {
        return newstype;
    }

    public void setNewstype(String newstype) {
        this.newstype = newstype;
    }

    @Override
    public String getNewsType() {
        return newstype;
    }

    @Override
    public List<BroadcastNewsEntity> getNewsList() {
        return list;
    }

    @Override
    public String getMagazineDate() {
        // Always null, as is getShareUrl, so callers of this class get no magazine date or share
        // URL.
        return null;
    }

    @Override
    public String getShareUrl() {
        return null;
    }
}
