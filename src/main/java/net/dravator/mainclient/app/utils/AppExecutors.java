/*
 * Holds one process-wide cached thread pool and hands it out through Companion.getInstance().
 */
package net.dravator.mainclient.app.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared pool for short background work.
 */
public class AppExecutors {

    /**
     * Creates threads on demand with no upper bound and reuses idle ones, so short tasks start at
     * once.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private AppExecutors() {
    }

    public static final class Companion {
        private Companion() {
        }

        public static ExecutorService getInstance() {
            return EXECUTOR;
        }
    }
}
