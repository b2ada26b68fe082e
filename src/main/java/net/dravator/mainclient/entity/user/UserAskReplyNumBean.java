/*
 * Holds two int counts that are both 0 until set. The class only stores them and never works out
 * one from the other.
 */
package net.dravator.mainclient.entity.user;

/**
 * 用户提问与回复数量Bean
 *
 */
public class UserAskReplyNumBean {
	private int askMeNum;//提问我的
	private int myAskReplyNum;//提问+回复我的
	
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
}
