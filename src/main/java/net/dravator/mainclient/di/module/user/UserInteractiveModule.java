/*
 * Lets the dependency graph inject the interactive screen's view that the caller passes in when
 * building the module. It also answers requests for UserInteractiveContract.Model with the
 * injected UserInteractiveModel.
 */
package net.dravator.mainclient.di.module.user;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.user.UserInteractiveContract;
import net.dravator.mainclient.mvp.model.data.user.UserInteractiveModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class UserInteractiveModule {
    private UserInteractiveContract.View view;

    public UserInteractiveModule(UserInteractiveContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    UserInteractiveContract.View provideView() {
        return view;
    }

    /**
     * Both bindings carry SessionScope, so within one scoped component each is resolved once and
     * then reused.
     */
    @Provides
    @SessionScope
    UserInteractiveContract.Model provideModel(UserInteractiveModel model) {
        return model;
    }
}
