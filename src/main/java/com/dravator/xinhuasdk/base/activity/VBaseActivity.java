/*
 * Base activity that builds its view through ViewBinding and runs a fixed setup sequence in
 * onCreate. Before any subclass hook, it checks the package signature, applies the grayscale mode,
 * installs swipe-back and registers with EventBus. Then, if initBundle accepts the intent extras,
 * it runs initWindow, inflates the binding, sets the content view, binds ButterKnife, builds the
 * empty-page helper, and calls initWidget and initData, in that order. A false initBundle or any
 * exception in that sequence finishes the activity. Back presses go to fragments first, then the
 * fragment back stack, and only then close the activity.
 */
package com.dravator.xinhuasdk.base.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import butterknife.ButterKnife;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.base.AppConstants;
import com.dravator.xinhuasdk.base.delegate.ActivityDelegate;
import com.dravator.xinhuasdk.base.fragment.FragmentBackHandler;
import com.dravator.xinhuasdk.base.swipeback.SwipeBackCapable;
import com.dravator.xinhuasdk.base.swipeback.SwipeBackHelper;
import com.dravator.xinhuasdk.base.swipeback.SwipeBackLayout;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.FileNameUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback2;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.dravator.xinhuasdk.drag.DragModeManager;
import timber.log.Timber;

/**
 * 基于ViewBinding的Activity基类
 */
public abstract class VBaseActivity<VB extends ViewBinding> extends RxAppCompatActivity implements ActivityDelegate, SwipeBackCapable {

    /**
     * Found by reflection from the subclass's generic type argument in getViewBinding; it is null
     * until onCreate reaches that step.
     */
    protected VB viewBinding;

    protected EmptyLoad mEmptyLoad;
    /**
     * The last fragment passed to replaceFragment or addFragment, whether or not its transaction
     * has completed yet.
     */
    protected Fragment mFragment;
    private SwipeBackHelper mHelper;

