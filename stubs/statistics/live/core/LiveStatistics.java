// Stand-in for the live-page statistics of the analytics SDK the app builds on (package
// statistics.live.core, not served by any registry): plain analytics stand-in. refresh() starts
// timing; recordPage() writes the page, channel and time since then to the log; nothing is sent.
package statistics.live.core;

import android.os.SystemClock;
import android.util.Log;

public class LiveStatistics {
    private static final String TAG = "LiveStatistics";
    private static final LiveStatistics INSTANCE = new LiveStatistics();
    private long startedAt = SystemClock.elapsedRealtime();

    public static LiveStatistics getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public void recordPage(String page, String channelId) {
        Log.d(TAG, "page " + page + " channel " + channelId + " stay "
                + (SystemClock.elapsedRealtime() - startedAt) + " ms");
    }
}
