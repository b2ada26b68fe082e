/*
 * Supplies DetailHasChildContract.View by reading the view stored in DetailHasChildModule, so each
 * get() returns the object given to that module's constructor.
 */
package net.dravator.mainclient.di.module.attention;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.attention.DetailHasChildContract;

public final class ProvideDetailHasChildViewFactory implements Factory<DetailHasChildContract.View> {
  private final DetailHasChildModule module;

  public ProvideDetailHasChildViewFactory(DetailHasChildModule module) {
    this.module = module;
  }

  @Override
  public DetailHasChildContract.View get() {
    return proxyProvideView(module);
  }

  public static ProvideDetailHasChildViewFactory create(DetailHasChildModule module) {
    return new ProvideDetailHasChildViewFactory(module);
  }

  public static DetailHasChildContract.View proxyProvideView(DetailHasChildModule instance) {
    // A null view from the module raises NullPointerException here, at injection time rather than
    // at construction.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
