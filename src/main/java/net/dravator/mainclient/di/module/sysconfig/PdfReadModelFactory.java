/*
 * Produces PdfReadContract.Model instances. Each get takes a PdfReadModel from the injected
 * provider, passes it to PdfReadModule.providePdfReadModel, and returns the result after a
 * non-null check.
 */
package net.dravator.mainclient.di.module.sysconfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.sysconfig.PdfReadContract;
import net.dravator.mainclient.mvp.model.data.sysconfig.PdfReadModel;

public final class PdfReadModelFactory implements Factory<PdfReadContract.Model> {
  private final PdfReadModule module;

  private final Provider<PdfReadModel> modelProvider;

  public PdfReadModelFactory(PdfReadModule module, Provider<PdfReadModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static PdfReadModelFactory create(PdfReadModule module,
      Provider<PdfReadModel> modelProvider) {
    return new PdfReadModelFactory(module, modelProvider);
  }

    /**
     * @param instance module
     * @param modelInstance model
     * @return model
     */
  public static PdfReadContract.Model proxyProvidePdfReadModel(PdfReadModule instance, PdfReadModel modelInstance) {
    // Throws NullPointerException rather than returning null when providePdfReadModel yields null.
    // Callers holding a module and a model can use this without building a factory.
    return Preconditions.checkNotNullFromProvides(instance.providePdfReadModel(modelInstance));
  }

  @Override
  public PdfReadContract.Model get() {
    return proxyProvidePdfReadModel(module, modelProvider.get());
  }
}
