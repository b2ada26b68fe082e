/*
 * Gives the MVP screens a shared lifecycle: a subclass names its layout and fills hook methods,
 * and onCreate calls them in a fixed order inside one try block, so an Exception from a hook is
 * logged and closes the activity. The activity checks the installed package's signature against a
 * manifest metadata value, sets up swipe-back through SwipeBackHelper, and registers with EventBus
 * when useEventBus allows it. The fragment helpers record the last fragment requested in
 * mFragment. The back key goes to fragments and then to the back stack before
 * scrollToFinishActivity closes the screen.
 */
package com.dravator.xinhuasdk.base.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.base.AppComponentProvider;
import com.dravator.xinhuasdk.base.AppConstants;
import com.dravator.xinhuasdk.base.delegate.ActivityDelegate;
import com.dravator.xinhuasdk.base.fragment.FragmentBackHandler;
import com.dravator.xinhuasdk.base.swipeback.SwipeBackCapable;
import com.dravator.xinhuasdk.base.swipeback.SwipeBackHelper;
import com.dravator.xinhuasdk.base.swipeback.SwipeBackLayout;
import com.dravator.xinhuasdk.mvp.BasePresenter2;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.FileNameUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback2;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Activity base of the MVP screens, for a layout given by id. onCreate order: the Dagger
 * component injects mPresenter (setupActivityComponent), then the signature check, swipe-back and
 * EventBus, then initBundle (false finishes the activity), initWindow, the content view
 * (getContentView), ButterKnife, the empty-view engine (getEmptyLoad), initWidget and initData.
 * onDestroy destroys the presenter.
 *
 * @param <P> Presenter
 */
public abstract class HBaseActivity<P extends BasePresenter2> extends RxAppCompatActivity implements ActivityDelegate, SwipeBackCapable {
    /**
     * Set by the injector during setupActivityComponent; onDestroy checks it for null before use
     * and then clears it.
     */
    @Inject
    protected P mPresenter;//如果当前页面逻辑简单, Presenter可以为null

