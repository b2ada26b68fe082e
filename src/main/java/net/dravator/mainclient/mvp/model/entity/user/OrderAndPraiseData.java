/*
 * Groups five Sets of String ids that a user has acted on, such as supported news or booked live
 * sessions. A membership check tells whether an id is among them, and repeated ids collapse to
 * one. Setters keep the Set reference they receive and getters return that same reference, so
 * changes made through either are seen by every holder. Each Set is null until set.
 */
package net.dravator.mainclient.mvp.model.entity.user;

import java.util.Set;

public class OrderAndPraiseData {
    private Set<String> supportNewsIds;
    private Set<String> orderLiveIds;
    private Set<String> followColumnIds;
    private Set<String> collectZoneIds;
    private Set<String> supportCommentIds;

    public Set<String> getCollectZoneIds() {
        return collectZoneIds;
    }

    public Set<String> getFollowColumnIds() {
        return followColumnIds;
    }

    public Set<String> getOrderLiveIds() {
        return orderLiveIds;
    }

    public Set<String> getSupportCommentIds() {
        return supportCommentIds;
    }

    public Set<String> getSupportNewsIds() {
        return supportNewsIds;
    }

    public void setCollectZoneIds(Set<String> collectZoneIds) {
        this.collectZoneIds = collectZoneIds;
    }

    public void setFollowColumnIds(Set<String> followColumnIds) {
        this.followColumnIds = followColumnIds;
    }

    public void setOrderLiveIds(Set<String> orderLiveIds) {
        this.orderLiveIds = orderLiveIds;
    }

    public void setSupportCommentIds(Set<String> supportCommentIds) {
        this.supportCommentIds = supportCommentIds;
    }

    public void setSupportNewsIds(Set<String> supportNewsIds) {
        this.supportNewsIds = supportNewsIds;
    }
}
