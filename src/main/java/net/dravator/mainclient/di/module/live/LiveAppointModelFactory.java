/*
 * Supplies LiveAppointContract.Model by getting a LiveAppointModel from the injected provider and
 * passing it to LiveAppointModule.provideModel, which returns the same object as the contract
 * type. get() and the static provideModel run the same path.
 */
package net.dravator.mainclient.di.module.live;

import javax.inject.Provider;

import dagger.internal.Factory;
import net.dravator.mainclient.mvp.contract.live.LiveAppointContract;
import net.dravator.mainclient.mvp.model.data.live.LiveAppointModel;

public final class LiveAppointModelFactory implements Factory<LiveAppointContract.Model> {
    private final LiveAppointModule module;

    private final Provider<LiveAppointModel> modelProvider;

    public LiveAppointModelFactory(LiveAppointModule module, Provider<LiveAppointModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static LiveAppointModelFactory create(LiveAppointModule module, Provider<LiveAppointModel> modelProvider) {
        return new LiveAppointModelFactory(module, modelProvider);
    }

    public static LiveAppointContract.Model provideModel(LiveAppointModule module, LiveAppointModel model) {
        // checkNotNullFromProvides throws NullPointerException when the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public LiveAppointContract.Model get() {
        // Calls modelProvider on every request; this factory does not cache the result.
        return provideModel(module, modelProvider.get());
    }
}
