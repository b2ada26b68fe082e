/*
 * Produces UserCenterContract.Model for Dagger by obtaining a UserCenterModel from the provider
 * and passing it through UserCenterModule.provideModel, which hands back the same object.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.user.UserCenterContract;
import net.dravator.mainclient.mvp.model.data.user.UserCenterModel;

/**
 * Supplies UserCenterContract.Model by passing the provider's UserCenterModel through the module's provideModel.
 */
public final class UserCenterModelFactory implements Factory<UserCenterContract.Model> {
    private final UserCenterModule module;

    /**
     * Asked on every get(); any reuse of one model comes from this provider rather than from the
     * factory.
     */
    private final Provider<UserCenterModel> modelProvider;

    public UserCenterModelFactory(UserCenterModule module, Provider<UserCenterModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static UserCenterModelFactory create(UserCenterModule module, Provider<UserCenterModel> modelProvider) {
        return new UserCenterModelFactory(module, modelProvider);
    }

    public static UserCenterContract.Model provideModel(UserCenterModule module, UserCenterModel model) {
        // If provideModel returns null, checkNotNullFromProvides throws NullPointerException
        // instead of returning it.
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public UserCenterContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
