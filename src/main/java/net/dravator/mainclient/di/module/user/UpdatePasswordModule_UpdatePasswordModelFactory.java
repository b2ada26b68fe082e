/*
 * Connects UpdatePasswordModule.provideModel to Dagger's Factory interface: get() resolves an
 * UpdatePasswordModel from its provider, and the module returns that object unchanged as
 * UpdatePasswordContract.Model.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.user.UpdatePasswordContract;
import net.dravator.mainclient.mvp.model.data.user.UpdatePasswordModel;

/**
 * Supplies UpdatePasswordContract.Model by passing the provider's UpdatePasswordModel through the module's provideModel.
 */
public final class UpdatePasswordModule_UpdatePasswordModelFactory implements Factory<UpdatePasswordContract.Model> {
    private final UpdatePasswordModule module;

    private final Provider<UpdatePasswordModel> modelProvider;

    /**
     * Both arguments are kept as given, without null checks.
     */
    public UpdatePasswordModule_UpdatePasswordModelFactory(UpdatePasswordModule module, Provider<UpdatePasswordModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static UpdatePasswordModule_UpdatePasswordModelFactory create(UpdatePasswordModule module, Provider<UpdatePasswordModel> modelProvider) {
        return new UpdatePasswordModule_UpdatePasswordModelFactory(module, modelProvider);
    }

    public static UpdatePasswordContract.Model provideModel(UpdatePasswordModule module, UpdatePasswordModel model) {
        // For a given model m the result is m itself, because provideModel returns its argument; a
        // null result throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public UpdatePasswordContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
