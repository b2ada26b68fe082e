package net.dravator.mainclient.mvp.model.entity.user.param;

public class UpdateUserStateRequestParamter {
    private int ctype;
    private int id;

    public UpdateUserStateRequestParamter(net.dravator.mainclient.mvp.ui.user.activity.AskMeActivity askMeActivity) {
    }

    public UpdateUserStateRequestParamter(net.dravator.mainclient.app.MainApplication mainApplication) {
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public void setId(int id) {
        this.id = id;
    }
}
