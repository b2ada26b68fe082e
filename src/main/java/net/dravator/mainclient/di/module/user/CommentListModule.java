package net.dravator.mainclient.di.module.user;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.user.CommentListContract;
import net.dravator.mainclient.mvp.model.data.user.CommentListModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class CommentListModule {
    private CommentListContract.View view;

    public CommentListModule(CommentListContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    CommentListContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    CommentListContract.Model provideModel(CommentListModel model) {
        return model;
    }
}
