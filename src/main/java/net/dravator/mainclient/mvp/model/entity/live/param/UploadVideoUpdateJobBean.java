/*
 * Request for updating an upload video job, identified only by an object key stored in objkey.
 */
package net.dravator.mainclient.mvp.model.entity.live.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class UploadVideoUpdateJobBean extends BaseCommonParam {
    private String objkey;

    /**
     * Passes the Context on to BaseCommonParam. objkey stays null until setObjkey is called.
     */
    public UploadVideoUpdateJobBean(Context context) {
        super(context);
    }

    public String getObjkey() {
        return objkey;
    }

    public void setObjkey(String objkey) {
        this.objkey = objkey;
    }
}
