package kotlin;

import functions.Initializer;

// Facade that forwards to the implementation parts.
public final class e0_2 extends g0_2 {
    /**
     * Private so the class is never instantiated; only its static forwarders are used.
     */
    private e0_2() {
    }

    public static d0_2 b(h0_2 option, Initializer initializer) {
        return f0_2.b(option, initializer);
    }

    public static d0_2 c(Initializer initializer) {
        return f0_2.c(initializer);
    }
}
