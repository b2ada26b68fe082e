/*
 * Builds LiveChannelContract.Model values by pulling a LiveChannelModel from its provider and
 * passing it through LiveChannelModule.provideModel, refusing a null result.
 */
package net.dravator.mainclient.di.module.main;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.news.LiveChannelContract;
import net.dravator.mainclient.mvp.model.data.news.LiveChannelModel;

public final class LiveChannelModule_ProvideModelFactory implements Factory<LiveChannelContract.Model> {
    private final LiveChannelModule module;
    private final Provider<LiveChannelModel> modelProvider;

    public LiveChannelModule_ProvideModelFactory(LiveChannelModule module, Provider<LiveChannelModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static LiveChannelModule_ProvideModelFactory create(LiveChannelModule module, Provider<LiveChannelModel> modelProvider) {
        // Same as calling the constructor; the module and provider it keeps are used for every
        // get().
        return new LiveChannelModule_ProvideModelFactory(module, modelProvider);
    }

    public static LiveChannelContract.Model provideModel(LiveChannelModule instance, LiveChannelModel model) {
        return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
    }

    @Override
    public LiveChannelContract.Model get() {
        // Fetching from the provider first means a provider failure surfaces before the module
        // method runs; a null from either step ends in NullPointerException.
        return provideModel(module, modelProvider.get());
    }
}
