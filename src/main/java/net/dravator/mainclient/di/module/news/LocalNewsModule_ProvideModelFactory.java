/*
 * Adapts LocalNewsModule.provideModel into a Factory, so the graph can ask for a
 * LocalNewsContract.Model when it needs one. Each get() first pulls a LocalNewsModel from the
 * injected provider. It then hands that model to the module, which returns the same object under
 * the contract type, and rejects a null result before returning it.
 */
package net.dravator.mainclient.di.module.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.news.LocalNewsContract;
import net.dravator.mainclient.mvp.model.data.news.LocalNewsModel;

/**
 * Supplies LocalNewsContract.Model by passing the provider's LocalNewsModel through the module's provideModel.
 */
public final class LocalNewsModule_ProvideModelFactory implements Factory<LocalNewsContract.Model> {
    private final LocalNewsModule module;

    /**
     * This provider is queried once per get(). Whether each call yields a new model depends on the
     * provider, because nothing in this factory keeps the result.
     */
    private final Provider<LocalNewsModel> modelProvider;

    public LocalNewsModule_ProvideModelFactory(LocalNewsModule module, Provider<LocalNewsModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static LocalNewsModule_ProvideModelFactory create(LocalNewsModule module, Provider<LocalNewsModel> modelProvider) {
        return new LocalNewsModule_ProvideModelFactory(module, modelProvider);
    }

    /**
     * This method is static so code holding a module and a model can reach the checked call
     * without building a factory.
     */
    public static LocalNewsContract.Model provideModel(LocalNewsModule module, LocalNewsModel model) {
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public LocalNewsContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
