/*
 * Static-only class exposing two Lazy builders that forward to LazyKt__LazyJVMKt.lazy, one taking
 * an explicit LazyThreadSafetyMode and one without.
 */
package kotlin;

import kotlin.jvm.functions.Function0;

// Facade that forwards to the implementation parts.
public final class e0_2 extends LazyKt__LazyKt {
    private e0_2() {
    }

    public static Lazy b(LazyThreadSafetyMode option, Function0 initializer) {
        return LazyKt__LazyJVMKt.lazy(option, initializer);
    }

    public static Lazy c(Function0 initializer) {
        return LazyKt__LazyJVMKt.lazy(initializer);
    }
}
