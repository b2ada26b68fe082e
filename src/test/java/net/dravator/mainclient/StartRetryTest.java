package net.dravator.mainclient;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import net.dravator.mainclient.mvp.MainActivity;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.FirstEnterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import server.StubServer;

/**
 * A start whose init fails (no server yet) shows the main screen's retry view; a tap there retries.
 * Runs in a JVM of its own (pom: surefire execution fresh-start), as a first start after install does.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRetryTest {

    private static final String INIT_FAILED = "初始化失败，点击屏幕重新初始化";

    private StubServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private static View retryView(AppRun run) {
        return AppRun.find(run.current.getWindow().getDecorView(),
                v -> v instanceof TextView && INIT_FAILED.contentEquals(((TextView) v).getText()));
    }

    @Test
    public void failedInitShowsTheRetryViewAndARetrySucceeds() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        AppRun run = new AppRun().serverAt(port).launch();
        run.tap("btnAgree");
        assertTrue(run.await(r -> r.on(FirstEnterActivity.class)));
        run.tap("iv_bg");
        assertTrue(run.await(r -> r.on(MainActivity.class) && retryView(r) != null));

        server = StubServer.start(port);
        View view = retryView(run);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        assertTrue(run.await(StartTest::showsServerNews));
    }
}
