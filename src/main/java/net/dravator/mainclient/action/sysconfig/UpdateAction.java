/*
 * Asks the server for the latest app version in the background and reports the UpdateApkVerinfo
 * result, possibly null, through update. The request object for the "config/checkversion" path is
 * built once in the constructor and reused on every run.
 */
package net.dravator.mainclient.action.sysconfig;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.sysconfig.UpdateApkVerinfo;
import net.dravator.mainclient.entity.sysconfig.UpdateVersionRequestParamter;
import net.dravator.mainclient.web.Sysconfig.ConfigResponse;

/**
 * 获取最新版本信息
 *
 */
public class UpdateAction extends BaseAction {

    private UpdateVersionRequestParamter requestParamter = null;

    public UpdateAction(Context context) {
        super(context);
        response = new ConfigResponse();
        requestParamter = new UpdateVersionRequestParamter("config/checkversion");
    }

    @Override
    protected void doInbackground() {
        // The client type is written before each request, so the value sent is always 2.
        requestParamter.setClientType(2);
        UpdateApkVerinfo updateApkVerinfo = ((ConfigResponse) response).updateApp(requestParamter);
        update(updateApkVerinfo);
    }

}
