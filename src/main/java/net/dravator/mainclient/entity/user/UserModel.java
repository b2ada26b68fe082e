/*
 * Holds one user's profile. Identity fields (id, account, name, e-mail, type and status) have
 * getters only, while nickname, head picture, signature, birthday and sex can be changed through
 * setters, so local edits can touch only those five.
 */
package net.dravator.mainclient.entity.user;

import java.io.Serializable;

/**
 * The logged-in user as the server answers it on login and profile requests. usersex is -1 while
 * unset, 0 or 1 otherwise; usertype and userstatus are server codes (e.g. "3001").
 */
public class UserModel implements Serializable {

    /**
     * userId is an int, so it reads 0 when never assigned.
     */
    private int userId;
    private String account;
    private String userName;
    private String usernick;
    private String headimage;
    private String userSignature;
    /**
     * The birthday is a String stored as given; no date format is enforced here.
     */
    private String userbirthday;
    /**
     * The -1 initializer keeps the unset case apart from 0, which an int field would hold by
     * default; setUsersex stores any int without checking it.
     */
    private int usersex = -1;
    private String useremail;
    private String usertype;
    private String userstatus;

    public int getUserId() {
        return userId;
    }

    public String getAccount() {
        return account;
    }

    public String getUserName() {
        return userName;
    }

    public String getUsernick() {
        return usernick;
    }

    public void setUsernick(String usernick) {
        this.usernick = usernick;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getUserSignature() {
        return userSignature;
    }

    public void setUserSignature(String userSignature) {
        this.userSignature = userSignature;
    }

    public String getUserbirthday() {
        return userbirthday;
    }

    public void setUserbirthday(String userbirthday) {
        this.userbirthday = userbirthday;
    }

    public int getUsersex() {
        return usersex;
    }

    public void setUsersex(int usersex) {
        this.usersex = usersex;
    }

    public String getUseremail() {
        return useremail;
    }

    public String getUsertype() {
        return usertype;
    }

    public String getUserstatus() {
        return userstatus;
    }
}
