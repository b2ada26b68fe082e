package net.dravator.mainclient.di.module.main;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.main.MainContract;
import net.dravator.mainclient.mvp.model.data.main.MainModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class MainModule {
    private MainContract.View view;

    public MainModule(MainContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    MainContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    MainContract.Model provideModel(MainModel model) {
        return model;
    }
}
