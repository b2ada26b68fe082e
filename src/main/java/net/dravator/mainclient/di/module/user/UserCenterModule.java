package net.dravator.mainclient.di.module.user;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.user.UserCenterContract;
import net.dravator.mainclient.mvp.model.data.user.UserCenterModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class UserCenterModule {
    private UserCenterContract.View view;

    public UserCenterModule(UserCenterContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    UserCenterContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    UserCenterContract.Model provideModel(UserCenterModel model) {
        return model;
    }
}
