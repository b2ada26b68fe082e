/*
 * Looks up the WindowManager system service through the given context and returns its default
 * display.
 */
package net.dravator.mainclient.mvp.tools.device;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

/**
 * 显示相关帮助类
 */
public class DisplayHelper {

    /**
     * 获取默认显示器类
     * @param context
     * @return
     */
    public static Display getDefaultDisplay2(Context context){
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

}
