/*
 * Exposes UserHomeModule.provideModel as a Dagger Factory for UserHomeContract.Model, taking a
 * UserHomeModel from the injected provider on each get().
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.user.UserHomeContract;
import net.dravator.mainclient.mvp.model.data.user.UserHomeModel;

/**
 * Supplies UserHomeContract.Model by passing the provider's UserHomeModel through the module's provideModel.
 */
public final class UserHomeModelFactory implements Factory<UserHomeContract.Model> {
    private final UserHomeModule module;

    /**
     * Queried on each get(); the factory keeps no model between calls.
     */
    private final Provider<UserHomeModel> modelProvider;

    public UserHomeModelFactory(UserHomeModule module, Provider<UserHomeModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static UserHomeModelFactory create(UserHomeModule module, Provider<UserHomeModel> modelProvider) {
        return new UserHomeModelFactory(module, modelProvider);
    }

    public static UserHomeContract.Model provideModel(UserHomeModule module, UserHomeModel model) {
        // Static variant for a ready UserHomeModel; the module's result is null-checked, and a
        // null raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public UserHomeContract.Model get() {
        // The provider runs before the module, so a provider failure ends the call before
        // provideModel is reached.
        return provideModel(module, modelProvider.get());
    }
}
