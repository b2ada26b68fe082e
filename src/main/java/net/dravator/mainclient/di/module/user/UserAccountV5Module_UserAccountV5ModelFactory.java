/*
 * Feeds Dagger a UserAccount_V5Contract.Model by taking a UserAccount_V5Model from the provider,
 * passing it through UserAccountV5Module.provideModel, which returns the same object, and then
 * null-checking it.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.user.UserAccount_V5Contract;
import net.dravator.mainclient.mvp.model.data.user.UserAccount_V5Model;

/**
 * Supplies UserAccount_V5Contract.Model by passing the provider's UserAccount_V5Model through the module's provideModel.
 */
public final class UserAccountV5Module_UserAccountV5ModelFactory implements Factory<UserAccount_V5Contract.Model> {
    private final UserAccountV5Module module;

    private final Provider<UserAccount_V5Model> modelProvider;

    /**
     * Keeps both references as given, with no validation.
     */
    public UserAccountV5Module_UserAccountV5ModelFactory(UserAccountV5Module module, Provider<UserAccount_V5Model> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static UserAccountV5Module_UserAccountV5ModelFactory create(UserAccountV5Module module, Provider<UserAccount_V5Model> modelProvider) {
        return new UserAccountV5Module_UserAccountV5ModelFactory(module, modelProvider);
    }

    /**
     * Static form for callers that already hold a model; a null from the module triggers
     * NullPointerException.
     */
    public static UserAccount_V5Contract.Model provideModel(UserAccountV5Module module, UserAccount_V5Model model) {
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public UserAccount_V5Contract.Model get() {
        // The provider is resolved on every call; if it throws, the module is never called.
        return provideModel(module, modelProvider.get());
    }
}
