/*
 * Sets the mPresenter field of a SatellitePostcardBaseActivity from a Dagger Provider. create
 * wraps a Provider in a MembersInjector, and injectMembers fetches one presenter from it per call
 * and stores it through the static injectMPresenter.
 */
package net.dravator.mainclient.mvp.ui.satellitePostcard.activity;

import com.dravator.xinhuasdk.mvp.BasePresenter2;

import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SatellitePostcardBaseActivityMembersInjector<P extends BasePresenter2>
    implements MembersInjector<SatellitePostcardBaseActivity<P>> {
  private final Provider<P> provider;

  public SatellitePostcardBaseActivityMembersInjector(Provider<P> provider) {
    this.provider = provider;
  }

  public static <P extends BasePresenter2> MembersInjector<SatellitePostcardBaseActivity<P>> create(Provider<P> provider) {
    return new SatellitePostcardBaseActivityMembersInjector<P>(provider);
  }

  @Override
  public void injectMembers(SatellitePostcardBaseActivity<P> instance) {
    // Each call asks the provider for a presenter, so whether instances are shared depends on the
    // provider's scope.
    injectMPresenter(instance, provider.get());
  }

  @InjectedFieldSignature("net.dravator.mainclient.mvp.ui.satellitePostcard.activity.SatellitePostcardBaseActivity.mPresenter")
  public static <P extends BasePresenter2> void injectMPresenter(SatellitePostcardBaseActivity<P> instance,
      P mPresenter) {
    // Direct field write, so mPresenter must be reachable from this package.
    instance.mPresenter = mPresenter;
  }
}
