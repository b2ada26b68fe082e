/*
 * Base fragment that builds its view from a ViewBinding found by reflection on its generic type,
 * binds ButterKnife to that view, and runs a fixed setup order in onCreateView: onBindViewBefore,
 * onRestartInstance (only with saved state), initWidget, initData, then lazy loading. The root
 * view is built once and reused; on later onCreateView calls it is only detached from its old
 * parent. isPrepared and isLoadedOnce let setUserVisibleHint run onLazyLoad on the first visible
 * time and the ViewPager resume/pause hooks after that. EventBus registration in onCreate and
 * unregistration in onDestroy both depend on useEventBus.
 */
package com.dravator.xinhuasdk.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dravator.xinhuasdk.base.delegate.FragmentDelegate;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.annotation.NonNull;

public abstract class VBaseFragment<VB extends ViewBinding> extends com.trello.rxlifecycle3.components.support.RxFragment implements FragmentDelegate, BaseView {
	protected Context mContext;
	protected View mRootView;
	/**
	 * isPrepared becomes true once the view and data setup in onCreateView has finished;
	 * isLoadedOnce becomes true once onLazyLoad has run.
	 */
	protected boolean isPrepared;
	protected boolean isLoadedOnce;//每次懒加载之前提前判断

	//ButterKnife
	protected Unbinder knifeBinder;
	protected VB viewBinding;

	public VBaseFragment() {
		// Starts with an empty Bundle, so initBundle gets a Bundle even when the creator passes no
		// arguments.
		setArguments(new Bundle());
	}

	/**
	 * Walks up the superclass chain. At each level whose superclass is parameterized, it returns
	 * the first type argument that is a Class whose name ends in "Binding", otherwise it moves one
	 * class up, and it returns null after Object. Example: for Foo extends
	 * VBaseBizFragment<FragmentFooBinding, FooPresenter>, FragmentFooBinding is found at the first
	 * level; a type variable such as VB is not a Class and is skipped.
	 */
	private  Type getBindingBaseClass(Class<?> clazz) {

		if(clazz == null){
			return null;
		}
	    Type genericSuperclass = clazz.getGenericSuperclass();
		if (genericSuperclass instanceof ParameterizedType) {
			for (Type type:((ParameterizedType) genericSuperclass).getActualTypeArguments()) {
				if(type instanceof Class && ((Class) type).getName().endsWith("Binding")){
					return type;
				}
			}
			return getBindingBaseClass(clazz.getSuperclass());//这里记得递归
		}else{
			return getBindingBaseClass(clazz.getSuperclass());//这里记得递归
		}
	}

	private  void registerEventBus() {
		if (useEventBus()) {//决定是否使用EventBus
			EventBus.getDefault().register(this);
		}
	}

	/**
	 * 根据tag查找子Fragment
	 *
	 * @param tag
	 */
	protected Fragment findFragment(final String tag) {
		return getChildFragmentManager().findFragmentByTag(tag);
	}

	protected <T extends View> T findViewById(int id)
	{
		// Only works after onCreateView has set viewBinding.
		return viewBinding.getRoot().findViewById(id);
	}

	protected VB getViewBinding() throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
		Type bindType = getBindingBaseClass(this.getClass());
		if(bindType == null){
			return null;
		}
		// Looks up the static inflate(LayoutInflater) method that ViewBinding classes generate and
		// invokes it with a null receiver; returns null when no binding type was found.
		Method method = ((Class)bindType).getDeclaredMethod("inflate",LayoutInflater.class);
		VB vb = (VB)method.invoke(null,getLayoutInflater());
		return vb;
	}

	/**
	 * 初始化参数
	 *
	 * @param bundle
	 */
	protected void initBundle( Bundle bundle) {

	}

	/*
	 * 设置根布局
	 * @return 根布局view
	 */
	protected View initContentView() {
		return viewBinding.getRoot();
	}

	/**
	 * 初始化view
	 */
	protected void initWidget( Bundle savedInstanceState) {

	}

	/**
	 * 初始化data
	 */
	protected void initData( Bundle savedInstanceState) {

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
		registerEventBus();
	}

	//在这个方法中初始化 ButterKnife
	@Override
	public View onCreateView( @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root view is kept across view recreation: later calls only detach it from its old
		// parent, so the new container can add it, and none of the setup runs again.
		if (mRootView != null) {
			ViewGroup parent = (ViewGroup) mRootView.getParent();
			if (parent != null) {
				parent.removeView(mRootView);
			}
		} else {
			try {
				viewBinding = getViewBinding();
			} catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
				// Reflection failures are only printed; viewBinding then keeps its previous value.
				e.printStackTrace();
			}
			onBindViewBefore();
			//初始化ButterKnife
			knifeBinder = ButterKnife.bind(this,mRootView = initContentView());
			if (savedInstanceState != null) {//旋转过，data没有被回收的时候
				onRestartInstance(savedInstanceState);
			}

			//初始化界面管理器
			initWidget(savedInstanceState);

			//执行数据加载操作
			initData(savedInstanceState);
			isPrepared = true;
			// Outside a ViewPager the visible hint keeps its default of true, so such fragments
			// lazy-load here right after initData.
			if (getUserVisibleHint() && !isLoadedOnce) {//页面可见并且没有加载过,则懒加载
				onLazyLoad();
				isLoadedOnce = true;//每次懒加载之前提前判断
			}
		}
		return mRootView;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	/**
	 * 懒加载
	 */
	protected void onLazyLoad() {}

	protected void onRestartInstance(Bundle bundle) {

	}

	protected void onBindViewBefore() {

	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		//setUserVisibleHint()优先于onCreateView()和onViewCreated()，在setUserVisibleHint()方法中调用lazyLoad()可能会出现空指针异常
		if (!isPrepared)
			return;
		if (isVisibleToUser) {//当页面可见时
			// The first visible time loads; later visible times call onResumeWithViewPager, and
			// becoming invisible calls onPauseWithViewPager.
			if (!isLoadedOnce) {
				onLazyLoad();
				isLoadedOnce = true;
			} else {
				onResumeWithViewPager();
			}

		} else {//当页面不可见时
			onPauseWithViewPager();
		}
	}


	protected void onResumeWithViewPager() {

	}

	protected void onPauseWithViewPager() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (knifeBinder != null) {
			knifeBinder.unbind();
		}
		if (useEventBus()) {//如果要使用eventbus请将此方法返回true
			// Uses the same useEventBus check as registerEventBus, so register and unregister stay
			// paired.
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// mContext is null after detach, so later callbacks must not rely on it.
		this.mContext = null;
	}

	@Override
	public boolean useEventBus() {
		return true;
	}

	/**
	 * 是否处理返回事件
	 * */
	@Override
	public boolean onBackPressed() {
		// Returning false means the back press is not handled here.
		return false;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(Object event) {
	}
}
