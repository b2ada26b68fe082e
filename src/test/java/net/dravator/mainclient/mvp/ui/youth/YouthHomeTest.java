package net.dravator.mainclient.mvp.ui.youth;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.youth.activity.YouthHomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Youth mode: its home screen lists the youth news the server serves. */
@RunWith(RobolectricTestRunner.class)
public class YouthHomeTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void youthHomeListsNews() throws Exception {
        Activity youth = Robolectric.buildActivity(YouthHomeActivity.class).setup().get();
        String title = "青春：大学生志愿服务周";
        AppRun.settle(() -> AppRun.shows(youth.findViewById(R.id.viewPager), title), 15000);
        assertTrue(AppRun.shows(youth.findViewById(R.id.viewPager), title));
    }
}
