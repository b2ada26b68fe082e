package net.dravator.mainclient.mvp.ui.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * Test support for the job tests: starts the stand-in server on a free port, points the app's
 * API_BASE_URL meta-data (read when Retrofit is first built) at it, and reads the texts on screen.
 */
public final class AppServer {

    private AppServer() {
    }

    public static StubServer start() throws Exception {
        StubServer server = StubServer.start(0);
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName())
                .applicationInfo.metaData.putString("API_BASE_URL", server.baseUrl());
        app.network.ApiUrls.init(application);
        return server;
    }

    /** Lets the app's request threads answer and the main looper run, for up to the given time. */
    public static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    /** Waits until some text on the activity's screen contains the given text; fails with the screen's texts if none does. */
    public static void assertShows(Activity activity, String text, long millis) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        for (long t = 0; t < millis; t += 100) {
            settle(100);
            shown = texts(activity.getWindow().getDecorView());
            for (String s : shown) {
                if (s.contains(text)) {
                    return;
                }
            }
        }
        throw new AssertionError("\"" + text + "\" not shown; on screen: " + shown);
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }
}
