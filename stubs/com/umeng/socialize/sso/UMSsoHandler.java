// Stand-in for the legacy Umeng social SDK 4.x (not served by any registry): a platform sign-in handler.
// No vendor app answers here, so an authorization result is only dropped.
package com.umeng.socialize.sso;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public abstract class UMSsoHandler {
    private static final List<UMSsoHandler> added = new ArrayList<>();
    protected String targetUrl;

    public abstract int getRequestCode();

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void addToSocialSDK() {
        added.add(this);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
