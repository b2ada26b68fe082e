/*
 * Keeps Dagger's member-injector naming (create, injectMPresenter) but hands the field write to
 * BaseFragmentInjector.injectPresenter, so both injectors set mPresenter in exactly the same way.
 */
package com.dravator.xinhuasdk.base.fragment;

import com.dravator.xinhuasdk.mvp.BasePresenter2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills HBaseFragment.mPresenter (the same injection as BaseFragmentInjector, under Dagger's
 * naming).
 */
public final class BaseFragment_MembersInjector<P extends BasePresenter2> implements MembersInjector<HBaseFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends BasePresenter2> MembersInjector<HBaseFragment<P>> create(Provider<P> mPresenterProvider) {
    return new BaseFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(HBaseFragment<P> instance) {
    // One provider call per injection; the value then goes through injectMPresenter and ends in
    // BaseFragmentInjector.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("com.dravator.xinhuasdk.base.fragment.HBaseFragment.mPresenter")
  public static <P extends BasePresenter2> void injectMPresenter(HBaseFragment<P> instance, P mPresenter) {
    // Delegating leaves a single place that writes the field, so a change to
    // BaseFragmentInjector.injectPresenter affects both injectors.
    BaseFragmentInjector.injectPresenter(instance, mPresenter);
  }
}
