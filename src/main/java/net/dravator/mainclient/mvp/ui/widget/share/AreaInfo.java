/*
 * Holds one special area's id, keywords, main flag and news list, and can turn the area into a
 * single news entity. getParseInfo takes the first news entity and writes the area's id, keywords
 * and main flag onto it before returning it.
 */
package net.dravator.mainclient.mvp.ui.widget.share;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.news.SpecialAreaNewsEntity;

public class AreaInfo {
    long areaId;
    String keywords;
    int isMain;
    List<SpecialAreaNewsEntity> newsList;

    public long getAreaId() {
        return areaId;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public int getIsMain() {
        return isMain;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }

    public List<SpecialAreaNewsEntity> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<SpecialAreaNewsEntity> newsList) {
        this.newsList = newsList;
    }

    /**
     * Returns null when newsList is null or empty. The setters act on the element the list holds,
     * so that first entity stays changed inside newsList after the call.
     */
    public SpecialAreaNewsEntity getParseInfo() {
        if (newsList != null && newsList.size() > 0) {
            SpecialAreaNewsEntity special = newsList.get(0);
            special.setAreaId(this.areaId);
            special.setKeywords(keywords);
            special.setIsMain(isMain);
            return special;
        }
        return null;
    }
}
