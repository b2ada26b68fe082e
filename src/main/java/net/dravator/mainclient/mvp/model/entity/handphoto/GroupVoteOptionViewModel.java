/*
 * Groups vote options under a name with a total count, reusing the option type nested in the
 * detail entity. All three fields start null and are set through setters.
 */
package net.dravator.mainclient.mvp.model.entity.handphoto;

import java.util.List;

public class GroupVoteOptionViewModel {
    private String groupName;
    /**
     * Boxed Integer, so it is null until set; unboxing it into an int before it is set throws
     * NullPointerException.
     */
    private Integer groupTotalCount;
    private List<HandShootNewsDetailEntity.VoteDetailBean.OptionListBean> optionList;

    public String getGroupName() {
        return groupName;
    }

    public Integer getGroupTotalCount() {
        return groupTotalCount;
    }

    public List<HandShootNewsDetailEntity.VoteDetailBean.OptionListBean> getOptionList() {
        return optionList;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupTotalCount(Integer groupTotalCount) {
        this.groupTotalCount = groupTotalCount;
    }

    public void setOptionList(List<HandShootNewsDetailEntity.VoteDetailBean.OptionListBean> optionList) {
        this.optionList = optionList;
    }
}
