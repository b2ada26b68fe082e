/*
 * Keeps a single static int index, starting at 0, that every caller in the process reads and
 * overwrites.
 */
package net.dravator.mainclient.mvp.ui.widget.headview.service;

public class ServiceIndexHolder {
    private static int index;

    public static int getIndex() {
        return index;
    }

    public static void setIndex(int index) {
        ServiceIndexHolder.index = index;
    }
}
