/*
 * Response wrapper for a live room. On top of BaseEntity it carries the report items, the main
 * room data, block entries and related sub-live beans. Each part is read and replaced as a whole
 * through its getter and setter.
 */
package net.dravator.mainclient.entity.live;

import java.io.Serializable;
import java.util.List;

import net.dravator.mainclient.entity.base.BaseEntity;
import net.dravator.mainclient.mvp.model.entity.live.LiveBlockEntity;

public class LiveListEntity extends BaseEntity implements Serializable {
    /**
     * Protected rather than private, so subclasses can use the item list directly without the
     * accessors.
     */
    protected List<LiveItemEntity> data;
    /**
     * Null until setData_main is called.
     */
    private LiveMainEntity data_main;
    private List<LiveBlockEntity> data_livereport;
    private List<SubRelativeLiveBean> data_sublivelist;

    public List<SubRelativeLiveBean> getData_sublivelist() {
        return data_sublivelist;
    }

    public void setData_sublivelist(List<SubRelativeLiveBean> data_sublivelist) {
        this.data_sublivelist = data_sublivelist;
    }

    /**
     * Like the other getters, returns the stored list itself, or null if it was never set.
     */
    public List<LiveBlockEntity> getData_livereport() {
        return data_livereport;
    }

    public void setData_livereport(List<LiveBlockEntity> data_livereport) {
        this.data_livereport = data_livereport;
    }

    public LiveMainEntity getData_main() {
        return data_main;
    }

    public void setData_main(LiveMainEntity data_main) {
        this.data_main = data_main;
    }

    public List<LiveItemEntity> getData() {
        return data;
    }

    /**
     * Keeps the given list reference as is, with no copy and no null check.
     */
    public void setData(List<LiveItemEntity> data) {
        this.data = data;
    }

}
