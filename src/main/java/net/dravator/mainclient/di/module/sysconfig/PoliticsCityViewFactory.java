/*
 * Supplies the PoliticsCityContract.View stored in a PoliticsCityModule. get forwards to the
 * static proxyProvidePoliticsCityView, which reads providePoliticsCityView and throws
 * NullPointerException if the module's view is null. The module reference is final, so every get
 * reads the same module.
 */
package net.dravator.mainclient.di.module.sysconfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.sysconfig.PoliticsCityContract;

public final class PoliticsCityViewFactory implements Factory<PoliticsCityContract.View> {
  private final PoliticsCityModule module;

  public PoliticsCityViewFactory(PoliticsCityModule module) {
    this.module = module;
  }

  public static PoliticsCityViewFactory create(PoliticsCityModule module) {
    return new PoliticsCityViewFactory(module);
  }

    /**
     * 代理
     *
     * @param instance instance
     * @return view
     */
  public static PoliticsCityContract.View proxyProvidePoliticsCityView(PoliticsCityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePoliticsCityView());
  }

  @Override
  public PoliticsCityContract.View get() {
    return proxyProvidePoliticsCityView(module);
  }
}
