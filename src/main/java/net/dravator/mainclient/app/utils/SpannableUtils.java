package net.dravator.mainclient.app.utils;

public class SpannableUtils {
    public static zzmark.M67 buildColoredText(int value) {
        return null;
    }
}
