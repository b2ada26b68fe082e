/*
 * Carries the fields of one question detail: texts and media URLs, int flags and ids, an optional
 * filled-in answer, and a list of options typed by the detail entity's nested option class. Every
 * member is a plain accessor, with no checks or derived values. The nested bean holds the answer
 * as text, a list of chosen ids and an option-way string.
 */
package net.dravator.mainclient.mvp.model.entity.handphoto;

import java.util.List;

public class QuestionDetailViewModel {

    private String appId;
    private String bannerUrl;
    private String creatorName;

    private String deptId;
    private String description;

    /**
     * enable and the other int flags read as 0 when never set and are stored exactly as given; no
     * range is enforced here.
     */
    private int enable;
    private int enableComment;
    /**
     * Kept as a String, so any time parsing is left to the caller.
     */
    private String enableTime;
    /**
     * Null unless set, so callers reading its members need a null check first.
     */
    private FillInAnswerBean fillInAnswer;
    /**
     * hasChild and parentId are plain ints, so an unset value reads as 0, the same as an explicit
     * 0.
     */
    private int hasChild;
    private int id;
    private String image;
    private int interactionId;
    private String modifierName;
    private int multipleSelectTimes;
    private int optionRequired;
    /**
     * An int here, while FillInAnswerBean keeps its own optionWay as a String, so comparing the
     * two needs a conversion.
     */
    private int optionWay;
    private int parentId;
    private String remark;
    private int type;
    private String videoUrl;
    /**
     * Stored as a String rather than a number or flag; this class does no parsing of it.
     */
    private String virtualVoting;

    /**
     * Uses the same element type as GroupVoteOptionViewModel's list, so options can be passed
     * between the two without conversion; null until set.
     */
    private List<HandShootNewsDetailEntity.VoteDetailBean.OptionListBean> optionList;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getEnableComment() {
        return enableComment;
    }

    public void setEnableComment(int enableComment) {
        this.enableComment = enableComment;
    }

    public String getEnableTime() {
        return enableTime;
    }

    public void setEnableTime(String enableTime) {
        this.enableTime = enableTime;
    }

    public FillInAnswerBean getFillInAnswer() {
        return fillInAnswer;
    }

    public void setFillInAnswer(FillInAnswerBean fillInAnswer) {
        this.fillInAnswer = fillInAnswer;
    }

    public int getHasChild() {
        return hasChild;
    }

    public void setHasChild(int hasChild) {
        this.hasChild = hasChild;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getInteractionId() {
        return interactionId;
    }

    public void setInteractionId(int interactionId) {
        this.interactionId = interactionId;
    }

    public String getModifierName() {
        return modifierName;
    }

    public void setModifierName(String modifierName) {
        this.modifierName = modifierName;
    }

    public int getMultipleSelectTimes() {
        return multipleSelectTimes;
    }

    public void setMultipleSelectTimes(int multipleSelectTimes) {
        this.multipleSelectTimes = multipleSelectTimes;
    }

    public int getOptionRequired() {
        return optionRequired;
    }

    public void setOptionRequired(int optionRequired) {
        this.optionRequired = optionRequired;
    }

    public int getOptionWay() {
        return optionWay;
    }

    public void setOptionWay(int optionWay) {
        this.optionWay = optionWay;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVirtualVoting() {
        return virtualVoting;
    }

    public void setVirtualVoting(String virtualVoting) {
        this.virtualVoting = virtualVoting;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this model.
     */
    public List<HandShootNewsDetailEntity.VoteDetailBean.OptionListBean> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<HandShootNewsDetailEntity.VoteDetailBean.OptionListBean> optionList) {
        this.optionList = optionList;
    }

    /**
     * Static nested, so it can be created without a QuestionDetailViewModel instance.
     */
    public static class FillInAnswerBean {

        private String answerContent;
        private String optionWay;
        /**
         * Boxed Integer elements, so the list may hold nulls; unboxing a null element into an int
         * throws NullPointerException.
         */
        private List<Integer>  answerIds;

        public List<Integer> getAnswerIds() {
            return answerIds;
        }

        public void setAnswerIds(List<Integer> answerIds) {
            this.answerIds = answerIds;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }

        public String getOptionWay() {
            return optionWay;
        }

        public void setOptionWay(String optionWay) {
            this.optionWay = optionWay;
        }
    }
}
