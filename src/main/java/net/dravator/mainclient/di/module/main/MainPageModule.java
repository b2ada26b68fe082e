package net.dravator.mainclient.di.module.main;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.main.MainPageContract;
import net.dravator.mainclient.mvp.model.data.main.MainPageModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class MainPageModule {
    private MainPageContract.View view;

    public MainPageModule(MainPageContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    MainPageContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    MainPageContract.Model provideModel(MainPageModel model) {
        return model;
    }
}
