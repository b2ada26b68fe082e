/*
 * Adapts PersonInfoModule's model binding to Dagger's Factory interface: get() pulls a
 * PersonInfoModel from the injected provider, hands it to module.provideModel, and returns the
 * result once it passes a null check.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.user.PersonInfoContract;
import net.dravator.mainclient.mvp.model.data.user.PersonInfoModel;

/**
 * Supplies PersonInfoContract.Model by passing the provider's PersonInfoModel through the module's provideModel.
 */
public final class PersonInfoModuleProvideModelFactory implements Factory<PersonInfoContract.Model> {
    /**
     * Module whose provideModel does the binding; the constructor does not check it, so a null
     * module fails with NullPointerException on the first get().
     */
    private final PersonInfoModule module;

    private final Provider<PersonInfoModel> modelProvider;

    public PersonInfoModuleProvideModelFactory(PersonInfoModule module, Provider<PersonInfoModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static PersonInfoModuleProvideModelFactory create(PersonInfoModule module, Provider<PersonInfoModel> modelProvider) {
        return new PersonInfoModuleProvideModelFactory(module, modelProvider);
    }

    /**
     * Callable without a factory instance when a model is already at hand;
     * checkNotNullFromProvides throws NullPointerException if the module returns null.
     */
    public static PersonInfoContract.Model provideModel(PersonInfoModule module, PersonInfoModel model) {
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public PersonInfoContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
