/*
 * Wraps a NewsEntity together with a flag recording whether the user selected it. This lets a
 * multi-item list adapter show saved news along with its selection state.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SaveNewEntity implements MultiItemEntity {

    private boolean isSelectByUser;

    private NewsEntity saveNewsEntity;

    public SaveNewEntity(boolean isSelectByUser, NewsEntity saveNewsEntity) {
        this.isSelectByUser = isSelectByUser;
        this.saveNewsEntity = saveNewsEntity;
    }

    /**
     * Delegates to the wrapped entity, so saveNewsEntity must be non-null before the adapter asks
     * for the item type.
     */
    @Override
    public int getItemType() {
        return saveNewsEntity.getItemType();
    }

    public NewsEntity getSaveNewsEntity() {
        return saveNewsEntity;
    }

    public boolean isSelectByUser() {
        return isSelectByUser;
    }

    public void setSaveNewsEntity(NewsEntity saveNewsEntity) {
        this.saveNewsEntity = saveNewsEntity;
    }

    public void setSelectByUser(boolean selectByUser) {
        isSelectByUser = selectByUser;
    }
}
