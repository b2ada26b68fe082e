/*
 * Opens a photo gallery the way a list item would, through NewsLinkRouter, from a bare host
 * activity. The intent the router records is used to build PhotoDetailActivity. The test waits for
 * the caption, then checks that the pager's adapter holds three photos and that the pager has
 * created two pages.
 */
package net.dravator.mainclient.mvp.ui.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.news.activity.PhotoDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: a photo gallery opened from its news item pages through its photos with their caption. */
@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void galleryShowsItsPhotosAndCaption() throws Exception {
        // The id and type codes are the only input the router gets for choosing the gallery.
        NewsEntity item = new NewsEntity();
        item.setId("1004");
        item.setNewstype("1003");
        item.setShowtype("3004");
        // A bare Activity is enough as the launching context, since the started intent is read
        // from its shadow rather than followed.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NewsLinkRouter.openNews(from, item);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), intent.getComponent().getClassName());
        PhotoDetailActivity gallery = Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup().get();
        AppRun.assertShows(gallery, "各地早春花景。", 15000);
        ViewPager pages = gallery.findViewById(R.id.prictureBrowseViewPager);
        assertEquals(3, pages.getAdapter().getCount());
        // Pages are added to the pager only after layout, so the test waits for the first child
        // before counting.
        AppRun.settle(() -> pages.getChildCount() > 0, 15000);
        assertEquals(2, pages.getChildCount()); // the shown photo and the next one
    }
}
