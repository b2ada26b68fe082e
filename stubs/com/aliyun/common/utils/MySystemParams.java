// Stand-in for the Aliyun short-video demo module common utils (com.aliyun.common; not served by any registry): screen size and density, read once from an Activity.
package com.aliyun.common.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class MySystemParams {

    private static final MySystemParams INSTANCE = new MySystemParams();

    public int screenWidth;
    public int screenHeight;
    public float scale;

    public static MySystemParams getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        DisplayMetrics metrics = DeviceUtils.getScreenPix(activity);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        scale = metrics.density;
    }
}
