/*
 * Stores integer status flags in preferences under a key made of the client label, "_" and the
 * flag name, so each label keeps its own flag set. Setting a flag can also report it to
 * StatisticTracker. isFlagSet treats only a stored 1 as set, so absent keys and any other value
 * read as not set.
 */
package net.dravator.mainclient.mvp.tools.business;

import android.content.Context;
import android.text.TextUtils;

import com.dravator.xinhuasdk.utils.ClientLabelUtils;
import com.dravator.xinhuasdk.utils.SpUtils;

import net.dravator.mainclient.app.utils.NewsStatUtils;
import net.dravator.statistic.StatisticTracker;

/**
 * 设置/读取/上报状态标记
 */
public class StatusFlagHelper {

    public static boolean isFlagSet(Context context, String flag) {
        if (TextUtils.isEmpty(flag)) {
            return false;
        }
        // For example, label "A" and flag "guide" read the key "A_guide", and a missing key reads
        // as 0.
        int value = SpUtils.getInt(context, ClientLabelUtils.getClientLabel(context) + "_" + flag, 0);
        return value == 1;
    }

    public static void setFlag(Context context, String flag, int value, String trackAction) {
        // This always passes true for report, so setting the value 1 with a non-empty action is
        // reported.
        setFlagAndReport(context, flag, value, trackAction, true);
    }

    /***
     *
     * @param context
     * @param flag      存储的key
     * @param value     存储的值
     * @param trackAction   上报的action
     * @param report    是否上报，false 不上传
     */
    public static void setFlagAndReport(Context context, String flag, int value, String trackAction, boolean report) {
        // An empty flag neither stores a value nor reports anything.
        if (TextUtils.isEmpty(flag)) {
            return;
        }
        SpUtils.putInt(context, ClientLabelUtils.getClientLabel(context) + "_" + flag, value);
        // The value is stored first and reported only when report is true, the action is non-empty
        // and the value is 1. Clearing a flag to 0, or writing 2, stores the value silently.
        if (report && !TextUtils.isEmpty(trackAction) && value == 1) {
            StatisticTracker.getInstance().reportStatus(flag, trackAction, NewsStatUtils.getCollectSource(trackAction));
        }
    }
}
