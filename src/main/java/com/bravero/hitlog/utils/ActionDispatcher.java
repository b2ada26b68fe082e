/*
 * Calls an action once for every element of a list, in list order, passing the element first and
 * then up to four fixed extra arguments.
 */
package com.bravero.hitlog.utils;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Action3;
import rx.functions.Action4;
import rx.functions.Action5;

public class ActionDispatcher {
    public static <T> void dispatchAction(List<T> list, Action1<T> action) {
        // The try wraps the whole loop, so a Throwable for one element stops the rest: with three
        // listeners and the second throwing, the third is never called. A null list is caught the
        // same way and only printed.
        try {
            for (T listener : list) {
                action.call(listener);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static <T, P> void dispatchAction(List<T> list, Action2<T, P> action, P param1) {
        // Same loop and failure handling as the one-argument version; param1 is passed unchanged
        // to every call.
        try {
            for (T listener : list) {
                action.call(listener, param1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static <T, P1, P2> void dispatchAction(List<T> list, Action3<T, P1, P2> action, P1 param1, P2 param2) {
        try {
            for (T listener : list) {
                action.call(listener, param1, param2);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static <T, P1, P2, P3> void dispatchAction(List<T> list, Action4<T, P1, P2, P3> action, P1 param1, P2 param2, P3 param3) {
        try {
            for (T listener : list) {
                action.call(listener, param1, param2, param3);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static <T, P1, P2, P3, P4> void dispatchAction(List<T> list, Action5<T, P1, P2, P3, P4> action,
                                                          P1 param1, P2 param2, P3 param3, P4 param4) {
        try {
            for (T listener : list) {
                action.call(listener, param1, param2, param3, param4);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
