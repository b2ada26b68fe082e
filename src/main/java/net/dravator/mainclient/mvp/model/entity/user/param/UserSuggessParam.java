/*
 * Request parameter holding text content, an illustration string and an integer type, plus the
 * device OS and model captured at construction.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;
import net.dravator.mainclient.mvp.tools.device.DeviceInfo;

public class UserSuggessParam extends BaseCommonParam {
    public String content;
    public String illustration = "";
    public int suggesType;
    private String deviceOS = "Android " + DeviceInfo.getOsVersion();
    private String deviceModel = DeviceInfo.getModel();

    public UserSuggessParam(Context context) {
        super(context);
    }

    /**
     * Sets all three fields in one call and returns this; passing null for illustration replaces
     * its empty-string default with null.
     */
    public UserSuggessParam param(String content, String illustration, int suggesType) {
        this.content = content;
        this.suggesType = suggesType;
        this.illustration = illustration;
        return this;
    }
}
