package net.dravator.mainclient.entity.user;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

/**
 * Parameters of the messages between the user and the editors about an object (user/getMessageList).
 */
public class EditorMessageListRequestParamter extends BaseRequestParamters {

    public EditorMessageListRequestParamter(String actionUrl) {
        super(actionUrl);
    }

    private int objectId;
    private int objectType;

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }
}
