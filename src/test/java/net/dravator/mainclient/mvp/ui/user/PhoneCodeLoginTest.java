package net.dravator.mainclient.mvp.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.ui.main.fragment.UserCenterFragment;
import net.dravator.mainclient.mvp.ui.user.activity.PersonInfoActivity;
import net.dravator.mainclient.mvp.ui.user.activity.PhoneQuickLoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Signing in with a code sent to the phone: the user centre then shows the server's nickname; a nickname changed
 * in the profile reaches the server and shows, and a phone-number nickname confirmed unchanged stays whole; a sex
 * chosen in the profile is read back after signing in again; the phone prefix is China's at first.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneCodeLoginTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void codeLoginShowsNicknameInUserCentre() throws Exception {
        server.signIn("13800000002");
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = screen.get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserCenterFragment()).commitNow();
        AppRun.settle(() -> false, 5000);
        assertEquals("读者小王", ((TextView) host.findViewById(R.id.tv_user_nick)).getText().toString());
        screen.pause().stop().destroy(); // leaves the app's event bus, which outlives the test
    }

    @Test
    public void changedNicknameShowsInProfile() throws Exception {
        server.signIn("13800000009");
        ActivityController<PersonInfoActivity> screen = Robolectric.buildActivity(PersonInfoActivity.class).setup();
        PersonInfoActivity profile = screen.get();
        confirmNickname(profile, "新昵称");
        TextView shown = profile.findViewById(R.id.tvNickname);
        AppRun.settle(() -> "新昵称".equals(shown.getText().toString()), 15000);
        assertEquals("新昵称", shown.getText().toString());
        assertEquals("新昵称", AppCacheUtils.getUserEntity(RuntimeEnvironment.getApplication()).getUsernick());
        screen.pause().stop().destroy(); // leaves the app's event bus, which outlives the test
    }

    @Test
    public void phoneNumberNicknameConfirmedUnchangedStaysWhole() throws Exception {
        server.signIn("13800000010");
        ActivityController<PersonInfoActivity> screen = Robolectric.buildActivity(PersonInfoActivity.class).setup();
        PersonInfoActivity profile = screen.get();
        confirmNickname(profile, "13912345678");
        AppRun.settle(() -> "13912345678".equals(savedNick()), 15000);
        AppRun.settle(() -> false, 600); // past the profile's repeated-tap guard

        confirmNickname(profile, null);
        AppRun.settle(() -> !"13912345678".equals(savedNick()), 3000);
        assertEquals("13912345678", savedNick());
        screen.pause().stop().destroy();
    }

    /** Opens the profile's nickname dialog and confirms it, with typed entered first unless it is null. */
    private static void confirmNickname(PersonInfoActivity profile, String typed) {
        profile.findViewById(R.id.rlNickname).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (typed != null) {
            ((EditText) dialog.findViewById(R.id.etNickName)).setText(typed);
        }
        dialog.findViewById(R.id.sureTV).performClick();
    }

    private static String savedNick() {
        return AppCacheUtils.getUserEntity(RuntimeEnvironment.getApplication()).getUsernick();
    }

    @Test
    public void sexChoiceIsReadBackAfterSigningInAgain() throws Exception {
        server.signIn("13800000011");
        ActivityController<PersonInfoActivity> screen = Robolectric.buildActivity(PersonInfoActivity.class).setup();
        screen.get().findViewById(R.id.rbMale).performClick();
        AppRun.settle(() -> "1".equals(AppCacheUtils.getUserEntity(RuntimeEnvironment.getApplication()).getUsersex()), 15000);
        screen.pause().stop().destroy();

        server.signIn("13800000011");
        screen = Robolectric.buildActivity(PersonInfoActivity.class).setup();
        assertTrue(((RadioButton) screen.get().findViewById(R.id.rbMale)).isChecked());
        screen.pause().stop().destroy();
    }

    @Test
    public void phonePrefixIsChinaAtFirst() {
        PhoneQuickLoginActivity login = Robolectric.buildActivity(PhoneQuickLoginActivity.class).setup().get();
        assertEquals("+86", ((TextView) login.findViewById(R.id.login_plus86)).getText().toString());
    }
}
