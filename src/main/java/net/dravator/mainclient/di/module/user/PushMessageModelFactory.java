/*
 * Serves PushMessageContract.Model to Dagger by fetching a PushMessageModel from its provider and
 * routing it through PushMessageModule.provideModel, which returns the same object.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.user.PushMessageContract;
import net.dravator.mainclient.mvp.model.data.user.PushMessageModel;

/**
 * Supplies PushMessageContract.Model by passing the provider's PushMessageModel through the module's provideModel.
 */
public final class PushMessageModelFactory implements Factory<PushMessageContract.Model> {
    private final PushMessageModule module;

    /**
     * Queried once per get(); the factory holds no instance of its own, so repeated calls may
     * yield distinct models if the provider builds new ones.
     */
    private final Provider<PushMessageModel> modelProvider;

    public PushMessageModelFactory(PushMessageModule module, Provider<PushMessageModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static PushMessageModelFactory create(PushMessageModule module, Provider<PushMessageModel> modelProvider) {
        return new PushMessageModelFactory(module, modelProvider);
    }

    public static PushMessageContract.Model provideModel(PushMessageModule module, PushMessageModel model) {
        // checkNotNullFromProvides throws NullPointerException when the module yields null, so
        // null never leaves this method.
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public PushMessageContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
