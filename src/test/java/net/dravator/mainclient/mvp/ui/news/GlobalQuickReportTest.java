package net.dravator.mainclient.mvp.ui.news;

import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.MainActivity;
import net.dravator.mainclient.mvp.ui.news.activity.GlobalQuickReportActivity;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.FirstEnterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job: the quick-report tab (its column from the server's common config) opens one day's quick reports from its
 * date picker, listing that day's news.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalQuickReportTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void oneDayListsItsNews() throws Exception {
        AppRun run = new AppRun().launch();
        run.tap("btnAgree");
        assertTrue(run.await(r -> r.on(FirstEnterActivity.class)));
        run.tap("iv_bg");
        assertTrue(run.await(r -> r.on(MainActivity.class) && r.current.findViewById(R.id.tab_layout) != null));
        ViewGroup tabs = run.current.findViewById(R.id.tab_layout);
        while (tabs.getChildCount() == 1) {
            tabs = (ViewGroup) tabs.getChildAt(0);
        }
        tabs.getChildAt(1).performClick();
        // the tab lists its column's quick reports up to today
        assertTrue(run.await(r -> AppRun.shows(r.current.getWindow().getDecorView(), "速报：机场新航站楼启用")));
        AppRun.find(run.current.getWindow().getDecorView(), v -> v.getId() == R.id.layout_date && v.hasOnClickListeners()).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2025, 2, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(run.await(r -> r.on(GlobalQuickReportActivity.class)));
        AppRun.assertShows(run.current, "速报：早高峰路况平稳", 10000);
    }
}
