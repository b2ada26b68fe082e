/*
 * Resolves MainContract.Model lazily. Each get() obtains a MainModel from the provider, runs it
 * through MainModule.provideModel, and enforces non-null. The static helpers let a component
 * either construct the factory or apply the binding to a model it already has.
 */
package net.dravator.mainclient.di.module.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.main.MainContract;
import net.dravator.mainclient.mvp.model.data.main.MainModel;

/**
 * Supplies MainContract.Model by passing the provider's MainModel through the module's provideModel.
 */
public final class MainModule_ProvideModelFactory implements Factory<MainContract.Model> {
    private final MainModule module;

    /**
     * Called on every get(); the factory adds no caching of its own, so reuse depends on this
     * provider.
     */
    private final Provider<MainModel> modelProvider;

    public MainModule_ProvideModelFactory(MainModule module, Provider<MainModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static MainModule_ProvideModelFactory create(MainModule module, Provider<MainModel> modelProvider) {
        return new MainModule_ProvideModelFactory(module, modelProvider);
    }

    public static MainContract.Model provideModel(MainModule module, MainModel model) {
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public MainContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
