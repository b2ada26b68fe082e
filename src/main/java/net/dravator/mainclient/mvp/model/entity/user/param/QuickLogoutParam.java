package net.dravator.mainclient.mvp.model.entity.user.param;

public class QuickLogoutParam {
    private String countryCode;
    private String phone;
    private String verifyCode;

    public QuickLogoutParam(android.app.Application application) {
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
