package net.dravator.mainclient.di.module.main;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.main.DingYueNavContract;
import net.dravator.mainclient.mvp.model.data.main.DingYueNavModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class DingYueNavModule {
    private DingYueNavContract.View view;

    public DingYueNavModule(DingYueNavContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    DingYueNavContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    DingYueNavContract.Model provideModel(DingYueNavModel model) {
        return model;
    }
}
