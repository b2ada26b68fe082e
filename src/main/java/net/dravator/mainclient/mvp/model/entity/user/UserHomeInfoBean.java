/*
 * A plain mutable holder for one user's home-page profile: follow, follower, like and post counts,
 * received score, popularity, name, signature, avatar, status values and share image and link.
 * Every field has a public getter and setter, and no setter checks or converts its input, so what
 * is stored is returned unchanged. Numeric fields start at 0 and string fields at null until set.
 */
package net.dravator.mainclient.mvp.model.entity.user;

public class UserHomeInfoBean {

    public static final int TYPE_ATTENTION_NO = 0;//取消订阅
    public static final int TYPE_ATTENTION_YES = 1;//订阅

    private int attentionNum;//关注人数

    /**
     * popularity is the only long counter; the other counts are int, so a value above 2147483647
     * fits here but not in them.
     */
    private long popularity;//	人气值

    /**
     * uiFree, states and uiUserStatus are raw ints stored as given; this class attaches no meaning
     * or range to them.
     */
    private int uiFree;

    private String uiSignature;//签名

    private int followerNum;//粉丝数量

    private int supportNum;//	点赞数量

    private int receiveScore;//收到的稿费积分

    private String uiName;

    private int uiUserStatus;

    private int states;

    private String uiHeadImage;//	用户头像

    private int docNum;//发稿数量

    /**
     * userId is an int here, while several param classes carry user ids as long; passing it to
     * them widens implicitly, but going back needs a cast that can drop high bits.
     */
    private int userId;//用户id

    /**
     * isSupport is an int, not a boolean, so getIsSupport returns the stored number rather than a
     * true or false test.
     */
    private int isSupport;//是否已经赞过

    private String shareImage;//分享图片

    private String shareurl;//分享的地址

    public int getAttentionNum() {
        return attentionNum;
    }

    public int getDocNum() {
        return docNum;
    }

    public int getFollowerNum() {
        return followerNum;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public long getPopularity() {
        return popularity;
    }

    public int getReceiveScore() {
        return receiveScore;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareurl() {
        return shareurl;
    }

    public int getStates() {
        return states;
    }

    public int getSupportNum() {
        return supportNum;
    }

    public int getUiFree() {
        return uiFree;
    }

    public String getUiHeadImage() {
        return uiHeadImage;
    }

    public String getUiName() {
        return uiName;
    }

    public String getUiSignature() {
        return uiSignature;
    }

    public int getUiUserStatus() {
        return uiUserStatus;
    }

    public int getUserId() {
        return userId;
    }

    public void setAttentionNum(int attentionNum) {
        this.attentionNum = attentionNum;
    }

    public void setDocNum(int docNum) {
        this.docNum = docNum;
    }

    public void setFollowerNum(int followerNum) {
        this.followerNum = followerNum;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public void setPopularity(long popularity) {
        this.popularity = popularity;
    }

    public void setReceiveScore(int receiveScore) {
        this.receiveScore = receiveScore;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public void setSupportNum(int supportNum) {
        this.supportNum = supportNum;
    }

    public void setUiFree(int uiFree) {
        this.uiFree = uiFree;
    }

    public void setUiHeadImage(String uiHeadImage) {
        this.uiHeadImage = uiHeadImage;
    }

    public void setUiName(String uiName) {
        this.uiName = uiName;
    }

    public void setUiSignature(String uiSignature) {
        this.uiSignature = uiSignature;
    }

    public void setUiUserStatus(int uiUserStatus) {
        this.uiUserStatus = uiUserStatus;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
