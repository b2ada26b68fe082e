package net.dravator.mainclient.mvp.model.entity.news;

public class VoteOptionViewEntity {
    private zzmark.M229 description;
    private zzmark.M230 id;
    private zzmark.M231 interactionId;
    private int isSelectByLoginUser;
    private int optionCount;
    private zzmark.M232 type;
    private boolean select;
    private String percentageStr;

    public zzmark.M229 getDescription() {
        return description;
    }

    public zzmark.M230 getId() {
        return id;
    }

    public zzmark.M231 getInteractionId() {
        return interactionId;
    }

    public int getIsSelectByLoginUser() {
        return isSelectByLoginUser;
    }

    public int getOptionCount() {
        return optionCount;
    }

    public zzmark.M232 getType() {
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
}
