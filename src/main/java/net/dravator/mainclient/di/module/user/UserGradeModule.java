package net.dravator.mainclient.di.module.user;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.user.UserGradeContract;
import net.dravator.mainclient.mvp.model.data.user.UserGradeModel;

import scope.PageScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class UserGradeModule {
    private UserGradeContract.View view;

    public UserGradeModule(UserGradeContract.View view) {
        this.view = view;
    }

    @Provides
    @PageScope
    UserGradeContract.View provideView() {
        return view;
    }

    @Provides
    @PageScope
    UserGradeContract.Model provideModel(UserGradeModel model) {
        return model;
    }
}
