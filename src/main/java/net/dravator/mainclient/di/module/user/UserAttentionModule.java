package net.dravator.mainclient.di.module.user;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.user.UserAttentionContract;
import net.dravator.mainclient.mvp.model.data.user.UserAttentionModel;

import scope.PageScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class UserAttentionModule {
    private UserAttentionContract.View view;

    public UserAttentionModule(UserAttentionContract.View view) {
        this.view = view;
    }

    @Provides
    @PageScope
    UserAttentionContract.View provideView() {
        return view;
    }

    @Provides
    @PageScope
    UserAttentionContract.Model provideModel(UserAttentionModel model) {
        return model;
    }
}
