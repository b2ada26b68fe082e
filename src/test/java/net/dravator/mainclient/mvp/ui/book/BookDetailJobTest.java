/*
 * Tests the book detail screen by book id: 8001 is free, 8002 is priced, and 8003 is a voice book.
 * Each test builds BookDetailActivity directly with an id extra and waits for the title to arrive.
 * It then clicks the try or start button and follows the intent that the app starts.
 * assertReaderCountsPages builds the reader from that intent and checks its page counter and
 * whether the trial texts show. The voice test instead builds the play screen and waits for
 * MusicPlayerController to play.
 */
package net.dravator.mainclient.mvp.ui.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.ui.book.activity.BookDetailActivity;
import net.dravator.mainclient.mvp.ui.book.activity.BookReadActivity;
import net.dravator.mainclient.mvp.ui.book.activity.VoiceBookPlayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs: a book opened by id shows its title from the server; a priced book offers itself for its points and a
 * trial with its try-read hint; a voice book's free chapter plays; a free or exchanged book reads without that hint.
 */
@RunWith(RobolectricTestRunner.class)
public class BookDetailJobTest {
    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void bookDetailShowsSeedTitle() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("id", "8001");
        BookDetailActivity a = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        TextView title = a.findViewById(R.id.tv_book_detail_title);
        // The title is filled in only after the detail answer arrives, so the check waits until
        // its text is non-empty.
        AppRun.settle(() -> title.getText().length() > 0, 15000);
        assertEquals("城市发展简史", title.getText().toString());
    }

    @Test
    public void pricedBookOffersItsPoints() throws Exception {
        BookDetailActivity detail = open("8002");
        // The points offer is awaited with the same 15000 ms limit as the other checks that depend
        // on the server.
        AppRun.assertShows(detail, "30积分兑换", 15000);
        detail.findViewById(R.id.btn_read_try).performClick();
        assertReaderCountsPages(1, true); // the free part's one page
    }

    @Test
    public void voiceBookPlaysItsFreeChapter() throws Exception {
        BookDetailActivity detail = open("8003");
        detail.findViewById(R.id.btn_read_try).performClick();
        // For this book the try button starts the voice player rather than the reader, so the
        // target class is checked before that screen is built.
        Intent next = nextStarted();
        assertEquals(VoiceBookPlayActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(VoiceBookPlayActivity.class, next).setup();
        // MusicPlayerController is read through static methods. isPlaying turning true within
        // 15000 ms shows the free chapter actually started.
        assertTrue(AppRun.settle(MusicPlayerController::isPlaying, 15000));
        assertEquals("第一章", MusicPlayerController.getCurrentMusic().getMusicTitle());
    }

    @Test
    public void freeBookOpensWithItsPages() throws Exception {
        open("8001").findViewById(R.id.btn_read_start).performClick();
        assertReaderCountsPages(3, false);
    }

    @Test
    public void exchangedBookOpensWithItsPages() throws Exception {
        // This signs in with the account that the test expects to read 8002 in full after the
        // exchange: two pages and no trial texts.
        server.signIn("13800000002");
        BookDetailActivity detail = open("8002");
        detail.findViewById(R.id.btn_read_start).performClick();
        // Confirming the dialog goes on with the exchange. The reader starts only after the answer
        // comes, which nextStarted waits for.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Two pages here, against one page in the trial, show that the exchanged reader loads the
        // whole file and not just its free part.
        assertReaderCountsPages(2, false);
    }

    /** The reader the detail opened counts the pages of the book's file; only a trial shows its hint and exchange. */
    private static void assertReaderCountsPages(int pages, boolean trial) throws InterruptedException {
        Intent next = nextStarted();
        assertEquals(BookReadActivity.class.getName(), next.getComponent().getClassName());
        BookReadActivity reader = Robolectric.buildActivity(BookReadActivity.class, next).setup().get();
        // The counter reads current/total, so 1/3 is the first of three pages.
        AppRun.assertShows(reader, "1/" + pages, 15000);
        View root = reader.getWindow().getDecorView();
        // Both texts are searched across the whole decor view. For a book that is not a trial,
        // both must be absent anywhere in the window.
        assertEquals(trial, AppRun.shows(root, "试读"));
        assertEquals(trial, AppRun.shows(root, "积分兑换"));
    }

    private static BookDetailActivity open(String id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("id", id);
        BookDetailActivity a = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        TextView title = a.findViewById(R.id.tv_book_detail_title);
        // A message names the failure if the detail never loads within the limit.
        assertTrue("the book's detail did not come", AppRun.settle(() -> title.getText().length() > 0, 15000));
        return a;
    }

    /** The screen the app started, once it has (an exchange starts the reader when the server answers). */
    private static Intent nextStarted() throws InterruptedException {
        // peekNextStartedActivity leaves the intent queued, while getNextStartedActivity below
        // removes it. A later call therefore sees the next start instead of this one.
        AppRun.settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 15000);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
