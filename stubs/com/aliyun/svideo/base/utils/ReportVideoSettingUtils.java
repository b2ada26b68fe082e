// Stand-in for the Aliyun short-video demo module svideo-base (not served by any registry): the report video's tail/watermark switches, shared with the recorder and editor screens.
package com.aliyun.svideo.base.utils;

public class ReportVideoSettingUtils {

    private static boolean openVideoTail;
    private static boolean openWaterMark;

    public static void setOpenVideoTail(boolean open) {
        openVideoTail = open;
    }

    public static void setOpenWaterMark(boolean open) {
        openWaterMark = open;
    }
}
