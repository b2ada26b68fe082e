/*
 * Order description with a type, a payment method string and a nested PayParams block; isAliPay
 * and isWxPay classify the method by exact string match, and PayParams carries an AliPayOrderInfo,
 * a WxPayOrderInfo and an order number.
 */
package net.dravator.mainclient.mvp.model.entity.user.pay;

public class H5OrderInfo {
    String type;
    String payMethod;
    PayParams payParams;

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public PayParams getPayParams() {
        return payParams;
    }

    public void setPayParams(PayParams payParams) {
        this.payParams = payParams;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * True only for the exact, case-sensitive value ALIPAY_APP; a null payMethod yields false
     * instead of throwing, and isWxPay below follows the same rule for WXPAY_APP.
     */
    public boolean isAliPay() {
        return payMethod != null && payMethod.equals("ALIPAY_APP");
    }

    public boolean isWxPay() {
        return payMethod != null && payMethod.equals("WXPAY_APP");
    }


    /**
     * Holds the AliPayOrderInfo and WxPayOrderInfo objects side by side; nothing here ties which
     * one is set to the outer payMethod.
     */
    public static class PayParams {
        AliPayOrderInfo alipayAppPayParam;
        WxPayOrderInfo wxAppPayParam;
        String payOrderNo;

        public AliPayOrderInfo getAlipayAppPayParam() {
            return alipayAppPayParam;
        }

        public void setAlipayAppPayParam(AliPayOrderInfo alipayAppPayParam) {
            this.alipayAppPayParam = alipayAppPayParam;
        }

        public String getPayOrderNo() {
            return payOrderNo;
        }

        public void setPayOrderNo(String payOrderNo) {
            this.payOrderNo = payOrderNo;
        }

        public WxPayOrderInfo getWxAppPayParam() {
            return wxAppPayParam;
        }

        public void setWxAppPayParam(WxPayOrderInfo wxAppPayParam) {
            this.wxAppPayParam = wxAppPayParam;
        }
    }
}
