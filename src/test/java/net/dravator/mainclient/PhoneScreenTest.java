package net.dravator.mainclient;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import net.dravator.mainclient.mvp.ui.main.fragment.NewsImportantFragment;
import net.dravator.mainclient.mvp.ui.news.activity.NewsDetailActivity;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.FirstEnterActivity;
import net.dravator.mainclient.mvp.ui.user.activity.PhoneQuickLoginActivity;
import net.dravator.mainclient.mvp.ui.widget.dialog.FunctionGuideDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The ways in from the start on a phone of 360 x 740 dp, taken by touch as a person does: each control on the way
 * has a size, lies on the screen, and gets a touch at its centre (nothing lies over it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void theWaysInFromTheStartAreUsableByTouch() throws Exception {
        AppRun run = new AppRun().launch();
        touch(run, "btnAgree");
        assertTrue(run.await(r -> r.on(FirstEnterActivity.class)));
        touch(run, "iv_bg");
        run.awaitMainPages();
        assertTrue(run.await(r -> ShadowDialog.getLatestDialog() instanceof FunctionGuideDialog && ShadowDialog.getLatestDialog().isShowing()));
        Dialog guide = ShadowDialog.getLatestDialog();
        touch(run, "iv_next"); // the home page's function guide
        assertTrue(run.await(r -> !guide.isShowing()));

        Activity main = run.current;
        String topic = "城市新建三座公园今日开放";
        run.awaitListed(NewsImportantFragment.class, topic);
        usable(run, "iv_home_search", "llMgrAdd");
        touch(run, run.row(topic));
        assertTrue(run.await(r -> r.on(NewsDetailActivity.class)));
        usable(run, "tvCommentInput", "llCommentLayout", "llShare");

        run.current = main;
        ViewPager pages = main.findViewById(R.id.viewpager_content_view);
        for (int tab = 1; tab <= 4; tab++) {
            touch(run, "view_tab" + tab);
            int page = tab;
            assertTrue(run.await(r -> pages.getCurrentItem() == page && pages.getScrollX() == page * pages.getWidth()));
        }
        touch(run, "card_click_login");
        assertTrue(run.await(r -> r.on(PhoneQuickLoginActivity.class)));
        usable(run, "et_phone_account", "et_phone_code", "tv_code_timeDown", "cb_is_agree_protocol", "cv__phone_quick_login");
    }

    /** The shown control with this id name, once the window in front has laid it out (within 5 s). */
    private static View view(AppRun run, String idName) throws InterruptedException {
        View[] view = new View[1];
        AppRun.settle(() -> (view[0] = AppRun.find(run.front(), v -> v.getId() != View.NO_ID && idName.equals(AppRun.name(v)))) != null
                && view[0].isLaidOut() && !view[0].isLayoutRequested(), 5000);
        if (view[0] == null) {
            throw new AssertionError("no " + idName + " shown");
        }
        return view[0];
    }

    /** Each control has a size, lies on the screen, and a touch at its centre reaches it. */
    private static void usable(AppRun run, String... idNames) throws InterruptedException {
        for (String idName : idNames) {
            centre(run.front(), view(run, idName), idName);
        }
    }

    private static void touch(AppRun run, String idName) throws InterruptedException {
        touch(run, view(run, idName), idName);
    }

    private static void touch(AppRun run, View view) {
        touch(run, view, String.valueOf(view));
    }

    /** A finger's tap at the control's centre, through the window as the screen hands it on. */
    private static void touch(AppRun run, View view, String what) {
        View window = run.front();
        int[] at = centre(window, view, what);
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
    }

    /** The control's centre in its window, after checking it has a size there and nothing takes a touch over it. */
    private static int[] centre(View window, View view, String what) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError(what + " is 0 px: " + view.getWidth() + " x " + view.getHeight());
        }
        at[0] += view.getWidth() / 2;
        at[1] += view.getHeight() / 2;
        if (at[0] < 0 || at[1] < 0 || at[0] >= window.getWidth() || at[1] >= window.getHeight()) {
            throw new AssertionError(what + " is off the screen, its centre at " + at[0] + ", " + at[1]);
        }
        View top = touched(window, at[0], at[1]);
        if (top != null && !within(top, view) && !within(view, top)) {
            throw new AssertionError(what + " is under " + describe(top) + ", which takes the touch");
        }
        return at;
    }

    /** The view's class and id name, with its parents'. */
    private static String describe(View view) {
        StringBuilder out = new StringBuilder();
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            out.append(out.length() > 0 ? " in " : "").append(v.getClass().getSimpleName());
            if (v.getId() != View.NO_ID) {
                out.append('#').append(AppRun.name(v));
            }
        }
        return out.toString();
    }

    private static boolean within(View view, View group) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == group) {
                return true;
            }
        }
        return false;
    }

    /** The view a touch at the point goes to: the topmost clickable one there, as views hand touches on. */
    private static View touched(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View top = touched(((ViewGroup) view).getChildAt(i), x, y);
                if (top != null) {
                    return top;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }
}
