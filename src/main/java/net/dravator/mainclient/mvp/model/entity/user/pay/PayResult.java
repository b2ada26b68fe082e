/*
 * Plain holder pairing an action string with a payment order number, each read and written through
 * its own getter and setter.
 */
package net.dravator.mainclient.mvp.model.entity.user.pay;

public class PayResult {
    String action;
    String payOrderNo;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }
}
