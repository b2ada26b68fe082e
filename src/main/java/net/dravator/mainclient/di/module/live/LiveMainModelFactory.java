/*
 * Supplies LiveMainContract.Model by pulling a LiveMainModel from the injected provider and
 * routing it through LiveMainModule.provideModel, which hands it back as the contract type. The
 * module and provider are fixed at construction.
 */
package net.dravator.mainclient.di.module.live;

import javax.inject.Provider;

import dagger.internal.Factory;
import net.dravator.mainclient.mvp.contract.live.LiveMainContract;
import net.dravator.mainclient.mvp.model.data.live.LiveMainModel;

public final class LiveMainModelFactory implements Factory<LiveMainContract.Model> {
    private final LiveMainModule module;

    private final Provider<LiveMainModel> modelProvider;

    public LiveMainModelFactory(LiveMainModule module, Provider<LiveMainModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static LiveMainModelFactory create(LiveMainModule module, Provider<LiveMainModel> modelProvider) {
        return new LiveMainModelFactory(module, modelProvider);
    }

    public static LiveMainContract.Model provideModel(LiveMainModule module, LiveMainModel model) {
        // A null returned by the module is turned into a NullPointerException by
        // checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public LiveMainContract.Model get() {
        // Requests a model from modelProvider on every call; any reuse depends on that provider.
        return provideModel(module, modelProvider.get());
    }
}
