/*
 * Holds a user's question and reply counts, name, head image and sex, plus the two xinyuanInit
 * values. The int counts default to 0 and the Strings to null.
 */
package net.dravator.mainclient.mvp.model.entity.user;

/**
 * 我的提问、回复数量、信源不足数量实体类
 */
public class UserAskReplyNumEntity {
    /**
     * xinyuanInit : 0：不需要删除信源积分，1：需要删除信源积分
     * xinyuanInitState : 是否显示信源积分不足 0:不显示1:显示(内容不足的)  2：显示(内容超标的)
     */

    private int askMeNum;
    /**
     * askMeNum and myAskReplyNum are separate counts; nothing here derives one from the other.
     */
    private int myAskReplyNum;
    private String uiHeadImage;
    private String uiName;
    private String userSex;
    /**
     * The field is xinyuanInitNum, but its accessors are getXinyuanInit/setXinyuanInit, which
     * match the key named in the comment above.
     */
    private int xinyuanInitNum;
    private int xinyuanInitState;

    public int getAskMeNum() {
        return askMeNum;
    }

    public void setAskMeNum(int askMeNum) {
        this.askMeNum = askMeNum;
    }

    public int getMyAskReplyNum() {
        return myAskReplyNum;
    }

    public void setMyAskReplyNum(int myAskReplyNum) {
        this.myAskReplyNum = myAskReplyNum;
    }

    public String getUiHeadImage() {
        return uiHeadImage;
    }

    public void setUiHeadImage(String uiHeadImage) {
        this.uiHeadImage = uiHeadImage;
    }

    public String getUiName() {
        return uiName;
    }

    public void setUiName(String uiName) {
        this.uiName = uiName;
    }

    /**
     * The accessors are spelled getUsersex/setUsersex while the field is userSex; the value passes
     * through unchanged.
     */
    public String getUsersex() {
        return userSex;
    }

    public void setUsersex(String usersex) {
        this.userSex = usersex;
    }

    public int getXinyuanInit() {
        return xinyuanInitNum;
    }

    public void setXinyuanInit(int xinyuanInitNum) {
        this.xinyuanInitNum = xinyuanInitNum;
    }

    public int getXinyuanInitState() {
        return xinyuanInitState;
    }

    public void setXinyuanInitState(int xinyuanInitState) {
        this.xinyuanInitState = xinyuanInitState;
    }
}
