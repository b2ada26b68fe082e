package net.dravator.mainclient.mvp.model.entity.user;

public class UserEntity {
    private String account;
    private zzmark.M305 bindingStatus;
    private zzmark.M306 enableProvider;
    private zzmark.M307 enterYouth;
    private String headimage;
    private int isRegister;
    private String token;
    private zzmark.M308 userId;
    private zzmark.M309 userName;
    private String userSignature;
    private String userbirthday;
    private String usernick;
    private String usersex;
    private zzmark.M310 userstatus;
    private zzmark.M311 usertype;
    private boolean alreadyBind;
    private int bindingFlag;
    private String countryCode;
    public zzmark.M312 userID;

    public String getAccount() {
        return account;
    }

    public zzmark.M305 getBindingStatus() {
        return bindingStatus;
    }

    public zzmark.M306 getEnableProvider() {
        return enableProvider;
    }

    public zzmark.M307 getEnterYouth() {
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

    public zzmark.M308 getUserId() {
        return userId;
    }

    public zzmark.M309 getUserName() {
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

    public zzmark.M310 getUserstatus() {
        return userstatus;
    }

    public zzmark.M311 getUsertype() {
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
