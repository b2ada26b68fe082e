/*
 * Entry activity for incoming data URIs. It passes the URI in a bundle under SCHEME_URI_KEY to the
 * splash page or straight to the main page, then finishes once ARouter reports arrival.
 */
package net.dravator.mainclient.mvp.ui.sysconfig.activity;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.xinhuasdk.utils.SpUtils;

import net.dravator.mainclient.R;

public class SchemeFilterActivity extends Activity {

    public static final String SCHEME_URI_KEY = "BUNDLE_KEY_SCHEME_URI";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheme_filter);
        // Defaults to true, so the splash route is taken when the preference was never written.
        boolean needShowPrivateProtocol = SpUtils.getBoolean(this, "needShowPrivateProtocol", true);
        Uri uri = getIntent().getData();
        // Without a data URI nothing is forwarded and this activity stays open.
        if (uri == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable(SCHEME_URI_KEY, uri);
        SpUtils.init(this, "yz_config", Context.MODE_PRIVATE);
        if (needShowPrivateProtocol) {
            // Both routes share the bundle, transition and FinishOnArrival callback; only the path
            // differs.
            ARouter.getInstance().build("/user/splash").with(bundle)
                    .withTransition(0, R.anim.splash_out)
                    .navigation(SchemeFilterActivity.this, new FinishOnArrival(this));
        } else {
            ARouter.getInstance().build("/ui/main").with(bundle)
                    .withTransition(0, R.anim.splash_out)
                    .navigation(SchemeFilterActivity.this, new FinishOnArrival(this));
        }

    }
}
