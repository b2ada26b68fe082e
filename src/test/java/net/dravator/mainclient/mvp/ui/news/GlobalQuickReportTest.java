package net.dravator.mainclient.mvp.ui.news;

import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.ui.main.fragment.GlobalQuickReportFragment;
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
        // a reader takes a moment on the first-run page: the start's common config (the tab's column) has come by then
        assertTrue(run.await(r -> AppCacheUtils.getSubaoColumnId() != 0));
        run.tap("iv_bg");
        run.awaitMainPages();
        run.current.findViewById(R.id.view_tab1).performClick(); // the bar's second tab
        // the tab lists its column's quick reports up to today
        run.awaitListed(GlobalQuickReportFragment.class, "速报：机场新航站楼启用");
        AppRun.find(run.current.getWindow().getDecorView(), v -> v.getId() == R.id.layout_date && v.hasOnClickListeners()).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2025, 2, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(run.await(r -> r.on(GlobalQuickReportActivity.class)));
        AppRun.assertShows(run.current, "速报：早高峰路况平稳", 15000);
    }
}
