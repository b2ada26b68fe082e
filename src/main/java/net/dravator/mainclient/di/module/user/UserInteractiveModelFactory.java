/*
 * Supplies UserInteractiveContract.Model. get takes a UserInteractiveModel from the provider and
 * passes it to the module's provideModel, whose result becomes the injected model.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.user.UserInteractiveContract;
import net.dravator.mainclient.mvp.model.data.user.UserInteractiveModel;

public final class UserInteractiveModelFactory
        implements Factory<UserInteractiveContract.Model> {
    private final UserInteractiveModule module;

    private final Provider<UserInteractiveModel> modelProvider;

    public UserInteractiveModelFactory(UserInteractiveModule module, Provider<UserInteractiveModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static UserInteractiveModelFactory create(UserInteractiveModule module, Provider<UserInteractiveModel> modelProvider) {
        return new UserInteractiveModelFactory(module, modelProvider);
    }

    public static UserInteractiveContract.Model provideModel(UserInteractiveModule module, UserInteractiveModel model) {
        // Unlike the other model factories shown, this calls the module's provideModel rather than
        // bindModel; a null from it throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public UserInteractiveContract.Model get() {
        // Consults the provider on every get; this factory keeps nothing between calls.
        return provideModel(module, modelProvider.get());
    }
}
