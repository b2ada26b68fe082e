package net.dravator.mainclient.mvp.model.entity.news.param;

import java.io.Serializable;

/**
 * Request of what the user chose in one vote.
 */
public class VoteUserInfoParam implements Serializable {
    private long voteId;

    public VoteUserInfoParam(long voteId) {
        this.voteId = voteId;
    }

    public long getVoteId() {
        return voteId;
    }
}
