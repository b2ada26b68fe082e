/*
 * Holder for a single order info string, read and written through a getter and setter.
 */
package net.dravator.mainclient.mvp.model.entity.user.pay;

public class AliPayOrderInfo {
    String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
