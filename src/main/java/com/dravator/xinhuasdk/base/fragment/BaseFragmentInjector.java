/*
 * Each injectMembers call takes a fresh value from the provider, so injecting the same fragment
 * twice replaces its presenter with whatever the provider yields next.
 */
package com.dravator.xinhuasdk.base.fragment;

import com.dravator.xinhuasdk.mvp.BasePresenter2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills HBaseFragment.mPresenter; the components call the static methods with the presenter they
 * built.
 */
public final class BaseFragmentInjector<P extends BasePresenter2> implements MembersInjector<HBaseFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseFragmentInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends BasePresenter2> MembersInjector<HBaseFragment<P>> create(Provider<P> mPresenterProvider) {
    return new BaseFragmentInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(HBaseFragment<P> instance) {
    // The provider is asked once per injection; the result is written straight through the static
    // setter.
    injectPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("com.dravator.xinhuasdk.base.fragment.HBaseFragment.mPresenter")
  public static <P extends BasePresenter2> void injectPresenter(HBaseFragment<P> instance, P mPresenter) {
    // Assigns the protected field directly, which works because this class sits in HBaseFragment's
    // package.
    instance.mPresenter = mPresenter;
  }
}
