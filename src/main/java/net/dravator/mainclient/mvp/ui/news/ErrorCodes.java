/*
 * Three public static integer codes, -11 through -13, with no behaviour attached.
 */
package net.dravator.mainclient.mvp.ui.news;

public class ErrorCodes {
    public static int ERROR_CODE_1 = -11;

    public static int ERROR_CODE_2 = -12;

    public static int ERROR_CODE_3 = -13;
}
