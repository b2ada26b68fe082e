/*
 * Records screen dimensions: the constructor reads the width from the device through DeviceUtils2
 * but takes the height from the caller unchanged.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;
import net.dravator.mainclient.mvp.tools.device.DeviceUtils2;

public class StartImgParam extends BaseCommonParam {
    public int screenHeight;
    public int screenWidth;

    public StartImgParam(Context context, int screenHeight) {
        super(context);
        this.screenWidth = DeviceUtils2.getScreenWidth(context);
        this.screenHeight = screenHeight;
    }


}
