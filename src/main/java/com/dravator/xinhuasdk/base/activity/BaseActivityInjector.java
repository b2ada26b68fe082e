/*
 * Dagger-style members injector that sets the presenter field of an HBaseActivity. injectMembers
 * takes one presenter from the provider on each call and hands it to the static injectPresenter,
 * which writes the field directly. BaseActivity_MembersInjector sends its own injection through
 * that same static method.
 */
package com.dravator.xinhuasdk.base.activity;

import com.dravator.xinhuasdk.mvp.BasePresenter2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills HBaseActivity.mPresenter; the components call the static methods with the presenter they
 * built.
 */
public final class BaseActivityInjector<P extends BasePresenter2> implements MembersInjector<HBaseActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseActivityInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends BasePresenter2> MembersInjector<HBaseActivity<P>> create(Provider<P> mPresenterProvider) {
    return new BaseActivityInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(HBaseActivity<P> instance) {
    // The provider is asked on each injection; whether this yields a new presenter depends on how
    // the provider is scoped.
    injectPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("com.dravator.xinhuasdk.base.activity.HBaseActivity.mPresenter")
  public static <P extends BasePresenter2> void injectPresenter(HBaseActivity<P> instance, P mPresenter) {
    // A plain field write, so the presenter passed in, null included, replaces whatever was there.
    instance.mPresenter = mPresenter;
  }
}
