/*
 * Three consecutive int constants, 0x7d2 through 0x7d4, that is 2002 to 2004.
 */
package net.dravator.mainclient.mvp.ui.vip_enum;

public class ResultCodes {
    public static final int RESULT_CODE_FIRST = 0x7d2;
    public static final int RESULT_CODE_SECOND = 0x7d3;
    public static final int RESULT_CODE_THIRD = 0x7d4;
}
