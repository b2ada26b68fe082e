/*
 * Holds the endpoint and debug flag that the statistics delegator passes to HitLog.init.
 */
package net.dravator.mainclient.activity.sysconfig.v4statistics.qihoo360;

public class Qihoo360Common {

    public static final String URL = "http://click.bravero.com/api/weblog";
    public static final boolean DEBUG = false;
}
