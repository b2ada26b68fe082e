/*
 * Pairs a client id supplied by the caller with the app's package name. The constructor looks up
 * the package name once through PackageHelper, using the given context.
 */
package net.dravator.mainclient.mvp.model.entity.sysconfig.param;

import android.content.Context;

import net.dravator.mainclient.mvp.tools.device.PackageHelper;

public class ClientIdParam {
    private String clientId;
    private String appBundleId;

    public ClientIdParam(Context context, String clientId){
        this.clientId = clientId;
        // Looked up only at construction; setAppBundleId can later replace it without using the
        // context again.
        this.appBundleId = PackageHelper.getPackageName(context);
    }

    public String getAppBundleId() {
        return appBundleId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setAppBundleId(String appBundleId) {
        this.appBundleId = appBundleId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
