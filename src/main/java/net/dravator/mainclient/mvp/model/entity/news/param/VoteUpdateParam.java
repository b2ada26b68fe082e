package net.dravator.mainclient.mvp.model.entity.news.param;

public class VoteUpdateParam {
    private String interactionAddress;
    private long interactionId;
    private java.util.List<java.lang.Long> optionIds;
    private String phone;
    private String userName;

    public VoteUpdateParam(net.dravator.mainclient.app.MainApplication mainApplication) {
    }

    public void setInteractionAddress(String interactionAddress) {
        this.interactionAddress = interactionAddress;
    }

    public void setInteractionId(long interactionId) {
        this.interactionId = interactionId;
    }

    public void setOptionIds(java.util.List<java.lang.Long> optionIds) {
        this.optionIds = optionIds;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
