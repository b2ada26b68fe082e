/*
 * Wraps a list of SpecialAreaNewsEntity items as one multi-type list row and decides which child,
 * if any, sets the row's view type. getFirstData and getItemType both read the child at position
 * when it is in range and fall back to index 0 otherwise. getItemType also writes isMain onto the
 * child it consults, so asking for the type changes list contents.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 直播列表 多列表类型
 * isMain=1 且 newsList.size()>1 时，置顶为一个直播，其他直播为第二个列表
 * 所有直播列表  List<SpecialAreaNewsEntity> newsList
 */

public class BroadcastNewsEntity implements Serializable, MultiItemEntity,Cloneable {
    /**
     * 置顶直播，是否是一个占位置
     */
    int isMain;

    /**
     * 直播专区 置顶直播专用
     */
    List<SpecialAreaNewsEntity> newsList;

    long areaId;

    boolean isShare = false;

    String shareurl;

    String keywords;

    /**
     * Index into newsList. Out-of-range values fall back to index 0; for example, 5 with a 3-item
     * list reads item 0.
     */
    int position = 0;

    public long getAreaId() {
        return areaId;
    }

    /**
     * Returns null for a null or empty list, so callers must handle a null result.
     */
    public SpecialAreaNewsEntity getFirstData() {
        if (newsList == null || newsList.size() == 0) {
            return null;
        }

        if (position < newsList.size() && position >= 0) {
            return newsList.get(position);
        } else {
            return newsList.get(0);
        }

    }

    public int getIsMain() {
        return isMain;
    }


    /**
     * With no children, the result is 1 when isMain is 1 and 5 otherwise. With isMain 1 and two or
     * more children, the result is 503 unless isShare is set, in which case the child at position
     * decides. In any other case child 0 decides. Example: isMain 1, three children, isShare false
     * gives 503.
     */
    @Override
    public int getItemType() {
        if (newsList != null && newsList.size() > 0) {
            if (this.isMain == 1 && newsList.size() > 1) {

                if (isShare) {
                    SpecialAreaNewsEntity entity;

                    if (position < newsList.size() && position >= 0) {
                        entity = newsList.get(position);
                    } else {
                        entity = newsList.get(0);
                    }

                    // Copies the wrapper's isMain onto the child before asking its type, so the
                    // child's result can depend on that flag; the child keeps the new value
                    // afterwards.
                    entity.setIsMain(isMain);
                    return entity.getItemType();
                } else {
                    return 503;
                }

            } else {
                // Reached when isMain is not 1 or there is exactly one child; this path ignores
                // position and always uses the first child.
                SpecialAreaNewsEntity entity = newsList.get(0);
                entity.setIsMain(this.isMain);
                return entity.getItemType();
            }
        } else {
            if (this.isMain == 1) {
                return 1;
            } else {
                return 5;
            }
        }
    }

    public String getKeywords() {
        return keywords;
    }

    public List<SpecialAreaNewsEntity> getNewsList() {
        return newsList;
    }

    public int getPosition() {
        return position;
    }

    public String getShareurl() {
        return shareurl;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setNewsList(List<SpecialAreaNewsEntity> newsList) {
        this.newsList = newsList;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    /**
     * super.clone makes a shallow copy, so the clone shares the same newsList and child entities,
     * and changes through either show in both.
     */
    @Override
    public BroadcastNewsEntity clone() throws CloneNotSupportedException {

        return (BroadcastNewsEntity) super.clone();
    }
}
