/*
 * Bridges PushSettingModule's model binding to Dagger's Factory: get() obtains a PushSettingModel
 * from the provider, and the module returns that same object typed as PushSettingContract.Model.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.user.PushSettingContract;
import net.dravator.mainclient.mvp.model.data.user.PushSettingModel;

/**
 * Supplies PushSettingContract.Model by passing the provider's PushSettingModel through the module's provideModel.
 */
public final class PushSettingModelFactory implements Factory<PushSettingContract.Model> {
    private final PushSettingModule module;

    /**
     * Supplies the concrete model each time get() runs; whether one instance is reused depends on
     * this provider, not on this factory.
     */
    private final Provider<PushSettingModel> modelProvider;

    public PushSettingModelFactory(PushSettingModule module, Provider<PushSettingModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static PushSettingModelFactory create(PushSettingModule module, Provider<PushSettingModel> modelProvider) {
        return new PushSettingModelFactory(module, modelProvider);
    }

    /**
     * Callable directly with an existing model; the null check throws NullPointerException if
     * provideModel returns null.
     */
    public static PushSettingContract.Model provideModel(PushSettingModule module, PushSettingModel model) {
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public PushSettingContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
