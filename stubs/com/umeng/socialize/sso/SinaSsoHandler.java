// Stand-in for the legacy Umeng social SDK 4.x (not served by any registry): Weibo sign-in handler.
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
    @Override
    public int getRequestCode() {
        return 5659;
    }
}
