/*
 * Plain holder for the eight string fields of a Wx app payment request, from app id and nonce
 * through signature, prepay id, timestamp and package, with a getter and setter for each and no
 * validation.
 */
package net.dravator.mainclient.mvp.model.entity.user.pay;

public class WxPayOrderInfo {
    String appId;
    String nonceStr;
    String partnerid;
    /**
     * Stored separately from H5OrderInfo's payMethod; nothing here links or compares the two
     * values.
     */
    String payMethod;
    String paySign;
    String prepayid;
    /**
     * Kept as a string rather than a number, so no parsing or range check happens here.
     */
    String timeStamp;
    String wxPackage;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getWxPackage() {
        return wxPackage;
    }

    public void setWxPackage(String wxPackage) {
        this.wxPackage = wxPackage;
    }

}
