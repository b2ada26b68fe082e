package net.dravator.mainclient.mvp.model.entity.user.param;

public class QuickLoginParam {
    private String account;
    private String appKey;
    private String countryCode;
    private String verifyCode;

    public QuickLoginParam(android.app.Application application) {
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
