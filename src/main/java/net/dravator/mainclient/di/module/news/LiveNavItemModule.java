package net.dravator.mainclient.di.module.news;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.news.LiveNavItemContract;
import net.dravator.mainclient.mvp.model.data.news.LiveNavItemModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class LiveNavItemModule {
    private LiveNavItemContract.View view;

    public LiveNavItemModule(LiveNavItemContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    LiveNavItemContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    LiveNavItemContract.Model provideModel(LiveNavItemModel model) {
        return model;
    }
}
