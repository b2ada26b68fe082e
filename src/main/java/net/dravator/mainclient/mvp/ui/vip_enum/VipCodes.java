/*
 * Ten VIP code strings held as interface constants, which Java makes implicitly public, static and
 * final, so callers read them as VipCodes.VIP_CODE_n.
 */
package net.dravator.mainclient.mvp.ui.vip_enum;

public interface VipCodes {

    String VIP_CODE_1 = "600001";
    String VIP_CODE_2 = "600002";
    String VIP_CODE_3 = "600003";
    String VIP_CODE_4 = "600008";
    String VIP_CODE_5 = "600009";
    String VIP_CODE_6 = "600011";
    /**
     * Name order differs from value order here: VIP_CODE_7 is "600018" while VIP_CODE_8 is
     * "600015".
     */
    String VIP_CODE_7 = "600018";
    String VIP_CODE_8 = "600015";
    String VIP_CODE_9 = "600013";
    String VIP_CODE_10 = "600016";


}
