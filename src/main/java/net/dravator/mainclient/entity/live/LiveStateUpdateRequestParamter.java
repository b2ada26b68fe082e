/*
 * Carries the live id and its new numeric state, on top of the action URL in BaseRequestParamters.
 * state stays 0 when setState is never called.
 */
package net.dravator.mainclient.entity.live;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

/**
 * Parameters of changing a live's state (live/updatelivestate).
 */
public class LiveStateUpdateRequestParamter extends BaseRequestParamters {

    public LiveStateUpdateRequestParamter(String actionUrl) {
        super(actionUrl);
    }

    private String id;

    private int state;

    public void setId(String id) {
        this.id = id;
    }

    public void setState(int state) {
        this.state = state;
    }
}
