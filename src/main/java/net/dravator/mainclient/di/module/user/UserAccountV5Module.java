/*
 * Supplies the UserAccount_V5Contract bindings: the view passed at construction and the injected
 * UserAccount_V5Model typed as the contract's Model.
 */
package net.dravator.mainclient.di.module.user;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.user.UserAccount_V5Contract;
import net.dravator.mainclient.mvp.model.data.user.UserAccount_V5Model;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class UserAccountV5Module {
    /**
     * Not final, but only the constructor assigns it.
     */
    private UserAccount_V5Contract.View view;

    public UserAccountV5Module(UserAccount_V5Contract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    UserAccount_V5Contract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    UserAccount_V5Contract.Model provideModel(UserAccount_V5Model model) {
        // Returns its argument, so no separate model object is created.
        return model;
    }
}
