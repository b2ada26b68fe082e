/*
 * Delivers MainPageContract.Model on request. get() fetches a MainPageModel from the provider,
 * sends it through MainPageModule.provideModel, and checks the result for null. create builds a
 * factory instance, while the static provideModel serves callers that already hold the model.
 */
package net.dravator.mainclient.di.module.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.main.MainPageContract;
import net.dravator.mainclient.mvp.model.data.main.MainPageModel;

/**
 * Supplies MainPageContract.Model by passing the provider's MainPageModel through the module's provideModel.
 */
public final class MainPageModule_ProvideModelFactory implements Factory<MainPageContract.Model> {
    private final MainPageModule module;

    private final Provider<MainPageModel> modelProvider;

    public MainPageModule_ProvideModelFactory(MainPageModule module, Provider<MainPageModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static MainPageModule_ProvideModelFactory create(MainPageModule module, Provider<MainPageModel> modelProvider) {
        return new MainPageModule_ProvideModelFactory(module, modelProvider);
    }

    public static MainPageContract.Model provideModel(MainPageModule module, MainPageModel model) {
        // MainPageModule.provideModel only returns what it receives, so the check effectively
        // guards the provider's output.
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public MainPageContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
