package net.dravator.mainclient.mvp.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.live.activity.ReportCreateActivity;
import net.dravator.mainclient.mvp.ui.live.adapter.ReportCreatePagerAdapter;
import net.dravator.mainclient.mvp.ui.user.activity.MyReportActivity;
import net.dravator.mainclient.mvp.ui.widget.navigation.SmartTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: a reporter writes a text report on the picture tab of a live; it shows in "my reports". */
@RunWith(RobolectricTestRunner.class)
public class ReportCreateTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void textReportShowsInMyReports() throws Exception {
        server.signIn("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle(); // as the live's add-report button passes them
        extras.putString("id", "5001");
        extras.putString("liveTitle", "直播：马拉松比赛现场");
        extras.putBoolean("showLive", false);
        RouteNavigator.navigateTo(from, "/live/reportCreate", extras);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ReportCreateActivity create = Robolectric.buildActivity(ReportCreateActivity.class, intent).setup().get();

        SmartTabLayout tabs = create.findViewById(R.id.tabStrip);
        assertEquals("图片", ((TextView) tabs.getTabAt(1)).getText().toString());
        tabs.getTabAt(1).performClick();
        ViewPager pager = create.findViewById(R.id.main_viewpager);
        Fragment picture = ((ReportCreatePagerAdapter) pager.getAdapter()).getItem(1);
        AppRun.settle(() -> pager.getCurrentItem() == 1 && picture.getView() != null, 3000);
        View page = picture.getView();
        ((EditText) page.findViewById(R.id.etContent)).setText("终点线前观众已就位。");
        page.findViewById(R.id.tvSubmit).performClick();
        assertTrue(AppRun.settle(create::isFinishing, 5000)); // closes once the report is taken

        Activity mine = Robolectric.buildActivity(MyReportActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        AppRun.settle(() -> list.getAdapter().getItemCount() == 4, 5000);
        list.scrollToPosition(3); // the newest of the reporter's four
        AppRun.assertShows(mine, "终点线前观众已就位。", 2000);
    }
}
