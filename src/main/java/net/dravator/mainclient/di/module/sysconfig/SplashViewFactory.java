/*
 * Supplies the SplashContract.View held by a SplashModule. get delegates to the static
 * proxyProvideView, which calls provideView and throws NullPointerException if the module was
 * constructed with a null view.
 */
package net.dravator.mainclient.di.module.sysconfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.sysconfig.SplashContract;

public final class SplashViewFactory implements Factory<SplashContract.View> {
  private final SplashModule module;

  public SplashViewFactory(SplashModule module) {
    this.module = module;
  }

  public static SplashViewFactory create(SplashModule module) {
    return new SplashViewFactory(module);
  }

    /**
     * 代理
     *
     * @param instance module
     * @return view
     */
  public static SplashContract.View proxyProvideView(SplashModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }

  @Override
  public SplashContract.View get() {
    return proxyProvideView(module);
  }
}