    protected EmptyLoad mEmptyLoad;
    protected Fragment mFragment;
    /**
     * Created in onCreate; onPostCreate and getBackLayout rely on it, so they work only after
     * onCreate.
     */
    private SwipeBackHelper mHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injected before super.onCreate so that restored fragments and initWidget find the
        // presenter. The Application must implement AppComponentProvider.
        setupActivityComponent(((AppComponentProvider) getApplication()).getAppComponent());
        super.onCreate(savedInstanceState);
        // finish inside checkSign does not return from onCreate, so the setup below still runs for
        // a rejected package.
        checkSign();
        mHelper = new SwipeBackHelper(this);
        mHelper.init();
        // Paired with the unregister in onDestroy; both ask useEventBus, so an override must give
        // the same answer both times.
        if (useEventBus()) EventBus.getDefault().register(this);
        // Only initBundle through initData sit in the try; injection, the signature check and
        // swipe-back setup are outside it.
        try {
            // getExtras is null when the intent carries no extras, and initBundle receives it as
            // it is.
            if (initBundle(getIntent().getExtras())) {
                initWindow();
                initContentView();
                ButterKnife.bind(this);
                // Built after the content view and ButterKnife, so initWidget and initData can
                // already use its pages.
                mEmptyLoad = getEmptyLoad();
                initWidget(savedInstanceState);
                initData(savedInstanceState);
            } else {
                finish();
            }
        } catch (Exception e) {
            Timber.e(e, "%s setup failed", getClass().getSimpleName());
            finish();
        }
    }

    /**
     * 布局id
     */
    @LayoutRes
    protected abstract int getContentView();

    /**
     * 初始化根布局
     */
    protected void initContentView() {
        setContentView(getContentView());
    }

    /**
     * 初始化Bundle参数; false closes the activity before any view is set up.
     */
    protected boolean initBundle(Bundle bundle) {
        return true;
    }

    /**
     * 初始化窗口
     */
    protected void initWindow() {
    }

    /**
     * 初始化View（控件）
     */
    protected void initWidget(Bundle savedInstanceState) {
    }

    /**
     * 初始化数据
     */
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * Empty/error/loading pages over the whole content; a tap on one calls onClickEmptyLayout.
     */
    protected EmptyLoad getEmptyLoad() {
        // A reload tap on any state page goes to onClickEmptyLayout, which does nothing unless
        // overridden.
        return EmptyLoad.startBuilder().setContext(this)
                .setConfig(new Callback2.CallbackConfig() {
                    @Override
                    public void onReload(View view) {
                        onClickEmptyLayout();
                    }
                })
                .build();
    }

    protected void onClickEmptyLayout() {
    }

    private void checkSign() {
        if (!validateSign()) {
            Timber.i(getString(R.string.package_sign_error));
            HToast.show(getString(R.string.package_sign_error, getString(R.string.app_name)));
            finish();
        }
    }

    /**
     * 校验安装包签名，未配置签名时视为通过
     */
    private boolean validateSign() {
        String signature = DensityUtils.getMetaData(this, AppConstants.PACKAGE_SIGNATURES);
        if (TextUtils.isEmpty(signature)) {
            return true;
        }
        try {
            PackageManager manager = getPackageManager();
            Signature[] actualSignatures;
            // Above API 28 the signing-certificates flag and signingInfo are used; older versions
            // read the signatures field.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P) {
                PackageInfo info = manager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                actualSignatures = info.signingInfo.getApkContentsSigners();
            } else {
                PackageInfo info = manager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
                actualSignatures = info.signatures;
            }
            // Only the first signer counts: its char string, passed through FileNameUtils.encode,
            // must equal the metadata value exactly.
            return FileNameUtils.encode(actualSignatures[0].toCharsString()).equals(signature);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            // A missing package or a runtime failure, such as an empty signer array, counts as a
            // mismatch.
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after super.onDestroy, and the field is then cleared so the
        // activity no longer holds it.
        if (mPresenter != null) mPresenter.onDestroy();//释放资源
        this.mPresenter = null;
        if (useEventBus()) EventBus.getDefault().unregister(this);
    }

    protected void replaceFragment(@IdRes int id, Fragment fragment, String tag) {
        // No transaction once finishing; commitAllowingStateLoss lets it commit after state is
        // saved, but then the change can be lost on restore.
        if (fragment == null || isFinishing()) return;
        // Set before commit, so mFragment follows the last fragment requested by either add or
        // replace.
        mFragment = fragment;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(id, fragment, tag);
        ft.commitAllowingStateLoss();
    }

    protected void addFragment(@IdRes int id, Fragment fragment, String tag) {
        if (fragment == null || isFinishing()) return;
        mFragment = fragment;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(id, fragment, tag);
        ft.commitAllowingStateLoss();
    }

    protected Fragment findFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    public boolean isBackPressed() {
        return true;
    }

    /**
     * Fragments get the back key first, then the fragment back stack; only when both pass does the
     * activity close.
     */
    @Override
    public void onBackPressed() {
        // A true from handleBackPressed means a fragment took the key; isBackPressed returning
        // false blocks the back key for this screen altogether.
        if (!FragmentBackHandler.handleBackPressed(this) && isBackPressed()) {
            FragmentManager fm = getSupportFragmentManager();
            // When a back stack entry was popped the screen stays; only an empty stack leads to
            // closing.
            if (!fm.popBackStackImmediate()) {
                scrollToFinishActivity();
            }
        }
    }

    //区分Activity是否使用Fragment
    @Override
    public boolean useFragment() {
        return true;
    }

    //区分是否使用EventBus,默认使用
    @Override
    public boolean useEventBus() {
        return true;
    }

    //接收到分发到事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The helper gets onPostCreate only once the content view is set, after onCreate has
        // finished.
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
        // Subclasses may override this to animate the close; here it simply finishes.
        finish();
    }
}
