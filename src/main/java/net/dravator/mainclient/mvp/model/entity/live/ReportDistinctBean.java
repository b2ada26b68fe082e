/*
 * Carries two lists of live items side by side, a new list and a combined de-duplicated list, as a
 * single value. Both start as empty ArrayLists, so a no-argument instance never returns null from
 * its getters. The two-argument constructor and the setters store whatever references they are
 * given, null included.
 */
package net.dravator.mainclient.mvp.model.entity.live;

import java.util.ArrayList;
import java.util.List;

public class ReportDistinctBean {
    List<LiveItemEntity> newList =new ArrayList<>();
    List<LiveItemEntity> combineDistinctList =new ArrayList<>();

    public ReportDistinctBean() {
    }

    public List<LiveItemEntity> getCombineDistinctList() {
        return combineDistinctList;
    }

    public List<LiveItemEntity> getNewList() {
        return newList;
    }

    public void setCombineDistinctList(List<LiveItemEntity> combineDistinctList) {
        this.combineDistinctList = combineDistinctList;
    }

    public void setNewList(List<LiveItemEntity> newList) {
        this.newList = newList;
    }

    /**
     * Stores the two references as given. Later changes made through the caller's lists show
     * through these getters.
     */
    public ReportDistinctBean(List<LiveItemEntity> newList, List<LiveItemEntity> combineDistinctList) {
        this.newList = newList;
        this.combineDistinctList = combineDistinctList;
    }
}
