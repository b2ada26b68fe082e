package net.dravator.mainclient.entity.video;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

/**
 * Parameters of the recommended videos (open/recommendvideolist): the user and the device label.
 */
public class VideoRecRequestParamter extends BaseRequestParamters {

    public VideoRecRequestParamter(String actionUrl) {
        super(actionUrl);
    }

    private String userID;
    private String clientLable;

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setClientLable(String clientLable) {
        this.clientLable = clientLable;
    }
}
