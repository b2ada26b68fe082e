/*
 * Base activity for the satellite postcard screens, combining an injected presenter, swipe-back
 * and EventBus. onCreate runs in order: set up the swipe-back helper, check the package signature,
 * register with EventBus and call setupActivityComponent. After that, initBundle decides whether
 * setContentView, initWindow and the empty-load view run; a false result or any exception finishes
 * the activity. Subclasses supply getContentView and override the no-op hooks. onDestroy releases
 * the presenter and unregisters from EventBus under the same useEventBus flag. Back presses go to
 * fragments, then to the back stack, then finish the activity.
 */
package net.dravator.mainclient.mvp.ui.satellitePostcard.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.dravator.xinhuasdk.base.AppComponentProvider;
import com.dravator.xinhuasdk.base.delegate.ActivityDelegate;
import com.dravator.xinhuasdk.base.fragment.FragmentBackHandler;
import com.dravator.xinhuasdk.base.swipeback.SwipeBackCapable;
import com.dravator.xinhuasdk.base.swipeback.SwipeBackHelper;
import com.dravator.xinhuasdk.base.swipeback.SwipeBackLayout;
import com.dravator.xinhuasdk.mvp.BasePresenter2;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.FileNameUtils;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback2;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;

import javax.inject.Inject;

import net.dravator.mainclient.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public abstract class SatellitePostcardBaseActivity<P extends BasePresenter2> extends RxAppCompatActivity implements ActivityDelegate, SwipeBackCapable {
    /**
     * Injected field; null-checked and released in onDestroy, then set to null.
     */
    @Inject
    protected P mPresenter;
    /**
     * Created first in onCreate; used by the findViewById fallback, by onPostCreate and by
     * getBackLayout.
     */
    private SwipeBackHelper mHelper;
    protected EmptyLoad mEmptyLoad;
    /**
     * Holds the last fragment passed to addFragment or replaceFragment.
     */
    protected Fragment mFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new SwipeBackHelper(this);
        mHelper.init();
        // finish() only asks the activity to close, so the steps below still run after a failed
        // check.
        if (!validateSign()) {
            String signError = getString(R.string.package_sign_error);
            Timber.i(signError);
            // The same string resource is used without arguments for the log and with the app name
            // for the toast.
            String message = getString(R.string.package_sign_error, getString(R.string.app_name));
            HToast.show(message);
            finish();
        }
        // Registration depends on useEventBus, the same flag onDestroy checks before
        // unregistering.
        if (useEventBus()) {
            EventBus.getDefault().register(this);//注册到事件主线
        }
        //将 AppComponent 传递给 setupActivityComponent(AppComponent appComponent) 实现
        setupActivityComponent(((AppComponentProvider) getApplication()).getAppComponent());
        try {
            // When initBundle returns false the activity finishes without setting a content view.
            // Exceptions thrown during setup are printed and the activity finishes.
            if (initBundle(getIntent().getExtras())) {
                setContentView(getContentView());
                initWindow();
                mEmptyLoad = getEmptyLoad();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * 校验app签名
     */
    private boolean validateSign() {
        // If the PACKAGE_SIGNATURES meta-data is missing or empty there is nothing to compare, and
        // the method returns true.
        String securityPackage = DensityUtils.getMetaData(this, "PACKAGE_SIGNATURES");
        if (!TextUtils.isEmpty(securityPackage)) {
            PackageManager pm = getPackageManager();
            String packageName = getPackageName();
            int flags = PackageManager.GET_SIGNATURES;
            PackageInfo packageInfo = null;
            try {
                packageInfo = pm.getPackageInfo(packageName, flags);
                Signature[] signatures = packageInfo.signatures;
                // The first signing signature is encoded with FileNameUtils.encode and must equal
                // the meta-data string. A failed package lookup returns false.
                Signature sign = signatures[0];
                String signatures2 = FileNameUtils.encode(sign.toCharsString());
                return signatures2.equals(securityPackage);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    protected EmptyLoad getEmptyLoad() {
        // Reload taps on the empty view are routed to onClickEmptyLayout for subclasses to handle.
        return EmptyLoad.startBuilder().setContext(this)
                .setConfig(new Callback2.CallbackConfig() {
                    @Override
                    public void onReload(View view) {
                        onClickEmptyLayout();
                    }
                })
                .build();
    }

    protected void addFragment(@IdRes int id, Fragment fragment, String tag) {
        // Null fragments and finishing activities are ignored. commitAllowingStateLoss avoids an
        // exception when state has already been saved.
        if (fragment == null || isFinishing()) return;
        mFragment = fragment;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(id, fragment, tag);
        ft.commitAllowingStateLoss();
    }

    protected void replaceFragment(@IdRes int id, Fragment fragment, String tag) {
        if (fragment == null || isFinishing()) return;
        mFragment = fragment;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(id, fragment, tag);
        ft.commitAllowingStateLoss();
    }

    protected Fragment findFragment(String name) {
        return getSupportFragmentManager().findFragmentByTag(name);
    }

    protected abstract int getContentView();

    /**
     * 这个Activity是否会使用Fragment
     *
     * @return 返回一个boolean值用来判断这个Activity是否是用Fragment
     */
    @Override
    public boolean useFragment() {
        return true;
    }

    /**
     * 是否使用eventBus,默认为使用(true)
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    protected void initWindow() {
    }

    /**
     * Subclasses return false to finish the activity before any content view is set.
     */
    protected boolean initBundle(Bundle bundle) {
        return true;
    }

    /**
     * 初始化UI
     */
    protected void initWidget(Bundle savedInstanceState) {
    }

    /**
     * 这个方法是类似于加载数据这种
     */
    protected void initData(Bundle savedInstanceState) {
    }

    protected void onClickEmptyLayout() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after super.onDestroy and then dropped.
        if (mPresenter != null) mPresenter.onDestroy();//释放资源
        this.mPresenter = null;
        if (useEventBus())//如果要使用eventbus请将此方法返回true
            EventBus.getDefault().unregister(this);
    }

    /**
     * 用来获取Eventbus事件
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View findViewById(int id) {
        // Views not found in the content are looked up through the swipe-back helper.
        View v = super.findViewById(id);
        if (v == null && mHelper != null)
            return mHelper.findViewById(id);
        return v;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Relies on mHelper having been created in onCreate.
        mHelper.onPostCreate();
    }

    @Override
    public SwipeBackLayout getBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setBackEnable(boolean enable) {
        getBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Each check short-circuits. A fragment handler that consumes the press stops it,
        // isBackPressed returning false stops it, and a popped back-stack entry stops it. Only
        // when none of these apply does the activity finish.
        if (false == FragmentBackHandler.handleBackPressed(this)//有Fragment在处理BackPressed，就交给Fragment处理
                && isBackPressed() && false == getSupportFragmentManager().popBackStackImmediate()) {
            scrollToFinishActivity();
        }
    }

    /**
     * Subclasses can return false so that back presses not taken by fragments are ignored.
     */
    public boolean isBackPressed() {
        return true;
    }
}
