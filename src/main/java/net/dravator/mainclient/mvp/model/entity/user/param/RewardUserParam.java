/*
 * A plain holder for a target user id and a score code, with no base class and no constructor, so
 * both start at 0.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

public class RewardUserParam {
    long toUserId;

    int scoreCode;

    public int getScoreCode() {
        return scoreCode;
    }

    public long getToUserId() {
        return toUserId;
    }

    public void setScoreCode(int scoreCode) {
        this.scoreCode = scoreCode;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }
}
