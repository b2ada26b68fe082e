/*
 * Checks that the AppManager held by the application component follows activity lifecycles as
 * Robolectric drives them. Activities that are set up join its list in creation order, and the
 * last one is the top. Destroying one removes it, and the one below becomes the top. killActivity
 * finishes activities by class and drops them from the list.
 */
package com.dravator.xinhuasdk.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ListActivity;

import com.dravator.xinhuasdk.base.HBaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * The application's lifecycle callbacks keep AppManager's stack: screens use its top activity,
 * the activity count and killActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    /**
     * Every test reads this list in full, so each test relies on starting with no activities
     * recorded.
     */
    private final AppManager appManager = HBaseApplication.getInstance().getAppComponent().appManager();

    @Test
    public void createdActivitiesStackUpAndLeaveWhenDestroyed() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(Arrays.asList(first.get(), second.get()), appManager.getActivities());
        assertSame(second.get(), appManager.getTopActivity());

        // Destroy has to come after pause and stop, as the lifecycle requires.
        second.pause().stop().destroy();
        assertEquals(Arrays.asList(first.get()), appManager.getActivities());
        assertSame(first.get(), appManager.getTopActivity());
    }

    @Test
    public void killActivityFinishesEveryInstanceOfTheClassOnly() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        Activity list = Robolectric.buildActivity(ListActivity.class).setup().get();
        Activity b = Robolectric.buildActivity(Activity.class).setup().get();

        // ListActivity extends Activity but must survive this call, so classes are matched
        // exactly, not with instanceof.
        appManager.killActivity(Activity.class);
        assertTrue(a.isFinishing() && b.isFinishing() && !list.isFinishing());
        // Finished activities leave the list at once, without their controllers driving destroy.
        assertEquals(Arrays.asList(list), appManager.getActivities());
    }
}
