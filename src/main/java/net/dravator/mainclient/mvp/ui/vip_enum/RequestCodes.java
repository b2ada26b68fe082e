/*
 * Three consecutive int constants, 0x6001 through 0x6003, that is 24577 to 24579.
 */
package net.dravator.mainclient.mvp.ui.vip_enum;

public class RequestCodes {

    public static final int REQUEST_CODE_FIRST = 0x6001;
    public static final int REQUEST_CODE_SECOND = 0x6002;
    public static final int REQUEST_CODE_THIRD = 0x6003;
}
