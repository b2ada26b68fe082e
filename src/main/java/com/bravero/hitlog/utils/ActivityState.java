/*
 * Lifecycle states as ints numbered 1 to 6 in callback order.
 */
package com.bravero.hitlog.utils;

public interface ActivityState {
    int CREATED = 1;
    int STARTED = 2;
    int RESUMED = 3;
    int PAUSED = 4;
    int STOPPED = 5;
    int DESTROYED = 6;
}
