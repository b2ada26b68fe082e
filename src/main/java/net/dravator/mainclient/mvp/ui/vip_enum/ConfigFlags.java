/*
 * Two mutable static ints; currentFlag starts at 0 while defaultFlag starts at 1.
 */
package net.dravator.mainclient.mvp.ui.vip_enum;

public class ConfigFlags {
    public static int defaultFlag = 1;
    public static int currentFlag;
}
