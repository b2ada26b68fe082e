package net.dravator.mainclient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.network.ApiUrls;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.RsaUtils;
import net.dravator.mainclient.mvp.MainActivity;
import net.dravator.mainclient.mvp.ui.user.activity.PhoneQuickLoginActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import server.StubServer;

/**
 * Host side of the tests: runs the app as Start does (the manifest's launcher activity, then every
 * activity the app starts), with the stand-in server's address put into the API_BASE_URL meta-data;
 * for tests of one screen, {@link Server} runs the stand-in server and the static helpers wait for
 * the app and read the texts on screen.
 */
public class AppRun {

    /** Test rule: the stand-in server on a free port for each test, with the app pointed at it. */
    public static class Server extends ExternalResource {
        private StubServer server;

        public StubServer get() {
            return server;
        }

        /** Signs in on the app's phone-code screen with the code this server issued. */
        public void signIn(String phone) throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            AppCacheUtils.saveUserInfo(app, null); // signed out, as an earlier test may have left it
            PhoneQuickLoginActivity login = Robolectric.buildActivity(PhoneQuickLoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.et_phone_account)).setText(phone);
            login.findViewById(R.id.tv_code_timeDown).performClick();
            settle(() -> server.lastCode(phone) != null, 15000);

            ((EditText) login.findViewById(R.id.et_phone_code)).setText(server.lastCode(phone));
            ((CheckBox) login.findViewById(R.id.cb_is_agree_protocol)).setChecked(true);
            login.findViewById(R.id.cv__phone_quick_login).performClick();
            if (!settle(() -> AppCacheUtils.getUserEntity(app) != null && phone.equals(AppCacheUtils.getUserEntity(app).getAccount()), 5000)) {
                throw new AssertionError("not signed in as " + phone);
            }
        }

        @Override
        protected void before() throws Exception {
            server = StubServer.start(0);
            // no app config yet, as on a first start (an earlier test's names another server)
            AppCacheUtils.saveAppConfig(RuntimeEnvironment.getApplication(), null);
            new AppRun().serverAt(server);
        }

        @Override
        protected void after() {
            // the test's app goes with its test, as a process does: its screens in front pause, and with them the pollers
            // they run (a later test's main looper would run their ticks, with this app's client and its stored user)
            for (Activity a : MainApplication.getInstance().getAppComponent().appManager().getActivities()) {
                if (a instanceof FragmentActivity && ((FragmentActivity) a).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    shadowOf(Looper.getMainLooper()).runPaused(() -> InstrumentationRegistry.getInstrumentation().callActivityOnPause(a));
                }
            }
            server.stop();
        }
    }

    /** How far the device's clock ran in the tests before (Robolectric sets it back for each test). */
    private static long deviceUptime;

    public final Application app = RuntimeEnvironment.getApplication();
    public Activity current;

    {
        // each test starts the app afresh, as a new process does on a device: the router keeps the application an
        // earlier test's app gave it: set anew (other statics and the clock: FreshProcess)
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(), "com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
        ReflectionHelpers.setStaticField(LogisticsCenter.class, "mContext", app);
        // frames run as the clock passes them, as a display's do (not all at once: a view that asks for a new
        // frame before each draw would otherwise keep the main looper busy for ever)
        ShadowChoreographer.setPaused(true);
        HostMedia.register();
    }

    /** Points the app's base-URL and SM2 key settings at this server, before the app's first request. */
    public AppRun serverAt(StubServer server) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(RsaUtils.META_PRIVATE_KEY, server.sm2PrivateKey());
        return serverAt(server.port());
    }

    /** Points the app's base-URL setting at 127.0.0.1:port, before the app's first request. */
    public AppRun serverAt(int port) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("API_BASE_URL", "http://127.0.0.1:" + port + "/");
        ApiUrls.init(app);
        return this;
    }

    public AppRun launch() throws Exception {
        show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return this;
    }

    private void show(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        current = Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * The device's clock runs on from where an earlier test left it, as a device's does between two runs of the app
     * (the app's click guards keep their last times in statics; Robolectric sets the clock back for each test).
     */
    static void runClockOn() {
        if (deviceUptime > SystemClock.uptimeMillis()) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(deviceUptime - SystemClock.uptimeMillis() + 2000));
        }
    }

    /** Runs the main looper and the app's threads until the condition holds or 15 s pass; follows started activities. */
    public boolean await(Predicate<AppRun> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            if (condition.test(this)) {
                return true;
            }
            step();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                show(next);
            }
        }
        return condition.test(this);
    }

    /** Runs the main looper and the app's threads until done holds or the time passes; says whether it holds. */
    public static boolean settle(BooleanSupplier done, long millis) throws InterruptedException {
        for (long t = 0; t < millis && !done.getAsBoolean(); t += 50) {
            step();
        }
        return done.getAsBoolean();
    }

    private static void step() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        deviceUptime = Math.max(deviceUptime, SystemClock.uptimeMillis());
    }

    /**
     * Waits for the main screen and its pages; a first start's main screen inits a second time and sets its pages
     * anew, which pauses a page opened before (and drops its request): then waits for the new pages too, as a reader
     * looks at the home page a moment (if they had come already, the wait runs out).
     */
    public void awaitMainPages() throws Exception {
        if (!await(r -> r.on(MainActivity.class) && r.current.<ViewPager>findViewById(R.id.viewpager_content_view).getAdapter() != null)) {
            throw new AssertionError("no main screen with its pages");
        }
        ViewPager pages = current.findViewById(R.id.viewpager_content_view);
        PagerAdapter first = pages.getAdapter();
        await(r -> pages.getAdapter() != first);
    }

    /**
     * Waits for the page of this kind on the current screen to show the text; a page made beside a first start's first
     * set of pages may have lost its first load in the pause of the second init and keeps its list empty: the reader
     * then pulls the list down (the page's refresh), and it must show the text after that.
     */
    public void awaitListed(Class<? extends HBaseRecyclerViewFragment<?>> kind, String text) throws Exception {
        Predicate<AppRun> listed = r -> {
            HBaseRecyclerViewFragment<?> page = r.page(kind);
            return page != null && shows(page.requireView(), text);
        };
        if (!await(listed)) {
            HBaseRecyclerViewFragment<?> page = page(kind);
            page.onRefresh(page.requireView().<SmartRefreshLayout>findViewById(R.id.refreshLayout));
            if (!await(listed)) {
                throw new AssertionError("\"" + text + "\" not listed after a pull down");
            }
        }
    }

    private HBaseRecyclerViewFragment<?> page(Class<? extends HBaseRecyclerViewFragment<?>> kind) {
        return page(((FragmentActivity) current).getSupportFragmentManager(), kind);
    }

    /** The page of this kind with its view, among the screen's pages and theirs. */
    private static HBaseRecyclerViewFragment<?> page(FragmentManager fragments, Class<? extends HBaseRecyclerViewFragment<?>> kind) {
        for (Fragment f : fragments.getFragments()) {
            if (f.getView() == null) {
                continue;
            }
            HBaseRecyclerViewFragment<?> page = kind.isInstance(f) ? kind.cast(f) : page(f.getChildFragmentManager(), kind);
            if (page != null) {
                return page;
            }
        }
        return null;
    }

    public boolean on(Class<? extends Activity> cls) {
        return cls.isInstance(current);
    }

    /** The window in front: the showing dialog's, else the current screen's. */
    public View front() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
    }

    /** Taps the view with this id name on the showing dialog, else on the current screen. */
    public void tap(String idName) {
        View root = front();
        View view = find(root, v -> v.getId() != View.NO_ID && idName.equals(name(v)));
        if (view == null) {
            throw new AssertionError("no view " + idName + " on screen");
        }
        view.performClick();
    }

    /** Taps the main screen's channel tab with this name. */
    public void openChannel(String name) {
        View tab = find(current.findViewById(R.id.tabTVNavigation), v -> v instanceof TextView && name.contentEquals(((TextView) v).getText()));
        ((View) tab.getParent()).performClick();
    }

    /** The list row holding the shown text once its list has laid it out (a tap before that is dropped), else null. */
    public View row(String text) {
        View row = find(current.getWindow().getDecorView(), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        while (row != null && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row != null && laidOut(row) ? row : null;
    }

    /** Whether its list has laid out this row (a tap on a row before that is dropped, as a device's list drops it). */
    public static boolean laidOut(View row) {
        return ((RecyclerView) row.getParent()).getChildAdapterPosition(row) != RecyclerView.NO_POSITION;
    }

    /** The texts of the shown views with this id name on the current screen. */
    public List<String> texts(String idName) {
        List<String> out = new ArrayList<>();
        collect(current.getWindow().getDecorView(), idName, out);
        return out;
    }

    /** Whether a shown text view under root holds this text (or a text containing it). */
    public static boolean shows(View root, String text) {
        List<String> shown = new ArrayList<>();
        collect(root, null, shown);
        return shown.stream().anyMatch(s -> s.contains(text));
    }

    /** Waits until the activity's screen shows the text; fails with the screen's texts if it does not. */
    public static void assertShows(Activity activity, String text, long millis) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        if (!settle(() -> shows(root, text), millis)) {
            List<String> shown = new ArrayList<>();
            collect(root, null, shown);
            throw new AssertionError("\"" + text + "\" not shown; on screen: " + shown);
        }
    }

    /** The texts of the shown text views under view, of those with this id name (all when null). */
    private static void collect(View view, String idName, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && (idName == null
                || view.getId() != View.NO_ID && idName.equals(name(view)))) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), idName, out);
            }
        }
    }

    public static View find(View view, Predicate<View> match) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
