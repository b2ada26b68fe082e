/*
 * Supplies DetailNoChildContract.View by asking DetailNoChildModule for its stored view, so each
 * get() yields the object the module was built with.
 */
package net.dravator.mainclient.di.module.attention;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.attention.DetailNoChildContract;

public final class ProvideDetailNoChildViewFactory implements Factory<DetailNoChildContract.View> {
  private final DetailNoChildModule module;

  public ProvideDetailNoChildViewFactory(DetailNoChildModule module) {
    this.module = module;
  }

  @Override
  public DetailNoChildContract.View get() {
    return proxyProvideView(module);
  }

  public static ProvideDetailNoChildViewFactory create(DetailNoChildModule module) {
    return new ProvideDetailNoChildViewFactory(module);
  }

  public static DetailNoChildContract.View proxyProvideView(DetailNoChildModule instance) {
    // The null check reports a null constructor view as a NullPointerException when View is first
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
