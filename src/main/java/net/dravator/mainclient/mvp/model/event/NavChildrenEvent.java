/*
 * Holds two NavChildEntity lists, all children and the visible ones, plus an expanded flag that
 * starts false.
 */
package net.dravator.mainclient.mvp.model.event;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;

public class NavChildrenEvent {

    /**
     * Both lists start null and are set independently; calling one setter does not touch the other
     * list.
     */
    private List<NavChildEntity> allChildren;
    private List<NavChildEntity> visibleChildren;

    /**
     * No code here derives the visible list from this flag.
     */
    private boolean expanded = false;

    public List<NavChildEntity> getVisibleChildren() {
        return visibleChildren;
    }

    public List<NavChildEntity> getAllChildren() {
        return allChildren;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setVisibleChildren(List<NavChildEntity> visibleChildren) {
        this.visibleChildren = visibleChildren;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setAllChildren(List<NavChildEntity> allChildren) {
        this.allChildren = allChildren;
    }
}
