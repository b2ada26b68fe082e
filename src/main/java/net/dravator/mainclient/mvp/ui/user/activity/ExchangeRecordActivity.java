/*
 * Hosts an exchange record list as a single ExchangeRecordFragment under a plain title bar,
 * passing it the user's integral value. launchSelf packs that value into a bundle for this class's
 * router path, initBundle reads it back into userIntegral, and initData hands the stored value to
 * the fragment's factory.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.user.fragment.ExchangeRecordFragment;

@Route(path = "/user/ExchangeRecordActivity")
public class ExchangeRecordActivity extends HBaseTitleActivity {

    /**
     * A null context returns without navigating.
     */
    public static void launchSelf(Context context, int userIntegral) {
        if (context == null) return;
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_USER_INTEGRAL, userIntegral);
        RouteNavigator.navigateTo(context, "/user/ExchangeRecordActivity", bundle);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_exchange_record;
    }

    /**
     * Stays zero until initBundle reads a bundle; Bundle.getInt also yields zero when the key is
     * absent.
     */
    private int userIntegral;
    public static final String BUNDLE_KEY_USER_INTEGRAL = "BUNDLE_KEY_USER_INTEGRAL";

    /**
     * Without a bundle this returns false and skips the base class; with one, the base class's
     * result decides.
     */
    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            userIntegral = bundle.getInt(BUNDLE_KEY_USER_INTEGRAL);
            return super.initBundle(bundle);
        }
        return false;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setTitle("积分记录");
        mViewDivider.setVisibility(View.GONE);
        mTitleBar.setLeftBtnOnlyImage(R.mipmap.detail_back_default);
        mTitleBar.setLeftBtnOnClickListen(v -> RouteNavigator.closeActivity(this));
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The fragment is looked up by its class-name tag first, so a fragment the manager already
        // holds is reused instead of a second copy being added; the found or null result is kept
        // in mFragment.
        if ((mFragment = findFragment(ExchangeRecordFragment.class.getName())) == null) {
            addFragment(R.id.fragment_contain, ExchangeRecordFragment.newInstance(userIntegral), ExchangeRecordFragment.class.getName());
        }
    }

}
