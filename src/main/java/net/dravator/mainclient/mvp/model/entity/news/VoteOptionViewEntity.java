/*
 * Serializable vote option that combines option data with per-user view state. id, optionCount and
 * the selection fields can all be changed, and percentageStr can be set but never read here.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.io.Serializable;

public class VoteOptionViewEntity implements Serializable {
    private String description;
    /**
     * An int, while interactionId below is a long.
     */
    private int id;
    private long interactionId;
    /**
     * An int kept apart from the boolean select below; setting one does not change the other.
     */
    private int isSelectByLoginUser;
    private int optionCount;
    private int type;
    /**
     * Defaults to false until setSelect runs.
     */
    private boolean select;
    /**
     * Stored as ready text; nothing here computes it from optionCount.
     */
    private String percentageStr;

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public long getInteractionId() {
        return interactionId;
    }

    public int getIsSelectByLoginUser() {
        return isSelectByLoginUser;
    }

    public int getOptionCount() {
        return optionCount;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setIsSelectByLoginUser(int isSelectByLoginUser) {
        this.isSelectByLoginUser = isSelectByLoginUser;
    }

    public void setOptionCount(int optionCount) {
        this.optionCount = optionCount;
    }

    public void setPercentageStr(String percentageStr) {
        this.percentageStr = percentageStr;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setId(int id) {
        this.id = id;
    }
}
