package net.dravator.mainclient.mvp.model.entity.live.param;

public class AppointBookReqParamter {
    private int sceneId;
    private String sceneName;
    private String sceneStartDate;

    public AppointBookReqParamter(android.app.Application application) {
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public void setSceneStartDate(String sceneStartDate) {
        this.sceneStartDate = sceneStartDate;
    }
}
