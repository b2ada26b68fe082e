/*
 * Builds the youth home screen under Robolectric against the rule's server. The first test opens
 * it twice and expects a seeded youth headline each time. The second subscribes column 102 through
 * the app's channel service and switches the pager to its second page. That page must show the
 * column's news but not the youth headline. The shown page's view is reached through
 * YouthHomePagerAdapter.getCurrentFragment.
 */
package net.dravator.mainclient.mvp.ui.youth;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.api.service.ChannelService;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.ui.youth.activity.YouthHomeActivity;
import net.dravator.mainclient.mvp.ui.youth.adapter.YouthHomePagerAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Youth mode: its home screen lists the youth news the server serves, and its follows page what I follow. */
@RunWith(RobolectricTestRunner.class)
public class YouthHomeTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void youthHomeListsNews() throws Exception {
        String title = "青春：大学生志愿服务周";
        for (int open = 1; open <= 2; open++) { // opened again, it shows what it kept, then refreshes
            Activity youth = Robolectric.buildActivity(YouthHomeActivity.class).setup().get();
            // settle's result is ignored here, and the same check is asserted afterwards, so a
            // timeout shows as a plain assertion failure.
            AppRun.settle(() -> AppRun.shows(youth.findViewById(R.id.viewPager), title), 15000);
            assertTrue(AppRun.shows(youth.findViewById(R.id.viewPager), title));
        }
    }

    @Test
    public void theFollowsPageListsTheNewsOfWhatIFollow() throws Exception {
        ColumnOrderReqParamter order = new ColumnOrderReqParamter(RuntimeEnvironment.getApplication());
        order.setColumnId("102"); // 科技观察
        order.setOrderType(1);
        order.setOpType(1);
        // Blocks until the subscription is stored, so the follows page's first load already sees
        // it.
        MainApplication.getInstance().getAppComponent().repositoryManager()
                .obtainRetrofitService(ChannelService.class).orderColumn(order).blockingFirst();

        FragmentActivity youth = Robolectric.buildActivity(YouthHomeActivity.class).setup().get();
        ViewPager pages = youth.findViewById(R.id.viewPager);
        // setCurrentItem(1) is called only once the adapter exists and reports both pages.
        AppRun.settle(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2, 15000);
        pages.setCurrentItem(1); // 我的关注
        // follows returns null until the pager has a current fragment with a view, hence the null
        // check before shows.
        AppRun.settle(() -> follows(youth) != null && AppRun.shows(follows(youth), "新型电池实验室成果发布"), 15000);
        assertTrue(AppRun.shows(follows(youth), "新型电池实验室成果发布"));
        // The youth headline must be absent, so this page lists the followed column's news and not
        // the home feed.
        assertFalse(AppRun.shows(follows(youth), "青春：大学生志愿服务周"));
    }

    /** The shown page's view. */
    private static View follows(FragmentActivity youth) {
        // A current page not yet set gives null, and so does a page whose view has not been made.
        Fragment page = ((YouthHomePagerAdapter) ((ViewPager) youth.findViewById(R.id.viewPager)).getAdapter())
                .getCurrentFragment();
        return page == null ? null : page.getView();
    }
}
