/*
 * Wraps a single UpdataApkVerEntity held in a field named android.
 */
package net.dravator.mainclient.mvp.model.entity.user;

public class AndroidApk {
    private UpdataApkVerEntity android;

    public UpdataApkVerEntity getAndroid() {
        return android;
    }

    public void setAndroid(UpdataApkVerEntity android) {
        this.android = android;
    }
}
