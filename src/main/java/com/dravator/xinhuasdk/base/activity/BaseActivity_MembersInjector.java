/*
 * Does the same presenter injection as BaseActivityInjector under Dagger's naming. injectMembers
 * asks the provider for a presenter and passes it to injectMPresenter. injectMPresenter hands it
 * on to BaseActivityInjector.injectPresenter, so the actual field write lives in one place.
 */
package com.dravator.xinhuasdk.base.activity;

import com.dravator.xinhuasdk.mvp.BasePresenter2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills HBaseActivity.mPresenter (the same injection as BaseActivityInjector, under Dagger's
 * naming).
 */
public final class BaseActivity_MembersInjector<P extends BasePresenter2> implements MembersInjector<HBaseActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends BasePresenter2> MembersInjector<HBaseActivity<P>> create(Provider<P> mPresenterProvider) {
    return new BaseActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(HBaseActivity<P> instance) {
    // One provider call per injection, just as in BaseActivityInjector.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("com.dravator.xinhuasdk.base.activity.HBaseActivity.mPresenter")
  public static <P extends BasePresenter2> void injectMPresenter(HBaseActivity<P> instance, P mPresenter) {
    // Both injector classes set mPresenter through this one call, so a change to how the field is
    // written belongs in BaseActivityInjector.
    BaseActivityInjector.injectPresenter(instance, mPresenter);
  }
}
