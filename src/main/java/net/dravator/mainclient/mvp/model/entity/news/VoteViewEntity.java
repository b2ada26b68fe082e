/*
 * Describes one vote for display: its options, text, begin and end timestamps, selection rules, a
 * set of int codes for participation limits, and a few client-side flags. Most members just store
 * and return values. getVoteStatus is the exception: it derives not-started, running or ended from
 * the timestamps and the current clock, not from the stored status field. The meanings of the int
 * codes come from the field comments, and nothing here checks that values fall inside those
 * ranges.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class VoteViewEntity implements Serializable {

	private long id;
	private String title;
	private List<VoteOptionViewEntity> optionList;
	private String description;
	/**
	 * Both timestamps are compared against Date.getTime, which is epoch milliseconds, so they must
	 * be stored in milliseconds for getVoteStatus to give a meaningful answer.
	 */
	private long beginTimestamp;
	private long endTimestamp;
	private int type;
	private int status;
	/** 投票选取方式的标识符，optionSelectModel为0表示需要勾选才选中，optionSelectModel为1表示不需要勾选就处于选中状态 */
	private long optionSelectModel;
	/** 每个人选取的次数，例：1表示只能选一次.(也是就是最多选的数量) */
	private long optionSelectTimes;

	/** 投票选项类型 0：文字，1：图文 */
	private int optionType;
	/** 屏蔽背景图片的标识: 1屏蔽 0不屏蔽 */
	private int isCustom;
	/**
	 * These three booleans start false and change only through their setters; nothing in this
	 * class reads them.
	 */
	private boolean needVoteAnimator;
	private boolean isLoadNetData = false;
	private boolean isVerifyOptionData = false;

	private int totleCount;
	private int hasCommitByUser;

//	投票结果类型  1:实时  2:投票截止
	private int resultShowType;
//	投票频次  1:实时  2:循环参与
	private int joinFrequency;
//	参与周期  1:天  2:周  3:月  4:年
	private int joinCycle;
//	手机验证  0:无需验证  1:短信验证  2:语音电话验证
	private int mobileRestriction;
//	参与者限制设置
//	用户身份  0:注册或未注册用户   1:注册用户(登录);
	private int loginRestriction;
//	姓名验证  0:无需验证   1:自动校验
	private int userNameRestriction;
//  参与者个人信息
//	个人信息   0:无需填写  1：收集
	private int userInfoRestriction;
// 地址限制  0:无地址限制  1:同城投票
	private int addressRestriction;

	private String introduction;
	/**
	 * time is held as plain text, and getVoteStatus never uses it; that method reads only the two
	 * timestamps.
	 */
	private String time;
	public long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public List<VoteOptionViewEntity> getOptionList() {
		return optionList;
	}

	public String getDescription() {
		return description;
	}

	public long getBeginTimestamp() {
		return beginTimestamp;
	}

	public long getEndTimestamp() {
		return endTimestamp;
	}

	/** 1:未开始  2:进行中  3:已结束 */
	public int getVoteStatus() {
		// The clock is read on every call, so the same entity can report a different status from
		// one call to the next.
		long cureent = (new Date()).getTime();
		// Both bounds are strict. Example with begin 1000 and end 2000: now 1500 gives 2, now 500
		// gives 1, and now 2500 gives 3.
		if (cureent > beginTimestamp
				&& cureent < endTimestamp) {
			return 2;
		} else if (cureent < beginTimestamp) {
			return 1;
		} else {
			// This branch is also reached when now equals either bound, since neither strict test
			// holds. It is reached too when both timestamps are left at 0, so an entity with no
			// times set reads as ended.
			return 3;
		}
	}

	public int getType() {
		return type;
	}

	/**
	 * Stored as given. The field comment treats it as the most options one person may pick, but no
	 * method here enforces that limit.
	 */
	public long getOptionSelectTimes() {
		return optionSelectTimes;
	}

	public long getOptionSelectModel() {
		return optionSelectModel;
	}

	public int getOptionType() {
		return optionType;
	}

	public boolean isLoadNetData() {
		return isLoadNetData;
	}

	public void setLoadNetData(boolean isLoadNetData) {
		this.isLoadNetData = isLoadNetData;
	}

	public void setOptionType(int optionType) {
		this.optionType = optionType;
	}

	public boolean isNeedVoteAnimator() {
		return needVoteAnimator;
	}

	public void setNeedVoteAnimator(boolean needVoteAnimator) {
		this.needVoteAnimator = needVoteAnimator;
	}

	public boolean isVerifyOptionData() {
		return isVerifyOptionData;
	}

	public void setVerifyOptionData(boolean isVerifyOptionData) {
		this.isVerifyOptionData = isVerifyOptionData;
	}

	/**
	 * Returns the stored status as set. This is separate from the clock-based value of
	 * getVoteStatus, and the two can disagree.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getTotleCount() {
		return totleCount;
	}

	public int getHasCommitByUser() {
		return hasCommitByUser;
	}

	public int getResultShowType() {
		return resultShowType;
	}

	public int getJoinFrequency() {
		return joinFrequency;
	}

	public int getJoinCycle() {
		return joinCycle;
	}

	public int getMobileRestriction() {
		return mobileRestriction;
	}

	public int getLoginRestriction() {
		return loginRestriction;
	}

	public int getUserNameRestriction() {
		return userNameRestriction;
	}

	public int getUserInfoRestriction() {
		return userInfoRestriction;
	}

	public int getAddressRestriction() {
		return addressRestriction;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setOptionList(List<VoteOptionViewEntity> optionList) {
		this.optionList = optionList;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setBeginTimestamp(long beginTimestamp) {
		this.beginTimestamp = beginTimestamp;
	}

	public void setEndTimestamp(long endTimestamp) {
		this.endTimestamp = endTimestamp;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setOptionSelectModel(long optionSelectModel) {
		this.optionSelectModel = optionSelectModel;
	}

	public void setOptionSelectTimes(long optionSelectTimes) {
		this.optionSelectTimes = optionSelectTimes;
	}

	public void setTotleCount(int totleCount) {
		this.totleCount = totleCount;
	}

	public void setHasCommitByUser(int hasCommitByUser) {
		this.hasCommitByUser = hasCommitByUser;
	}

	public void setResultShowType(int resultShowType) {
		this.resultShowType = resultShowType;
	}

	public void setJoinFrequency(int joinFrequency) {
		this.joinFrequency = joinFrequency;
	}

	public void setJoinCycle(int joinCycle) {
		this.joinCycle = joinCycle;
	}

	public void setMobileRestriction(int mobileRestriction) {
		this.mobileRestriction = mobileRestriction;
	}

	public void setLoginRestriction(int loginRestriction) {
		this.loginRestriction = loginRestriction;
	}

	public void setUserNameRestriction(int userNameRestriction) {
		this.userNameRestriction = userNameRestriction;
	}

	public void setUserInfoRestriction(int userInfoRestriction) {
		this.userInfoRestriction = userInfoRestriction;
	}

	public void setAddressRestriction(int addressRestriction) {
		this.addressRestriction = addressRestriction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public int getIsCustom() {
		return isCustom;
	}

	public void setIsCustom(int isCustom) {
		this.isCustom = isCustom;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
