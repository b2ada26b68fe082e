/*
 * Static-only class whose six Set methods each pass their arguments unchanged to o1_2, m1_2 or
 * n1_2 and return that result; nothing is computed here.
 */
package kotlin.collections;

import java.util.Set;

// Facade that forwards to the implementation parts.
public final class l1_2 extends o1_2 {
    /**
     * Private, so the class is never instantiated and serves only as a holder of static calls.
     */
    private l1_2() {
    }

    public static Set C(Set set, Iterable iterable) {
        return o1_2.C(set, iterable);
    }

    /**
     * PublishedApi lets public inline Kotlin functions call this member.
     */
    @kotlin.PublishedApi
    @kotlin.SinceKotlin(version = "1.3")
    public static Set a(Set set) {
        return m1_2.a(set);
    }

    @kotlin.PublishedApi
    @kotlin.SinceKotlin(version = "1.3")
    public static Set e(int i) {
        return m1_2.e(i);
    }

    public static Set f(Object o) {
        return m1_2.f(o);
    }

    public static Set k() {
        return n1_2.k();
    }

    public static Set r(Set set) {
        return n1_2.r(set);
    }
}
