/*
 * Activity base for screens with a presenter: it sets up the activity's injection component before
 * the base onCreate sequence runs, and on destroy releases the presenter.
 */
package com.dravator.xinhuasdk.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravator.xinhuasdk.base.AppComponentProvider;
import com.dravator.xinhuasdk.mvp.BasePresenter2;

import javax.inject.Inject;

/**
 * 包含业务逻辑时 Activity基类
 *
 * @param <P> Presenter
 */
public abstract class VBaseBizActivity<VB extends ViewBinding, P extends BasePresenter2> extends VBaseActivity<VB> {
    @Inject
    protected P mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so component setup is done before initWidget and initData.
        // The cast requires the Application to implement AppComponentProvider.
        setupActivityComponent(((AppComponentProvider) getApplication()).getAppComponent());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulled after onDestroy so the destroyed activity no longer holds the presenter.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }
}
