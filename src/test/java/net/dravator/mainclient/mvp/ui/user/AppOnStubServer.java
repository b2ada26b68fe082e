package net.dravator.mainclient.mvp.ui.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.network.ApiUrls;
import server.StubServer;

/** Test help for the job tests of the user area and its neighbours: the app on an in-process stand-in server. */
public final class AppOnStubServer {

    private AppOnStubServer() {
    }

    /** Starts the stand-in server on a free port and points the app's API_BASE_URL at it (before the first Retrofit use). */
    public static StubServer start() throws Exception {
        StubServer server = StubServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("API_BASE_URL", server.baseUrl());
        ApiUrls.init(app);
        return server;
    }

    /** Runs the main looper while the app's background requests finish, until done or about 5 s. */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Whether a visible text view under root shows this text (or a text containing it). */
    public static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
