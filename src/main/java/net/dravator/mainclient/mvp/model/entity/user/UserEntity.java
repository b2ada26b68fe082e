/*
 * Serializable record of an account: identity, token, profile fields, and binding and registration
 * flags. Most fields have getters. Setters exist only for account, token, head image, signature,
 * birthday, nickname, sex, registration, binding flag and country code, so the other fields keep
 * whatever deserialization put in them. It has two user ids: a private long userId with a getter
 * and a public String userID with no accessor.
 */
package net.dravator.mainclient.mvp.model.entity.user;

import java.io.Serializable;

public class UserEntity implements Serializable {
    private String account;
    private int bindingStatus;
    private int enableProvider;
    private String enterYouth;
    private String headimage;
    /**
     * Stored as an int, not a boolean; UserinfoEntity has the same field.
     */
    private int isRegister;
    private String token;
    private long userId;
    private String userName;
    private String userSignature;
    private String userbirthday;
    private String usernick;
    private String usersex;
    private String userstatus;
    private String usertype;
    /**
     * Boolean binding flag, kept apart from the int bindingStatus and bindingFlag fields.
     */
    private boolean alreadyBind;
    /**
     * Write-only: setBindingFlag sets it, but no getter reads it back; countryCode is the same.
     */
    private int bindingFlag;
    private String countryCode;
    /**
     * Public field read and written directly; independent of the long userId, so setting one never
     * updates the other.
     */
    public String userID;

    public String getAccount() {
        return account;
    }

    public int getBindingStatus() {
        return bindingStatus;
    }

    public int getEnableProvider() {
        return enableProvider;
    }

    public String getEnterYouth() {
        return enterYouth;
    }

    public String getHeadimage() {
        return headimage;
    }

    public int getIsRegister() {
        return isRegister;
    }

    public String getToken() {
        return token;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSignature() {
        return userSignature;
    }

    public String getUserbirthday() {
        return userbirthday;
    }

    public String getUsernick() {
        return usernick;
    }

    public String getUsersex() {
        return usersex;
    }

    public String getUserstatus() {
        return userstatus;
    }

    public String getUsertype() {
        return usertype;
    }

    public boolean isAlreadyBind() {
        return alreadyBind;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setBindingFlag(int bindingFlag) {
        this.bindingFlag = bindingFlag;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public void setIsRegister(int isRegister) {
        this.isRegister = isRegister;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserSignature(String userSignature) {
        this.userSignature = userSignature;
    }

    public void setUserbirthday(String userbirthday) {
        this.userbirthday = userbirthday;
    }

    public void setUsernick(String usernick) {
        this.usernick = usernick;
    }

    public void setUsersex(String usersex) {
        this.usersex = usersex;
    }
}
