/*
 * Supplies LocalHomeContract.Model by calling the model provider on each get() and passing the
 * result through LocalHomeModule.provideModel before a null check. Components can use the static
 * create to keep a factory, or call the static provideModel directly when they already hold a
 * model.
 */
package net.dravator.mainclient.di.module.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.main.LocalHomeContract;
import net.dravator.mainclient.mvp.model.data.main.LocalHomeModel;

/**
 * Supplies LocalHomeContract.Model by passing the provider's LocalHomeModel through the module's provideModel.
 */
public final class LocalHomeModule_ProvideModelFactory implements Factory<LocalHomeContract.Model> {
    private final LocalHomeModule module;

    private final Provider<LocalHomeModel> modelProvider;

    public LocalHomeModule_ProvideModelFactory(LocalHomeModule module, Provider<LocalHomeModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static LocalHomeModule_ProvideModelFactory create(LocalHomeModule module, Provider<LocalHomeModel> modelProvider) {
        return new LocalHomeModule_ProvideModelFactory(module, modelProvider);
    }

    public static LocalHomeContract.Model provideModel(LocalHomeModule module, LocalHomeModel model) {
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public LocalHomeContract.Model get() {
        // A null model from the provider passes through the module's provideModel unchanged and is
        // then rejected by the null check.
        return provideModel(module, modelProvider.get());
    }
}
