package app.clipboard;

import cn.hutool.core.thread.ThreadUtil;
import cn.hutool.core.util.ObjectUtil;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;
import java.io.Closeable;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Single shared instance. It learns of changes by owning the clipboard and getting lostOwnership
 * when another program copies.
 */
public enum ClipboardMonitor implements ClipboardOwner, Runnable, Closeable {
    INSTANCE;
    public static final int DEFAULT_RETRY_COUNT = 10;
    public static final long DEFAULT_RETRY_INTERVAL = 100;
    /**
     * LinkedHashSet: listeners run in insertion order, and adding the same one twice has no
     * effect.
     */
    private final Set<ClipboardTransformer> listeners = new LinkedHashSet<>();
    private int retryCount;
    private long retryInterval;
    private final Clipboard clipboard;
    private boolean running;

    ClipboardMonitor() {
        this(DEFAULT_RETRY_COUNT, DEFAULT_RETRY_INTERVAL);
    }

    private Transferable getContentsWithRetry(Clipboard clipboard) throws InterruptedException {
        Transferable contents = null;
        // A retryCount of 0 or less skips reading and returns null. Sleeps happen only between
        // attempts: defaults 10 and 100 give at most 9 sleeps, 900 ms.
        for (int i = 0; i < retryCount; i++) {
            if (retryInterval > 0 && i > 0) {
                Thread.sleep(retryInterval);
            }
            try {
                contents = clipboard.getContents(null);
            } catch (IllegalStateException e) {
                // 系统剪贴板被其他软件独占时，抛出 IllegalStateException
            }

            if (contents != null) {
                // 成功获取剪贴板内容
                return contents;
            }
        }
        return contents;
    }

    public ClipboardMonitor addListener(ClipboardTransformer listener) {
        this.listeners.add(listener);
        return this;
    }

    public ClipboardMonitor clearListeners() {
        this.listeners.clear();
        return this;
    }

    public void startMonitoring(boolean addShutdownHook) {
        // run() executes on the caller's thread, and a second start has no effect while running.
        run();
        if (addShutdownHook) {
            ThreadUtil.sync(this);
        }
    }

    @Override
    public void close() {
        // Takes effect at the next change: listeners still run once more, but ownership is not
        // taken back. run() may start monitoring again afterwards.
        running = false;
    }

    @Override
    public void lostOwnership(Clipboard clipboard, Transferable contents) {
        Transferable maybeNewContents;
        try {
            maybeNewContents = getContentsWithRetry(clipboard);
        } catch (InterruptedException e) {
            // When interrupted, no listener runs and ownership is not taken back, so no further
            // lostOwnership calls arrive.
            return;
        }
        // Starts as null, so the first listener's argument comes from the freshly read contents.
        Transferable newContents = null;

        for (ClipboardTransformer listener : listeners) {
            try {
                newContents = listener.transform(clipboard, ObjectUtil.defaultIfNull(newContents, maybeNewContents));
            } catch (Throwable e) {
                // 当监听器内的逻辑有异常时抛出，忽略异常，继续其他监听器
            }
        }
        // 仍在监听时，重新设置剪贴板内容并占有所有权
        if (running) {
            clipboard.setContents(ObjectUtil.defaultIfNull(newContents, ObjectUtil.defaultIfNull(maybeNewContents, contents)), this);
        }
    }

    public ClipboardMonitor removeListener(ClipboardTransformer listener) {
        this.listeners.remove(listener);
        return this;
    }

    public ClipboardMonitor setRetryInterval(long retryInterval) {
        this.retryInterval = retryInterval;
        return this;
    }

    public ClipboardMonitor setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    @Override
    public synchronized void run() {
        // Re-setting the current contents with this as owner is what makes later copies elsewhere
        // trigger lostOwnership.
        if (!this.running) {
            clipboard.setContents(clipboard.getContents(null), this);
            this.running = true;
        }
    }

    ClipboardMonitor(int retryCount, long retryInterval) {
        // The system clipboard is fetched when INSTANCE is created. In a headless environment this
        // throws, so first use of the enum fails.
        this(retryCount, retryInterval, ClipboardUtil.getSystemClipboard());
    }

    ClipboardMonitor(int retryCount, long retryInterval, Clipboard clipboard) {
        this.retryCount = retryCount;
        this.retryInterval = retryInterval;
        this.clipboard = clipboard;
    }
}