    protected EmptyLoad getEmptyLoad() {
        // Builds a per-activity empty-page helper on the global config from
        // HBaseApplication.initEmptyView, and routes its reload click to onClickEmptyLayout.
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

    /**
     * 初始化Bundle参数
     */
    protected boolean initBundle(Bundle bundle) {
        return true;
    }

    /**
     * 初始化根布局
     */
    protected void initContentView() {
        setContentView(viewBinding.getRoot());
    }

    /**
     * 初始化View（控件）
     */
    protected void initWidget(Bundle savedInstanceState) {
    }

    /**
     * 初始化窗口
     */
    protected void initWindow() {
    }

    /**
     * 初始化数据
     */
    protected void initData(Bundle savedInstanceState) {
    }


    @Override
    public View findViewById(int id) {
        View view = super.findViewById(id);
        // Falls back to the swipe-back helper's views when the activity's own hierarchy has no
        // view with this id.
        if (view == null && mHelper != null) {
            return mHelper.findViewById(id);
        }
        return view;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkSign();
        initGrayMode();
        initSwipeBack();
        // Registered before the try block, so even when setup fails and finish() is called,
        // onDestroy still unregisters cleanly.
        registerEventBus();
        try {
            if (initBundle(getIntent().getExtras())) {
                initWindow();
                viewBinding = getViewBinding();
                // Needs a non-null viewBinding. If no Binding type argument was found, getRoot()
                // throws, and the catch below finishes the activity.
                initContentView();
                // ButterKnife binds after the content view is set, because it needs the inflated
                // views.
                ButterKnife.bind(this);
                mEmptyLoad = getEmptyLoad();
                initWidget(savedInstanceState);
                initData(savedInstanceState);
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * 校验签名
     */
    private void checkSign() {
        boolean validate = validateSign();
        if (!validate) {
            Timber.i(getString(R.string.package_sign_error));
            HToast.show(getString(R.string.package_sign_error, getString(R.string.app_name)));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors registerEventBus, so a subclass must return the same useEventBus value
        // throughout its life.
        if (useEventBus()) EventBus.getDefault().unregister(this);
    }


    protected void replaceFragment(@IdRes int id, Fragment fragment, String tag) {
        if (fragment == null || isFinishing()) return;
        mFragment = fragment;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(id, fragment, tag);
        // commitAllowingStateLoss does not throw after onSaveInstanceState, but the change can be
        // lost if the activity is then recreated.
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

    @Override
    public void onBackPressed() {
        //检查Fragment是否处理了回退键
        if (!FragmentBackHandler.handleBackPressed(this) && isBackPressed()) {
            FragmentManager fm = getSupportFragmentManager();
            // Pops the fragment back stack first; the activity closes only when there was nothing
            // to pop. A false isBackPressed makes back do nothing unless a fragment handles it.
            boolean result = fm.popBackStackImmediate();
            if (!result) {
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


    private void initGrayMode() {
        // The DragModeManager flag decides the gray effect, and a subclass can opt out through
        // applyGrayMode.
        boolean isGray = DragModeManager.getInstance().isDragMode();
        if (isGray && applyGrayMode()) {
            setGrayEffect();
        }
    }

    private void initSwipeBack() {
        mHelper = new SwipeBackHelper(this);
        mHelper.init();
    }


    private void registerEventBus() {
        if (useEventBus()) EventBus.getDefault().register(this);
    }

    protected VB getViewBinding() throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        // Only the static inflate(LayoutInflater) that generated binding classes declare is
        // called, so it is invoked with a null receiver.
        Class<?> bindingBaseClass = getBindingBaseClass(getClass());
        if (bindingBaseClass == null) return null;
        Method inflateMethod = bindingBaseClass.getDeclaredMethod("inflate", LayoutInflater.class);
        return (VB) inflateMethod.invoke(null, getLayoutInflater());
    }

    /**
     * Walks up the class hierarchy and returns the first generic type argument whose class name
     * ends in "Binding". Example: for MainActivity extends VBaseActivity<ActivityMainBinding>, the
     * generic superclass yields ActivityMainBinding. Type variables are skipped, so an
     * intermediate generic base is passed over. When Object's superclass is reached, the null ends
     * the walk.
     */
    private Class<?> getBindingBaseClass(Class<?> clz) {
        if (clz == null) return null;
        Type type = clz.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
            for (Type actualTypeArgument : actualTypeArguments) {
                if (actualTypeArgument instanceof Class) {
                    Class<?> temp = (Class<?>) actualTypeArgument;
                    if (temp.getName().endsWith("Binding")) return temp;
                }
            }
            return getBindingBaseClass(clz.getSuperclass());
        }
        return getBindingBaseClass(clz.getSuperclass());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The swipe-back helper needs the window content to exist, so its setup finishes after the
        // base onPostCreate.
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

    /**
     * 开启灰色模式
     */
    protected void setGrayEffect() {
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 maps every colour to gray; as the paint of a hardware layer on the decor
        // view, it renders the whole window in grayscale.
        cm.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }


    /**
     * 子类是否使用灰色模式
     * true  使用  false 不开启效果
     *
     * @return boolean
     */
    protected boolean applyGrayMode() {
        return true;
    }


    /**
     * 校验安装包签名，未配置签名时视为通过
     */
    private boolean validateSign() {
        // Returns true when no signature is configured. Otherwise it returns true only when the
        // encoded first signer of the installed package equals the configured value, and false
        // when the package cannot be found.
        String signature = DensityUtils.getMetaData(this, AppConstants.PACKAGE_SIGNATURES);
        if (!TextUtils.isEmpty(signature)) {
            boolean signError = false;
            try {
                PackageManager manager = this.getPackageManager();
                PackageInfo info = null;
                Signature[] actualSignatures = null;
                // Above API 28 the signers come from signingInfo; older releases use the legacy
                // signatures array.
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P) {
                    info = manager.getPackageInfo(this.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                    actualSignatures = info.signingInfo.getApkContentsSigners();
                } else {
                    info = manager.getPackageInfo(this.getPackageName(), PackageManager.GET_SIGNATURES);
                    actualSignatures = info.signatures;
                }
                String encodeResult = FileNameUtils.encode(actualSignatures[0].toCharsString());
                if (encodeResult.equals(signature)) {
                    signError = true;
                } else {
                    signError = false;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                signError = false;
            }
            return signError;
        }

        return true;
    }

}
