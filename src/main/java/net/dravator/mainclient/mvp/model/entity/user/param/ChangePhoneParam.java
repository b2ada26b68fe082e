package net.dravator.mainclient.mvp.model.entity.user.param;

public class ChangePhoneParam {
    private int confirm;
    private String countryCode;
    private String newPhone;
    private String oldPhone;
    private String verifyCode;

    public ChangePhoneParam(android.app.Application application) {
    }

    public void setConfirm(int confirm) {
        this.confirm = confirm;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setNewPhone(String newPhone) {
        this.newPhone = newPhone;
    }

    public void setOldPhone(String oldPhone) {
        this.oldPhone = oldPhone;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
