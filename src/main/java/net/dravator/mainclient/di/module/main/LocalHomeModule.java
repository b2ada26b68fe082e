package net.dravator.mainclient.di.module.main;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.main.LocalHomeContract;
import net.dravator.mainclient.mvp.model.data.main.LocalHomeModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class LocalHomeModule {
    private LocalHomeContract.View view;

    public LocalHomeModule(LocalHomeContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    LocalHomeContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    LocalHomeContract.Model provideModel(LocalHomeModel model) {
        return model;
    }
}
