/*
 * Makes BindAndUpdatePhoneModule.provideModel available as a Factory for
 * BindAndUpdatePhoneContract.Model. Each get() asks modelProvider for a BindAndUpdatePhoneModel
 * and gives it to the module, which returns that object under the contract type. The null check
 * runs last, on the returned value.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.user.BindAndUpdatePhoneContract;
import net.dravator.mainclient.mvp.model.data.user.BindAndUpdatePhoneModel;

/**
 * Supplies BindAndUpdatePhoneContract.Model by passing the provider's BindAndUpdatePhoneModel through the module's provideModel.
 */
public final class BindAndUpdatePhoneModelFactory implements Factory<BindAndUpdatePhoneContract.Model> {
    private final BindAndUpdatePhoneModule module;

    /**
     * Resolved inside each get(), never in the constructor, so building this factory does not yet
     * create a model.
     */
    private final Provider<BindAndUpdatePhoneModel> modelProvider;

    public BindAndUpdatePhoneModelFactory(BindAndUpdatePhoneModule module, Provider<BindAndUpdatePhoneModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static BindAndUpdatePhoneModelFactory create(BindAndUpdatePhoneModule module, Provider<BindAndUpdatePhoneModel> modelProvider) {
        return new BindAndUpdatePhoneModelFactory(module, modelProvider);
    }

    /**
     * This can be called without a factory instance. The model argument comes back unchanged from
     * the module, or the call throws NullPointerException if it was null.
     */
    public static BindAndUpdatePhoneContract.Model provideModel(BindAndUpdatePhoneModule module, BindAndUpdatePhoneModel model) {
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public BindAndUpdatePhoneContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
