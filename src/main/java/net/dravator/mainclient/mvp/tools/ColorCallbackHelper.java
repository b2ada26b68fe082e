/*
 * Both static methods take a ColorCallback and a colour, one also a key, and have empty bodies.
 */
package net.dravator.mainclient.mvp.tools;

public final class ColorCallbackHelper {

    public static void notifyColor(ImageColorUtils.ColorCallback callback, int color) {

    }

    public static void notifyColorWithKey(ImageColorUtils.ColorCallback callback, final String key, int color) {
    }
}
