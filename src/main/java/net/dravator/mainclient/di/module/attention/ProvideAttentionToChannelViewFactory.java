/*
 * Supplies AttentionToChannelContract.View by asking AttentionToChannelModule for its stored view,
 * so each get() returns the object the module was built with.
 */
package net.dravator.mainclient.di.module.attention;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.attention.AttentionToChannelContract;

public final class ProvideAttentionToChannelViewFactory
    implements Factory<AttentionToChannelContract.View> {
  private final AttentionToChannelModule module;

  public ProvideAttentionToChannelViewFactory(AttentionToChannelModule module) {
    this.module = module;
  }

  @Override
  public AttentionToChannelContract.View get() {
    return proxyProvideView(module);
  }

  public static ProvideAttentionToChannelViewFactory create(AttentionToChannelModule module) {
    return new ProvideAttentionToChannelViewFactory(module);
  }

  public static AttentionToChannelContract.View proxyProvideView(AttentionToChannelModule instance) {
    // The null check turns a module built with a null view into a NullPointerException at the
    // point of injection.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
