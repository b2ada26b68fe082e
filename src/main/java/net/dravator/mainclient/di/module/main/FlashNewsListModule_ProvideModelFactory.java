/*
 * Builds the flash news list Model on demand: get() pulls a FlashNewsListModel from the injected
 * provider, passes it through the module's provideModel, and rejects a null result.
 */
package net.dravator.mainclient.di.module.main;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.main.FlashNewsListContract;
import net.dravator.mainclient.mvp.model.data.main.FlashNewsListModel;

public final class FlashNewsListModule_ProvideModelFactory implements Factory<FlashNewsListContract.Model> {
    private final FlashNewsListModule module;
    private final Provider<FlashNewsListModel> modelProvider;

    public FlashNewsListModule_ProvideModelFactory(FlashNewsListModule module, Provider<FlashNewsListModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static FlashNewsListModule_ProvideModelFactory create(FlashNewsListModule module, Provider<FlashNewsListModel> modelProvider) {
        return new FlashNewsListModule_ProvideModelFactory(module, modelProvider);
    }

    public static FlashNewsListContract.Model provideModel(FlashNewsListModule instance, FlashNewsListModel model) {
        // checkNotNullFromProvides throws NullPointerException if provideModel returns null, so a
        // null never reaches the caller.
        return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
    }

    @Override
    public FlashNewsListContract.Model get() {
        // The provider is asked again on every get(), so whether the model is shared depends on
        // that provider's scoping.
        return provideModel(module, modelProvider.get());
    }
}
