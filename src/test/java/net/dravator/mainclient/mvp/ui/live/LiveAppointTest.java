/*
 * Signs in, routes to /live/appointment from a bare activity, waits for the preview list to show
 * the seeded live, and checks the booking label before and after a tap.
 */
package net.dravator.mainclient.mvp.ui.live;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.live.activity.LiveAppointActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: a reader books a coming live on the preview list; the list shows it booked. */
@RunWith(RobolectricTestRunner.class)
public class LiveAppointTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void bookedLiveIsListedAsBooked() throws Exception {
        server.signIn("13800000002");
        AppRun run = new AppRun();
        // AppRun is used without launch(). Setting current by hand gives await and tap a screen to
        // start from, and the await below then expects the appointment screen.
        run.current = Robolectric.buildActivity(Activity.class).setup().get();
        RouteNavigator.navigateTo(run.current, "/live/appointment", null); // as the live channel's preview button does
        run.await(r -> r.on(LiveAppointActivity.class) && r.texts("tvTitle").contains("预告：春季招聘会"));
        // texts collects the text of every view with that id name, so a one-item list means
        // exactly one booking button shows.
        assertEquals("[预约]", run.texts("tvAppointment").toString());
        run.tap("tvAppointment");
        // The label changes only after the server accepts the booking, so the change is awaited.
        run.await(r -> r.texts("tvAppointment").contains("已预约"));
        assertEquals("[已预约]", run.texts("tvAppointment").toString());
    }
}
