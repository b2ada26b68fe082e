/*
 * Walks the whole hand-photo report flow in one test. AppRun launches the app past the consent and
 * first-enter screens; the test then signs in, grants the location permissions, writes a small PNG
 * to the cache directory and hands it to the submit screen as picked media. It sets the address
 * through the picker activity and feeds the picker's result back, then fills in the title,
 * category, content and phone and submits. Finally it confirms the dialog and follows AppRun's
 * current screen until a new one shows the title.
 */
package net.dravator.mainclient.mvp.ui.handphoto;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.MainActivity;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.handphoto.activity.HandPhotoAddressPickerActivity;
import net.dravator.mainclient.mvp.ui.handphoto.activity.HandPhotoSubmitActivity;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.FirstEnterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Job: a reader submits a hand-photo report with a picture, an address, a title and text; it shows in "mine". */
@RunWith(RobolectricTestRunner.class)
public class HandPhotoSubmitTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void submittedReportShowsInMine() throws Exception {
        AppRun run = new AppRun().launch(); // the start takes the app config (the upload's bucket and endpoint)
        run.tap("btnAgree");
        run.await(r -> r.on(FirstEnterActivity.class));
        run.tap("iv_bg");
        assertTrue(run.await(r -> r.on(MainActivity.class)));
        server.signIn("13800000002");
        Application app = RuntimeEnvironment.getApplication();
        // The location permissions are granted up front, so the submit screen does not stop at a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        File photo = new File(app.getCacheDir(), "street.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 64 by 48 bitmap saved as PNG makes a real image file on disk; the quality of 100
            // has no effect on the lossless PNG format.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = new LocalMedia(); // as the picture picker hands it to the recorder
        picked.setPath(photo.getPath());
        picked.setRealPath(photo.getPath());
        picked.setMimeType("image/png");
        ArrayList<LocalMedia> media = new ArrayList<>();
        media.add(picked);
        Bundle extras = new Bundle();
        // A Serializable ArrayList holding the one picture travels in the route's extras under
        // BUNDLE_SOURCE_PATH.
        extras.putSerializable("BUNDLE_SOURCE_PATH", media);
        RouteNavigator.navigateTo(run.current, "/handphoto/HandPhotoSubmitActivity", extras); // as the recorder does with the picked media
        // navigateTo only queues the start. Building the activity from that queued intent gives it
        // the same extras.
        HandPhotoSubmitActivity submit = Robolectric.buildActivity(HandPhotoSubmitActivity.class,
                shadowOf(run.current).getNextStartedActivity()).setup().get();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick(); // the first-use guide

        submit.findViewById(R.id.tv_address_alter).performClick();
        // The address editor is started for a result. Keeping this request intent lets
        // receiveResult match the picker's answer to the same request.
        Intent pick = shadowOf(submit).getNextStartedActivityForResult().intent;
        HandPhotoAddressPickerActivity picker = Robolectric.buildActivity(HandPhotoAddressPickerActivity.class, pick).setup().get();
        ((EditText) picker.findViewById(R.id.et_area_detail)).setText("人民路1号路口");
        picker.findViewById(R.id.tvSubmit).performClick();
        // This delivers the picker's result intent with RESULT_OK, as the framework would after
        // the picker finishes.
        shadowOf(submit).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        ((EditText) submit.findViewById(R.id.et_title)).setText("路灯不亮");
        submit.findViewById(R.id.tv_category_name).performClick();
        View chooser = submit.findViewById(R.id.rl_fragment_container);
        // The category options load from the server, so the option is awaited before its row is
        // clicked.
        AppRun.settle(() -> AppRun.shows(chooser, "建议"), 15000);
        ((View) AppRun.find(chooser, v -> v instanceof TextView && "建议".contentEquals(((TextView) v).getText())).getParent()).performClick();
        ((EditText) submit.findViewById(R.id.et_content)).setText("人民路路口的路灯连续三晚不亮。");
        ((EditText) submit.findViewById(R.id.et_phone)).setText("13800000002");
        submit.findViewById(R.id.tvSubmit).performClick();

        // Pointing AppRun at the submit screen lets await and tap search its dialog and then
        // notice when another screen takes over.
        run.current = submit;
        run.await(r -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppRun.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "好的"));
        // tap looks the view up by its id name; here that is the confirm button of the success
        // dialog.
        run.tap("sureTV");
        // The awaited screen must be different from the submit screen and must show the report's
        // title.
        run.await(r -> r.current != submit && AppRun.shows(r.current.getWindow().getDecorView(), "路灯不亮"));
        // The 10 ms limit only rechecks what the await above has already seen.
        AppRun.assertShows(run.current, "路灯不亮", 10);
    }
}
