// Stand-in for the page-stay tracker of the analytics SDK the app builds on (package stat.page.track,
// not served by any registry): plain analytics stand-in. It times the stay from onPageResume to
// the next pause and writes page, channel and duration to the log; nothing is sent anywhere.
package stat.page.track;

import android.os.SystemClock;
import android.util.Log;

public class PageTracker {
    private static final String TAG = "PageTracker";
    private static final PageTracker INSTANCE = new PageTracker();
    private long resumedAt = -1;

    public static PageTracker getInstance() {
        return INSTANCE;
    }

    public void onPageResume() {
        resumedAt = SystemClock.elapsedRealtime();
    }

    public void onPagePause(String page) {
        Log.d(TAG, "page " + page + " stay " + takeStay() + " ms");
    }

    public void onChannelPause(String page, String channelId) {
        Log.d(TAG, "page " + page + " channel " + channelId + " stay " + takeStay() + " ms");
    }

    private long takeStay() {
        long stay = resumedAt < 0 ? 0 : SystemClock.elapsedRealtime() - resumedAt;
        resumedAt = -1;
        return stay;
    }
}
