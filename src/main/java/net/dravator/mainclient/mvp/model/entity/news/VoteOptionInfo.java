/*
 * Carries one option's vote state, a long option id, an int isSelected flag and an int count,
 * through plain getters and setters with no checks.
 */
package net.dravator.mainclient.mvp.model.entity.news;

/**
 * @描述 投票选项栏明细
 */

public class VoteOptionInfo {
    private long optionId; //投票选项id
    private int isSelected; //是否已投票
    private int optionCount;

    public int getIsSelected() {
        return isSelected;
    }

    public int getOptionCount() {
        return optionCount;
    }

    public long getOptionId() {
        return optionId;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public void setOptionCount(int optionCount) {
        this.optionCount = optionCount;
    }

    public void setOptionId(long optionId) {
        this.optionId = optionId;
    }
}
