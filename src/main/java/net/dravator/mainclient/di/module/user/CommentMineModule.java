package net.dravator.mainclient.di.module.user;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.user.CommentMineContract;
import net.dravator.mainclient.mvp.model.data.user.CommentMineModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class CommentMineModule {
    private CommentMineContract.View view;

    public CommentMineModule(CommentMineContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    CommentMineContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    CommentMineContract.Model provideModel(CommentMineModel model) {
        return model;
    }
}
