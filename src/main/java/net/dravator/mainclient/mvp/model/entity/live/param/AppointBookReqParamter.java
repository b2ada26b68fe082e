/*
 * Request parameters built on BaseCommonParam from a Context, adding a scene id, name and start
 * date that can only be set.
 */
package net.dravator.mainclient.mvp.model.entity.live.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class AppointBookReqParamter extends BaseCommonParam {
    private long sceneId;
    private String sceneName;
    /**
     * Kept as a String, so the caller decides the date format.
     */
    private String sceneStartDate;

    /**
     * The Context is passed straight to the BaseCommonParam constructor.
     */
    public AppointBookReqParamter(Context context) {
        super(context);
    }

    public void setSceneId(long sceneId) {
        this.sceneId = sceneId;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public void setSceneStartDate(String sceneStartDate) {
        this.sceneStartDate = sceneStartDate;
    }
}
