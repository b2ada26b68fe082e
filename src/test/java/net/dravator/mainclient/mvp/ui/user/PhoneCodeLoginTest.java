package net.dravator.mainclient.mvp.ui.user;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.ui.main.fragment.UserCenterFragment;
import net.dravator.mainclient.mvp.ui.user.activity.PhoneQuickLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** Signing in with a code sent to the phone: the user centre then shows the server's nickname. */
@RunWith(RobolectricTestRunner.class)
public class PhoneCodeLoginTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppOnStubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void codeLoginShowsNicknameInUserCentre() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String phone = "13800000002";
        PhoneQuickLoginActivity login = Robolectric.buildActivity(PhoneQuickLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_account)).setText(phone);
        login.findViewById(R.id.tv_code_timeDown).performClick();
        AppOnStubServer.settle(() -> server.lastCode(phone) != null);

        ((EditText) login.findViewById(R.id.et_phone_code)).setText(server.lastCode(phone));
        ((CheckBox) login.findViewById(R.id.cb_is_agree_protocol)).setChecked(true);
        login.findViewById(R.id.cv__phone_quick_login).performClick();
        AppOnStubServer.settle(() -> AppCacheUtils.getUserEntity(app) != null);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserCenterFragment()).commitNow();
        AppOnStubServer.settle(() -> false);
        assertEquals("读者小王", ((TextView) host.findViewById(R.id.tv_user_nick)).getText().toString());
    }
}
