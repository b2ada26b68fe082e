/*
 * Thread factory that builds each thread with Executors.defaultThreadFactory and then renames it
 * with the given prefix and a running number.
 */
package net.dravator.mainclient.mvp.tools;

import androidx.annotation.NonNull;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @desc: 自定义线程名线程池 Helper
 */
public class NamedThreadFactory implements ThreadFactory {
    private final String namePrefix;
    private final AtomicInteger counter = new AtomicInteger(0);
    private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    public NamedThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(@NonNull Runnable r) {
        Thread thread = defaultFactory.newThread(r);
        // getAndIncrement starts at 0 and is atomic, so concurrent calls still get distinct names:
        // app-0, app-1 and so on for prefix app.
        thread.setName(namePrefix + "-" + counter.getAndIncrement());
        return thread;
    }
}
