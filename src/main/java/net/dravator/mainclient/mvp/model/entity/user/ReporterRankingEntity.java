/*
 * Holds one row of a reporter ranking: profile data, follow and support counts, a popularity score
 * and a share link, as plain fields behind getters and setters with no checks. The int fields
 * default to 0 and the Strings to null until set.
 */
package net.dravator.mainclient.mvp.model.entity.user;

public class ReporterRankingEntity {


    private String uiSignature;
    private String uiName;
    private int userId;
    private int uiUserStatus;
    /**
     * A flag stored as an int rather than a boolean; its accessors are getIsSupport/setIsSupport,
     * and the meaning of each value is left to callers.
     */
    private int isSupport;
    /**
     * Held as a long, unlike the int counts, so values above Integer.MAX_VALUE (2,147,483,647) fit
     * without overflow.
     */
    private long popularity;
    private int receiveScore;
    private int supportNum;
    private int docNum;
    private int attentionNum;
    private int followerNum;
    private String uiHeadImage;

    public String getUiSignature() {
        return uiSignature;
    }

    public void setUiSignature(String uiSignature) {
        this.uiSignature = uiSignature;
    }

    public String getUiName() {
        return uiName;
    }

    public void setUiName(String uiName) {
        this.uiName = uiName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUiUserStatus() {
        return uiUserStatus;
    }

    public void setUiUserStatus(int uiUserStatus) {
        this.uiUserStatus = uiUserStatus;
    }

    public long getPopularity() {
        return popularity;
    }

    public void setPopularity(long popularity) {
        this.popularity = popularity;
    }

    public int getReceiveScore() {
        return receiveScore;
    }

    public void setReceiveScore(int receiveScore) {
        this.receiveScore = receiveScore;
    }

    public int getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(int supportNum) {
        this.supportNum = supportNum;
    }

    public int getDocNum() {
        return docNum;
    }

    public void setDocNum(int docNum) {
        this.docNum = docNum;
    }

    public int getAttentionNum() {
        return attentionNum;
    }

    public void setAttentionNum(int attentionNum) {
        this.attentionNum = attentionNum;
    }

    public int getFollowerNum() {
        return followerNum;
    }

    public void setFollowerNum(int followerNum) {
        this.followerNum = followerNum;
    }

    public String getUiHeadImage() {
        return uiHeadImage;
    }

    public void setUiHeadImage(String uiHeadImage) {
        this.uiHeadImage = uiHeadImage;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    /**
     * uiFree, states and shareurl are declared at the bottom of the class. Java lets methods use
     * fields declared later, so these accessors compile and read 0, 0 and null until set.
     */
    public int getUiFree() {
        return uiFree;
    }

    public void setUiFree(int uiFree) {
        this.uiFree = uiFree;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    private int uiFree;
    private int states;
    private String shareurl;
}
