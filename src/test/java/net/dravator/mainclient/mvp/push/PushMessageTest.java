package net.dravator.mainclient.mvp.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import net.dravator.mainclient.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/** Job: a pushed news message that arrives while no screen is up becomes a notification with its title and text. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void pushedNewsIsNotified() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String payload = "{\"code\":1,\"contents\":{\"pushtopic\":\"城市新建三座公园今日开放\",\"abs\":\"三座新公园向市民开放。\","
                + "\"docId\":\"1001\",\"type\":\"1001\"}}";
        Intent message = new Intent(app, PushService.class).setAction("com.igexin.sdk.action.MESSAGE_DATA")
                .putExtra("taskid", "t1").putExtra("messageid", "m1")
                .putExtra("payload", payload.getBytes(StandardCharsets.UTF_8));
        app.startService(message); // as the push SDK hands it on; the host runs the service
        AppRun.settle(() -> !shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty(), 15000);

        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("城市新建三座公园今日开放", shadowOf(shown).getContentTitle().toString());
        assertEquals("三座新公园向市民开放。", shadowOf(shown).getContentText().toString());
    }
}
