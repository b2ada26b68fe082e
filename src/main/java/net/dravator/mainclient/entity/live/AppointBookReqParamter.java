/*
 * Collects the values of a scene-reminder booking, on top of the action URL passed to the
 * BaseRequestParamters constructor. Every field has only a setter; unset numbers stay 0 and unset
 * strings stay null.
 */
package net.dravator.mainclient.entity.live;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

/**
 * Parameters of booking a reminder for a live scene (live/OrderScene).
 */
public class AppointBookReqParamter extends BaseRequestParamters {

    public AppointBookReqParamter(String actionUrl) {
        super(actionUrl);
    }

    private int sceneId;
    private String sceneName;
    /**
     * The start date is kept as text exactly as the caller gives it; nothing here parses or checks
     * it.
     */
    private String sceneStartDate;
    private String docid;
    private int doctype;

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public void setSceneStartDate(String sceneStartDate) {
        this.sceneStartDate = sceneStartDate;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public void setDoctype(int doctype) {
        this.doctype = doctype;
    }
}
