package com.dravator.xinhuasdk.mvp;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter base holding the model and the view of one screen. The constructor calls onStart;
 * onDestroy destroys the model and lets go of both references, so a late
 * network answer after the screen closed reaches no view.
 *
 * @param <M> model
 * @param <V> view
 */
public class BasePresenter<M extends IModel, V extends IView> implements BasePresenter2 {
    protected M mModel;
    protected V mRootView;

    /**
     * 如果当前页面同时需要 Model 层和 View 层,则使用此构造函数(默认)
     */
    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
        onStart();
    }

    @Override
    public void onStart() {
        // EventBus refuses a subscriber without an @Subscribe method, so only presenters that
        // return true here (and declare one) are registered.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 在框架中 Activity/Fragment 的 onDestroy 时会默认调用
     */
    @Override
    public void onDestroy() {
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mModel != null) {
            mModel.onDestroy();
        }
        this.mModel = null;
        this.mRootView = null;
    }

    /**
     * 是否使用 EventBus, 默认为不使用(false)
     */
    public boolean useEventBus() {
        return false;
    }
}
