/*
 * Vote summary holding the vote id, commit count, total count and list of options.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.util.List;

public class VoteInfo {
    private long voteId;
    /**
     * commitCount is a long while totalCount is an int, so arithmetic mixing the two widens to
     * long.
     */
    private long commitCount;
    private int totalCount;

    public long getCommitCount() {
        return commitCount;
    }

    /**
     * optionList is declared at the bottom of the class. It is null until set and is returned
     * without a copy.
     */
    public List<VoteOptionInfo> getOptionList() {
        return optionList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public long getVoteId() {
        return voteId;
    }

    public void setCommitCount(long commitCount) {
        this.commitCount = commitCount;
    }

    public void setOptionList(List<VoteOptionInfo> optionList) {
        this.optionList = optionList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setVoteId(long voteId) {
        this.voteId = voteId;
    }

    private List<VoteOptionInfo> optionList;


}
