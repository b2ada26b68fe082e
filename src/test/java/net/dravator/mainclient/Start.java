package net.dravator.mainclient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app as Android would, with Robolectric as its host: the application the manifest names,
 * then the manifest's launcher activity; every activity the app starts is brought up in turn, and
 * what is on screen is printed. A person's taps are the only input: the words given on the command
 * line (default "agree iv_bg": the privacy dialog, then the first-run page), in order, each tapping a view on the current screen or dialog:
 * "agree" / "disagree" (the privacy dialog), "tab:N" (a tab of the main screen), or a view id name.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** The taps travel as a system property: Robolectric loads this class again in its sandbox. */
    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("start.taps", String.join(" ", args));
        }
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private Activity current;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowChoreographer.setPaused(true); // frames run as the clock passes them, as AppRun says
        HostMedia.register(); // the player reads its files, as AppRun says
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        show(launch);
        for (String tap : System.getProperty("start.taps", "agree iv_bg").split(" ")) {
            tap(tap);
            settle();
        }
        for (int i = 0; i < 3; i++) {
            settle(); // the last screen runs a few seconds more, as a user would leave it
        }
        print();
    }

    /** Brings up an activity for the intent and follows the activities it starts. */
    private void show(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("== start " + cls.getName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        current = controller.get();
        settle();
    }

    /** Lets the app's threads and main looper run, and brings up what it starts. */
    private void settle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                print();
                show(next);
                return;
            }
        }
    }

    private void tap(String what) {
        System.out.println("== tap " + what);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : current.getWindow().getDecorView();
        String idName = what.equals("agree") ? "btnAgree" : what.equals("disagree") ? "btnUnAgree" : what;
        if (what.startsWith("tab:")) {
            int index = Integer.parseInt(what.substring(4));
            View tabs = find(current.getWindow().getDecorView(), "tab_layout");
            if (tabs instanceof ViewGroup) {
                View tab = firstLeafGroup((ViewGroup) tabs, index);
                if (tab != null) {
                    tab.performClick();
                }
            }
            return;
        }
        View view = find(root, idName);
        if (view != null) {
            view.performClick();
        } else {
            System.out.println("   (no view " + idName + " on screen)");
        }
    }

    private static View firstLeafGroup(ViewGroup group, int index) {
        ViewGroup g = group;
        while (g.getChildCount() == 1 && g.getChildAt(0) instanceof ViewGroup) {
            g = (ViewGroup) g.getChildAt(0);
        }
        return index < g.getChildCount() ? g.getChildAt(index) : null;
    }

    private View find(View view, String idName) {
        if (view.getId() != View.NO_ID && idName.equals(name(view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), idName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void print() {
        if (current == null) {
            return;
        }
        System.out.println("== screen " + current.getClass().getName() + (current.isFinishing() ? " (finishing)" : ""));
        print(current.getWindow().getDecorView(), 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView(), 1);
        }
    }

    private void print(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        line.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            line.append(" #").append(name(view));
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }
}
