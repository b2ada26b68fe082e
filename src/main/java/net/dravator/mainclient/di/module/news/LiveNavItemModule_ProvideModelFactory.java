/*
 * Resolves LiveNavItemContract.Model for the news screens. Each get() pulls a LiveNavItemModel
 * from the provider, runs it through LiveNavItemModule.provideModel, and rejects null. The static
 * create and provideModel let a component build the factory or invoke the binding directly with a
 * model in hand.
 */
package net.dravator.mainclient.di.module.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.news.LiveNavItemContract;
import net.dravator.mainclient.mvp.model.data.news.LiveNavItemModel;

/**
 * Supplies LiveNavItemContract.Model by passing the provider's LiveNavItemModel through the module's provideModel.
 */
public final class LiveNavItemModule_ProvideModelFactory implements Factory<LiveNavItemContract.Model> {
    private final LiveNavItemModule module;

    /**
     * Consulted on every get(); this factory keeps no copy, so reuse of the model is up to the
     * provider.
     */
    private final Provider<LiveNavItemModel> modelProvider;

    public LiveNavItemModule_ProvideModelFactory(LiveNavItemModule module, Provider<LiveNavItemModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static LiveNavItemModule_ProvideModelFactory create(LiveNavItemModule module, Provider<LiveNavItemModel> modelProvider) {
        return new LiveNavItemModule_ProvideModelFactory(module, modelProvider);
    }

    public static LiveNavItemContract.Model provideModel(LiveNavItemModule module, LiveNavItemModel model) {
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public LiveNavItemContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
