package net.dravator.mainclient.di.module.user;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.user.UserHomeContract;
import net.dravator.mainclient.mvp.model.data.user.UserHomeModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class UserHomeModule {
    private UserHomeContract.View view;

    public UserHomeModule(UserHomeContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    UserHomeContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    UserHomeContract.Model provideModel(UserHomeModel model) {
        return model;
    }
}
