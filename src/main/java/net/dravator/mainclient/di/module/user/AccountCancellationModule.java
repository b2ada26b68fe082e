/*
 * Carries an AccountCancellationContract.View into the dependency graph. It also exposes an
 * AccountCancellationModel as the contract's Model, and both bindings are annotated PageScope.
 */
package net.dravator.mainclient.di.module.user;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.user.AccountCancellationContract;
import net.dravator.mainclient.mvp.model.data.user.AccountCancellationModel;

import scope.PageScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class AccountCancellationModule {
    /**
     * Only the constructor sets this field. provideView returns it as it is, so a null passed in
     * reaches the view factory's null check.
     */
    private AccountCancellationContract.View view;

    public AccountCancellationModule(AccountCancellationContract.View view) {
        this.view = view;
    }

    @Provides
    @PageScope
    AccountCancellationContract.View provideView() {
        return view;
    }

    @Provides
    @PageScope
    AccountCancellationContract.Model provideModel(AccountCancellationModel model) {
        return model;
    }
}
