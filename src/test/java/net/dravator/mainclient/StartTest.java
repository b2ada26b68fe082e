/*
 * Drives the app's start through AppRun and checks that the home tab lists news titles found in
 * the stub server's seed file. A second launch in the same test must reach the home tab without
 * the privacy and first-run pages. stopServer runs after each test and stops the server only where
 * one was started.
 */
package net.dravator.mainclient;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import net.dravator.mainclient.mvp.MainActivity;
import net.dravator.mainclient.mvp.ui.splash.SplashActivity;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.FirstEnterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import server.StubServer;

/** The start: splash, privacy dialog, first run, the main screen's home tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Stays null in the disagree test, which starts no server.
     */
    private StubServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Titles on the home tab's news list that the server's seed holds. */
    static boolean showsServerNews(AppRun run) {
        if (!run.on(MainActivity.class)) {
            // Any other screen answers false, so await keeps waiting.
            return false;
        }
        try {
            // Read relative to the working directory.
            String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
            List<String> titles = run.texts("tvItemNewsTitle");
            // An empty list answers false, so a list not yet loaded never passes. Each title must
            // appear quoted in the seed: title X matches only "X".
            return !titles.isEmpty() && titles.stream().allMatch(t -> seed.contains("\"" + t + "\""));
        } catch (java.io.IOException e) {
            // An unreadable seed fails the test instead of counting as no news.
            throw new AssertionError(e);
        }
    }

    @Test
    public void startReachesTheHomeTabWithNewsFromTheServer() throws Exception {
        server = StubServer.start(0);
        AppRun run = new AppRun().serverAt(server).launch();
        assertTrue(run.on(SplashActivity.class));
        run.tap("btnAgree");
        assertTrue(run.await(r -> r.on(FirstEnterActivity.class)));
        run.tap("iv_bg");
        assertTrue(run.await(StartTest::showsServerNews));
        // The condition never holds, so the settle runs its whole span before the check below.
        AppRun.settle(() -> false, 5000); // the main screen stays, as a user would leave it
        assertTrue(showsServerNews(run));

        // Reuses the same AppRun, and with it what the first start stored.
        run.launch(); // a second start: the privacy and first-run pages are behind the user
        assertTrue(run.await(StartTest::showsServerNews));
        AppRun.settle(() -> false, 5000);
        assertTrue(showsServerNews(run));
    }

    @Test
    public void disagreeingToThePrivacyDialogClosesTheApp() throws Exception {
        AppRun run = new AppRun().launch();
        run.tap("btnUnAgree");
        assertTrue(run.await(r -> r.current.isFinishing()));
        assertTrue(run.on(SplashActivity.class));
        // Nothing was started after the splash closed.
        assertNull(shadowOf(run.app).getNextStartedActivity());
    }
}
