package net.dravator.mainclient.di.module.news;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.news.LocalNewsContract;
import net.dravator.mainclient.mvp.model.data.news.LocalNewsModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class LocalNewsModule {
    private LocalNewsContract.View view;

    public LocalNewsModule(LocalNewsContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    LocalNewsContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    LocalNewsContract.Model provideModel(LocalNewsModel model) {
        return model;
    }
}
