/*
 * Supplies AttentionCenterContract.View by reading it from AttentionCenterModule, so each get()
 * returns the view that the module was constructed with.
 */
package net.dravator.mainclient.di.module.attention;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.attention.AttentionCenterContract;

public final class ProvideAttentionCenterViewFactory
    implements Factory<AttentionCenterContract.View> {
  private final AttentionCenterModule module;

  public ProvideAttentionCenterViewFactory(AttentionCenterModule module) {
    this.module = module;
  }

  @Override
  public AttentionCenterContract.View get() {
    return proxyProvideView(module);
  }

  public static ProvideAttentionCenterViewFactory create(AttentionCenterModule module) {
    return new ProvideAttentionCenterViewFactory(module);
  }

  public static AttentionCenterContract.View proxyProvideView(AttentionCenterModule instance) {
    // A null view passed to the module's constructor is caught here, at injection time, as a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
