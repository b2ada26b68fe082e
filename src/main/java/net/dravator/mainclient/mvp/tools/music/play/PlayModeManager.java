package net.dravator.mainclient.mvp.tools.music.play;

import java.util.Random;

/**
 * The audio player's play mode and the queue order it gives: 0 loops the list, 1 repeats the
 * current item, 2 plays in random order, 3 plays the list once in order.
 */
public final class PlayModeManager {

    public static final int MODE_LIST_LOOP = 0;
    public static final int MODE_SINGLE_LOOP = 1;
    public static final int MODE_RANDOM = 2;
    public static final int MODE_ORDER = 3;

    public static final PlayModeManager INSTANCE = new PlayModeManager();

    private final Random random = new Random();
    private volatile int mode = MODE_LIST_LOOP;

    private PlayModeManager() {
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        if (mode >= MODE_LIST_LOOP && mode <= MODE_ORDER) {
            this.mode = mode;
        }
    }

    /**
     * The index after current in a queue of size items, or -1 past the end (mode 3 only, or an
     * empty queue). With ignoreMode, single repeat moves on like the list loop.
     */
    public int nextIndex(boolean ignoreMode, int size, int current) {
        if (size <= 0) {
            return -1;
        }
        switch (mode) {
            case MODE_SINGLE_LOOP:
                if (!ignoreMode) {
                    return current < 0 ? 0 : Math.min(current, size - 1);
                }
                return current < 0 ? 0 : (current + 1) % size;
            case MODE_RANDOM:
                return random.nextInt(size);
            case MODE_ORDER:
                return current + 1 < size ? current + 1 : -1;
            default:
                return current < 0 ? 0 : (current + 1) % size;
        }
    }

    /**
     * The index before current, or -2 before the first item (mode 3 only, or an empty queue).
     */
    public int previousIndex(int size, int current) {
        if (size <= 0) {
            return -2;
        }
        switch (mode) {
            case MODE_RANDOM:
                return random.nextInt(size);
            case MODE_ORDER:
                return current - 1 >= 0 ? current - 1 : -2;
            default:
                return current <= 0 ? size - 1 : current - 1;
        }
    }
}
