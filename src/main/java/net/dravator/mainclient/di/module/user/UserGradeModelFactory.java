/*
 * Supplies UserGradeContract.Model to Dagger: each get() takes a UserGradeModel from the provider,
 * and UserGradeModule.provideModel returns that same object as the contract type after a null
 * check.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.user.UserGradeContract;
import net.dravator.mainclient.mvp.model.data.user.UserGradeModel;

/**
 * Supplies UserGradeContract.Model by passing the provider's UserGradeModel through the module's provideModel.
 */
public final class UserGradeModelFactory implements Factory<UserGradeContract.Model> {
    private final UserGradeModule module;

    /**
     * The factory stores no instance, so the provider decides whether repeated get() calls share a
     * model.
     */
    private final Provider<UserGradeModel> modelProvider;

    public UserGradeModelFactory(UserGradeModule module, Provider<UserGradeModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static UserGradeModelFactory create(UserGradeModule module, Provider<UserGradeModel> modelProvider) {
        return new UserGradeModelFactory(module, modelProvider);
    }

    public static UserGradeContract.Model provideModel(UserGradeModule module, UserGradeModel model) {
        // A null return from the module is turned into NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public UserGradeContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
