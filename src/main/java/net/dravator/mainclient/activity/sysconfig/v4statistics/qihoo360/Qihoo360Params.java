package net.dravator.mainclient.activity.sysconfig.v4statistics.qihoo360;

/**
 * 360开启参数
 */
public class Qihoo360Params {
}
