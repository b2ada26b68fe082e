/*
 * Carries the four values of a one-step login request; each is set through its own setter and kept
 * in a private field.
 */
package net.dravator.mainclient.app.onelogin;

public class OneLoginParam {
    private String appKey;
    private String authcode;
    private String process_id;
    private String token;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public void setProcess_id(String process_id) {
        this.process_id = process_id;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
