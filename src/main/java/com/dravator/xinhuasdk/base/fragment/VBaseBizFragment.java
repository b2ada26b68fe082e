/*
 * Adds a dependency-injected presenter to VBaseFragment. onCreate has the application's
 * AppComponent inject fields such as mPresenter through setupFragmentComponent, and onDestroy
 * tells the presenter to clean up and then drops the reference.
 */
package com.dravator.xinhuasdk.base.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravator.xinhuasdk.base.AppComponentProvider;
import com.dravator.xinhuasdk.base.delegate.FragmentDelegate;
import com.dravator.xinhuasdk.mvp.BasePresenter2;

import javax.inject.Inject;

public abstract class VBaseBizFragment<VB extends ViewBinding,P extends BasePresenter2> extends VBaseFragment<VB> implements FragmentDelegate,BaseView {

	@Inject
	protected P mPresenter;//如果当前页面逻辑简单, Persenter可以为null

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// super.onCreate runs first, then injection. mContext, set in onAttach, must be an
		// Activity whose Application implements AppComponentProvider, or the casts fail.
		super.onCreate(savedInstanceState);
		//使用AppComponent为Fragment实例化对象注入依赖
		setupFragmentComponent(((AppComponentProvider) ((Activity)mContext).getApplication()).getAppComponent());
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mPresenter != null) mPresenter.onDestroy();
		this.mPresenter = null;
	}
}
