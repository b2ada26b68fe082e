/*
 * Supplies the PdfReadContract.View stored in a PdfReadModule. get delegates to the static
 * proxyProvidePdfReadView, which calls providePdfReadView and throws NullPointerException if that
 * returns null, so a module built with a null view fails on the first request.
 */
package net.dravator.mainclient.di.module.sysconfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.sysconfig.PdfReadContract;

public final class PdfReadViewFactory implements Factory<PdfReadContract.View> {
  private final PdfReadModule module;

  public PdfReadViewFactory(PdfReadModule module) {
    this.module = module;
  }

  public static PdfReadViewFactory create(PdfReadModule module) {
    return new PdfReadViewFactory(module);
  }

    /**
     * 代理方法
     *
     * @param instance instance
     * @return view
     */
  public static PdfReadContract.View proxyProvidePdfReadView(PdfReadModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePdfReadView());
  }

  @Override
  public PdfReadContract.View get() {
    return proxyProvidePdfReadView(module);
  }
}
