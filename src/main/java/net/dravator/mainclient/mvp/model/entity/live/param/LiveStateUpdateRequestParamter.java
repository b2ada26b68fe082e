package net.dravator.mainclient.mvp.model.entity.live.param;

public class LiveStateUpdateRequestParamter {
    private String id;
    private int state;

    public LiveStateUpdateRequestParamter(android.app.Application application) {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setState(int state) {
        this.state = state;
    }
}
