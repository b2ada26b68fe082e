package net.dravator.mainclient.entity;

/**
 * A third-party account the user logged in with: its key (uid), nickname, head picture and the account kind ("3002" ...).
 */
public class ThirdloggingEntity {

    private String publickey;
    private String nickname;
    private String headimage;
    private String usertype;

    public String getPublickey() {
        return publickey;
    }

    public void setPublickey(String publickey) {
        this.publickey = publickey;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }
}
