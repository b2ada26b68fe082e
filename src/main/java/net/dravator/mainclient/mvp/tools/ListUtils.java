/*
 * Static list set operations; each copies its inputs, leaves both lists unchanged and matches
 * elements by equals.
 */
package net.dravator.mainclient.mvp.tools;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    /**
     * @desc: 求差集
     */
    public static <T> List<T> subtract(List<T> A, List<T> B) {
        // A null on either side yields a new empty list, even for union.
        if (A == null || B == null) {
            return new ArrayList<>();
        }
        List<T> result = new ArrayList<>(A);
        List<T> item = new ArrayList<>(B);
        // removeAll drops every equal copy: A=[1,1,2] and B=[1] give [2].
        result.removeAll(item);
        return result;
    }

    /**
     * @desc: 求交集
     */
    public static <T> List<T> intersect(List<T> A, List<T> B) {
        if (A == null || B == null) {
            return new ArrayList<>();
        }
        List<T> result = new ArrayList<>(A);
        List<T> newB = new ArrayList<>(B);
        for (T next : result) {
            if (B.contains(next)) {
                try {
                    // Puts B's equal element at next's first position, so the output holds B's
                    // instances; set keeps the size, so iteration is unaffected.
                    result.set(result.indexOf(next), newB.get(newB.indexOf(next)));
                } catch (IndexOutOfBoundsException ignored) {

                }
            }
        }
        result.retainAll(newB);
        return result;
    }

    /**
     * @desc: 求并集
     */
    public static <T> List<T> union(List<T> A, List<T> B) {
        if (A == null || B == null) {
            return new ArrayList<>();
        }
        List<T> result = new ArrayList<>(A);
        List<T> item = new ArrayList<>(B);
        // Duplicates inside A or B survive: A=[1,2] and B=[2,3,3] give [1,2,3,3].
        item.removeAll(result);
        result.addAll(item);
        return result;
    }

}
