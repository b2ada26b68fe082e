/*
 * Tests two RxJava transformers from RxUtils under Robolectric. bindToLifecycle ties a stream to a
 * fragment, and the test expects the stream to complete once that fragment is removed. bindLoading
 * brackets a stream with an IView's showLoading and hideLoading calls. Each test drives its stream
 * directly, through a PublishSubject or Observable.just, and reads the result from a TestObserver
 * or a recorded call list.
 */
package net.dravator.mainclient.app.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.dravator.xinhuasdk.mvp.IView;

import net.dravator.mainclient.mvp.ui.sysconfig.fragment.LinkPersonRecycViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class RxUtilsTest {

    /**
     * A request bound to a screen (a real list fragment) ends when the screen goes away, so its
     * answer reaches no dead view.
     */
    @Test
    public void aBoundRequestEndsWithItsScreen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinkPersonRecycViewFragment fragment = LinkPersonRecycViewFragment.newInstance(false);
        // commitNow adds the fragment at once, so it is attached before the binding is made. The
        // removal below also runs at once, before the late value is pushed.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        PublishSubject<String> answers = PublishSubject.create();
        TestObserver<String> observer = answers.compose(RxUtils.<String>bindToLifecycle(fragment)).test();

        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // This value is emitted only after the removal. If it shows up, the binding let the stream
        // outlive the fragment.
        answers.onNext("late");
        // The stream is expected to complete quietly, not to raise an error and not to stay open.
        observer.assertNoValues().assertComplete();
    }

    /**
     * The view shows its loading state while the request runs and hides it when it ends.
     */
    @Test
    public void loadingIsShownForTheLengthOfTheRequest() {
        List<String> calls = new ArrayList<>();
        // This minimal IView records only the two loading calls, into the same list as the value,
        // so their order relative to the value is kept.
        IView view = new IView() {
            @Override
            public void showLoading() {
                calls.add("show");
            }

            @Override
            public void hideLoading() {
                calls.add("hide");
            }
        };
        Observable.just("answer").compose(RxUtils.<String>bindLoading(view))
                .subscribe(value -> calls.add(value));
        // Idling the main looper runs any step that bindLoading posts to the main thread before
        // the order is checked. The expected order puts the value between show and hide.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[show, answer, hide]", calls.toString());
    }
}
