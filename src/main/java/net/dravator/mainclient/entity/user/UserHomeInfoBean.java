/*
 * Holds a user's home-page data: id, name, signature, head image, user type, follow state, three
 * counts, an activity flag and a share URL. Values are stored and returned unchanged. The int
 * fields read as 0 and the strings as null until set.
 */
package net.dravator.mainclient.entity.user;

public class UserHomeInfoBean {
	/**
	 * Codes for the states field. TYPE_ATTENTION_NO equals the default 0, so a bean whose states
	 * was never set reads as not followed.
	 */
	public static final int TYPE_ATTENTION_NO = 0;
	public static final int TYPE_ATTENTION_YES = 1;
	private int userId;
	private String uiName;//用户名
	private String uiSignature;//个人签名
	private String uiHeadImage;//头像
	private int uiUserStatus;//用户类型
	private int states;// 是否关注 0 未关注 1已关注
	/**
	 * The three counts are plain ints with no checks, so any value set is returned exactly as
	 * given.
	 */
	private int docNum;// 新闻数量
	private int attentionNum;// 关注数量
	private int followerNum;// 粉丝数量
	private int uiFree;// 是否为活动发起人
	private String shareurl;
	
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public String getUiName() {
		return uiName;
	}
	public void setUiName(String uiName) {
		this.uiName = uiName;
	}
	public String getUiSignature() {
		return uiSignature;
	}
	public void setUiSignature(String uiSignature) {
		this.uiSignature = uiSignature;
	}
	public String getUiHeadImage() {
		return uiHeadImage;
	}
	public void setUiHeadImage(String uiHeadImage) {
		this.uiHeadImage = uiHeadImage;
	}
	public int getUiUserStatus() {
		return uiUserStatus;
	}
	public void setUiUserStatus(int uiUserStatus) {
		this.uiUserStatus = uiUserStatus;
	}
	/**
	 * Returns the raw follow code. A value other than 0 or 1 is returned as is.
	 */
	public int getStates() {
		return states;
	}
	public void setStates(int states) {
		this.states = states;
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
	public int getUiFree() {
		return uiFree;
	}
	public void setUiFree(int uiFree) {
		this.uiFree = uiFree;
	}
	public String getShareurl() {
		return shareurl;
	}
	public void setShareurl(String shareurl) {
		this.shareurl = shareurl;
	}
}
