package com.dravator.xinhuasdk.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle3.components.support.RxFragment;
import com.dravator.xinhuasdk.base.AppComponentProvider;
import com.dravator.xinhuasdk.base.delegate.FragmentDelegate;
import com.dravator.xinhuasdk.mvp.BasePresenter2;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment base of the MVP screens, for a layout given by id. onCreate: initBundle(arguments),
 * EventBus, then the Dagger component injects mPresenter. The view is made once per instance
 * (onBindViewBefore, ButterKnife, initWidget, initData) and reused; onLazyLoad runs the first time
 * the fragment is visible, later visibility changes inside a ViewPager call
 * onResumeWithViewPager / onPauseWithViewPager. onDestroy destroys the presenter.
 */
public abstract class HBaseFragment<P extends BasePresenter2> extends RxFragment implements FragmentDelegate, BaseView {
    @Inject
    protected P mPresenter;//如果当前页面逻辑简单, Presenter可以为null

    protected Context mContext;
    protected View mRootView;
    protected boolean isPrepared;
    protected boolean isLoadedOnce;//每次懒加载之前提前判断

    protected Unbinder knifeBinder;

    public HBaseFragment() {
        // initBundle gets a non-null bundle when the caller sets no arguments.
        setArguments(new Bundle());
    }

    /**
     * 布局id
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 初始化参数
     */
    protected void initBundle(Bundle bundle) {
    }

    /**
     * Called with the inflated root view before ButterKnife binds it.
     */
    protected void onBindViewBefore(View view) {
    }

    /**
     * 初始化view
     */
    protected void initWidget(Bundle savedInstanceState) {
    }

    /**
     * 初始化data
     */
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * 懒加载: runs once, the first time the fragment is visible.
     */
    protected void onLazyLoad() {
    }

    protected void onRestartInstance(Bundle bundle) {
    }

    protected void onResumeWithViewPager() {
    }

    protected void onPauseWithViewPager() {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }

    /**
     * 根据tag查找子Fragment
     */
    protected Fragment findFragment(final String tag) {
        return getChildFragmentManager().findFragmentByTag(tag);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBundle(getArguments());
        if (useEventBus()) EventBus.getDefault().register(this);
        //使用AppComponent为Fragment实例化对象注入依赖
        setupFragmentComponent(((AppComponentProvider) ((Activity) mContext).getApplication()).getAppComponent());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is created once per instance and reused; it leaves its old parent first.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        } else {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            onBindViewBefore(mRootView);
            knifeBinder = ButterKnife.bind(this, mRootView);
            if (savedInstanceState != null) {
                onRestartInstance(savedInstanceState);
            }
            initWidget(savedInstanceState);
            initData(savedInstanceState);
            isPrepared = true;
            if (getUserVisibleHint() && !isLoadedOnce) {
                onLazyLoad();
                isLoadedOnce = true;
            }
        }
        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Called before onCreateView too; nothing happens until the view exists.
        if (!isPrepared)
            return;
        if (isVisibleToUser) {
            if (!isLoadedOnce) {
                onLazyLoad();
                isLoadedOnce = true;
            } else {
                onResumeWithViewPager();
            }
        } else {
            onPauseWithViewPager();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (knifeBinder != null) knifeBinder.unbind();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) mPresenter.onDestroy();//释放资源
        this.mPresenter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mContext = null;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * 是否处理返回事件
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
    }
}
