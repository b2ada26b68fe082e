/*
 * Turns AccountCancellationModule.provideModel into a Factory for the contract's Model. On every
 * get() it obtains an AccountCancellationModel from modelProvider and passes it through the
 * module. The module returns it unchanged as the contract type, and the result is checked for null
 * before it is handed back.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.user.AccountCancellationContract;
import net.dravator.mainclient.mvp.model.data.user.AccountCancellationModel;

/**
 * Supplies AccountCancellationContract.Model by passing the provider's AccountCancellationModel through the module's provideModel.
 */
public final class AccountCancellationModelFactory implements Factory<AccountCancellationContract.Model> {
    private final AccountCancellationModule module;

    /**
     * This provider is not read until get(), so the model is resolved lazily, once per call.
     */
    private final Provider<AccountCancellationModel> modelProvider;

    public AccountCancellationModelFactory(AccountCancellationModule module, Provider<AccountCancellationModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static AccountCancellationModelFactory create(AccountCancellationModule module, Provider<AccountCancellationModel> modelProvider) {
        return new AccountCancellationModelFactory(module, modelProvider);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if the module's provides method returns
     * null. Here that happens only when the model passed in was null.
     */
    public static AccountCancellationContract.Model provideModel(AccountCancellationModule module, AccountCancellationModel model) {
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public AccountCancellationContract.Model get() {
        // The provider runs before the module, so any exception raised while the model itself is
        // being built comes out of this call.
        return provideModel(module, modelProvider.get());
    }
}
