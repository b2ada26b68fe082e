/*
 * Formats counts for display. Negative counts become "0", counts below 10000 are shown as they
 * are, and larger counts are divided by 10000 to one decimal through ArithUtils and given the 万
 * suffix; formatPlayCount appends 播放 to the same forms.
 */
package net.dravator.mainclient.mvp.ui.widget.bottomsheet;

import net.dravator.mainclient.mvp.tools.ArithUtils;

public class PlayCountFormatter {

    public static String formatCount(long count) {
        if (count < 0) {
            return "0";
        } else if (count < 10000) {
            return count + "";
        } else {
            return ArithUtils.divide2(count, 10000.0, 1) + "万";
        }
    }

    public static String formatPlayCount(long count) {
        if (count < 0) {
            return "0" + "播放";
        } else if (count < 10000) {
            return count + "播放";
        } else {
            return ArithUtils.divide2(count, 10000.0, 1) + "万播放";
        }
    }
}
