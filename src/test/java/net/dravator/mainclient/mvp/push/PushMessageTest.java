/*
 * Drives the push path in Robolectric: a payload intent is handed to PushService, which should
 * post a notification carrying the payload's topic and abstract. That notification's content
 * intent should then lead to the article's detail screen. The first test launches the app through
 * AppRun, gets past the consent and first-enter screens, and stops the main screen so the app is
 * behind before the push. The second test starts the service twice with picture links on the
 * rule's server and waits for both notifications.
 */
package net.dravator.mainclient.mvp.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.dravator.xinhuasdk.base.ForegroundTracker;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.mvp.ui.news.activity.NewsDetailActivity;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.FirstEnterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Job: a pushed article that arrives while the app is behind becomes a notification; its tap opens the article. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /**
     * This JUnit rule supplies the per-test server; its baseUrl() builds the picture links in the
     * second test.
     */
    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void pushedNewsIsNotifiedAndItsTapOpensIt() throws Exception {
        AppRun run = new AppRun().launch();
        run.tap("btnAgree");
        assertTrue(run.await(r -> r.on(FirstEnterActivity.class)));
        run.tap("iv_bg");
        run.awaitMainPages();
        // This reads the controller that the Robolectric shadow keeps for the current activity.
        // The same main activity can then be paused, stopped and later restarted, instead of a new
        // one being built.
        ActivityController<?> main = ReflectionHelpers.getField(shadowOf(run.current), "controller");
        main.pause().stop(); // the home key (the main screen's own controller, as AppRun built it): the app goes behind
        // Advancing the main looper by ForegroundTracker.DELAY_MS lets anything the tracker posted
        // with that delay run, so the app counts as behind before the push arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ForegroundTracker.DELAY_MS));

        // The outer object and the nested contents both carry code 1. pushtopic and abs are what
        // the notification's title and text are compared with below, and id with newstype name the
        // article that the tap should open.
        String payload = "{\"code\":1,\"contents\":{\"code\":1,\"pushtopic\":\"城市新建三座公园今日开放\",\"abs\":\"三座新公园向市民开放。\","
                + "\"id\":\"1001\",\"newstype\":\"1001\"}}";
        // The payload goes in as UTF-8 bytes under the payload extra, with taskid and messageid
        // beside it, all under the push SDK's message action.
        Intent message = new Intent(run.app, PushService.class).setAction("com.igexin.sdk.action.MESSAGE_DATA")
                .putExtra("taskid", "t1").putExtra("messageid", "m1").putExtra("payload", payload.getBytes(StandardCharsets.UTF_8));
        run.app.startService(message); // as the push SDK hands it on; the host runs the service
        NotificationManager notifications = run.app.getSystemService(NotificationManager.class);
        // AppRun.settle is given a 15000 ms limit, and its boolean result is asserted, so a
        // notification that never comes fails the test instead of passing silently.
        assertTrue(AppRun.settle(() -> !shadowOf(notifications).getAllNotifications().isEmpty(), 15000));
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("城市新建三座公园今日开放", shadowOf(shown).getContentTitle().toString());
        assertEquals("三座新公园向市民开放。", shadowOf(shown).getContentText().toString());

        shown.contentIntent.send(); // the tap, as the notification shade sends it
        // restart() followed by newIntent() hands the queued start intent to the existing main
        // activity rather than building another one. Taking the intent with getNextStartedActivity
        // also removes it from the queue.
        main.restart().newIntent(shadowOf(run.app).getNextStartedActivity()).resume(); // the single-task main screen takes it
        // Waiting for getDetailEntity() to be non-null covers the article's load after the screen
        // opens, not only the switch of screens.
        assertTrue(run.await(r -> r.on(NewsDetailActivity.class) && ((NewsDetailActivity) r.current).getDetailEntity() != null));
        assertEquals("城市新建三座公园今日开放", ((NewsDetailActivity) run.current).getDetailEntity().getTopic());
    }

    @Test
    public void twoPushesWithPicturesBothStay() throws Exception {
        // This test uses the bare application without launching the app; both service starts go
        // out back to back.
        Application app = RuntimeEnvironment.getApplication();
        for (String id : new String[]{"1001", "1002"}) { // the picture loads off the main thread; the second arrives meanwhile
            // Each push has its own id, topic, task and message ids, and picture path, so the two
            // notifications differ.
            String payload = "{\"code\":1,\"contents\":{\"code\":1,\"pushtopic\":\"推送" + id + "\",\"abs\":\"摘要\",\"id\":\"" + id
                    + "\",\"newstype\":\"1001\",\"pushimageurl\":\"" + server.get().baseUrl() + "img/n" + id + ".png\"}}";
            app.startService(new Intent(app, PushService.class).setAction("com.igexin.sdk.action.MESSAGE_DATA")
                    .putExtra("taskid", "t" + id).putExtra("messageid", "m" + id).putExtra("payload", payload.getBytes(StandardCharsets.UTF_8)));
        }
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Exactly two notifications are required: the second push must neither replace nor drop
        // the first while the first picture is still loading.
        assertTrue(AppRun.settle(() -> shadowOf(notifications).getAllNotifications().size() == 2, 15000));
    }
}
