package net.dravator.mainclient.mvp.ui.book;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.book.activity.BookDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs: a book opened by id shows its title from the server; a priced book offers itself for its points. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailJobTest {
    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void bookDetailShowsSeedTitle() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("id", "8001");
        BookDetailActivity a = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        TextView title = a.findViewById(R.id.tv_book_detail_title);
        AppRun.settle(() -> title.getText().length() > 0, 5000);
        assertEquals("城市发展简史", title.getText().toString());
    }

    @Test
    public void pricedBookOffersItsPoints() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("id", "8002");
        BookDetailActivity a = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        AppRun.assertShows(a, "30积分兑换", 5000);
    }
}
