/*
 * Both static methods take a PaletteCallback and colour data, as a raw List or as a key with two
 * colours, and have empty bodies.
 */
package net.dravator.mainclient.mvp.tools;

import java.util.List;

/**
 * @desc: PaletteCallback回调帮助类
 */
public final class PaletteCallbackHelper {

    public static void notifyColors(ImageColorUtils.PaletteCallback callback, List colors) {
    }

    public static void notifyColorsWithKey(ImageColorUtils.PaletteCallback callback, String cacheKey, int topColor, int bottomColor) {
    }
}
