/*
 * Carries a user's bookings as two lists, the OrderEntity items and their OrderTag tags. The
 * accessors for the first list are named orderlist although the field is orderLatticeList, and
 * both lists stay null until set.
 */
package net.dravator.mainclient.mvp.model.entity.user;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;

/**
 * Description: 我的预订类
 */
public class MyOrderEntity {

    private List<OrderEntity> orderLatticeList;
    private List<OrderTag> taglist;

    public List<OrderEntity> getOrderlist() {
        return orderLatticeList;
    }

    public List<OrderTag> getTaglist() {
        return taglist;
    }

    public void setOrderlist(List<OrderEntity> orderLatticeList) {
        this.orderLatticeList = orderLatticeList;
    }

    public void setTaglist(List<OrderTag> taglist) {
        this.taglist = taglist;
    }

}
