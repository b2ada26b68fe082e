package net.dravator.mainclient.entity.user;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

/**
 * Parameters of logging in with a third-party account (user/regThird): its public key (open id), nickname, head picture and the login kind (LoginType).
 */
public class ThirdloggingEntity extends BaseRequestParamters {

    public ThirdloggingEntity(String actionUrl) {
        super(actionUrl);
    }

    private String publickey;
    private String nickname;
    private String headimage;
    private String userstatus;

    public void setPublickey(String publickey) {
        this.publickey = publickey;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getUserstatus() {
        return userstatus;
    }

    public void setUserstatus(String userstatus) {
        this.userstatus = userstatus;
    }
}
