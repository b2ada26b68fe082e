/*
 * Global mutable switches for picture size limits.
 */
package com.luck.picture.lib.config;

public class ExtendSupportConfig {

    public static boolean needMaxPicSize = false;//是否可以拖动图片大小到设定值

    public static int maxPicSize = 10;//默认的图片大小，单位M
}
