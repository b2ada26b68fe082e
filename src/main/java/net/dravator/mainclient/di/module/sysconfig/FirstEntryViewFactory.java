/*
 * Supplies the FirstEntryContract.View held by a FirstEntryModule. get forwards to the static
 * proxyProvideView, which reads provideView and throws NullPointerException when it returns null,
 * as happens if the module was constructed with a null view.
 */
package net.dravator.mainclient.di.module.sysconfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.sysconfig.FirstEntryContract;

public final class FirstEntryViewFactory implements Factory<FirstEntryContract.View> {
  private final FirstEntryModule module;

  public FirstEntryViewFactory(FirstEntryModule module) {
    this.module = module;
  }

  public static FirstEntryViewFactory create(FirstEntryModule module) {
    return new FirstEntryViewFactory(module);
  }

    /**
     * 代理方法
     *
     * @param instance instance
     * @return view
     */
  public static FirstEntryContract.View proxyProvideView(FirstEntryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }

  @Override
  public FirstEntryContract.View get() {
    return proxyProvideView(module);
  }
}
