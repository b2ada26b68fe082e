package net.dravator.mainclient.di.module.main;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.main.ColumnOrderContract;
import net.dravator.mainclient.mvp.model.data.main.ColumnOrderModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class ColumnOrderModule {
    private ColumnOrderContract.View view;

    public ColumnOrderModule(ColumnOrderContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    ColumnOrderContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    ColumnOrderContract.Model provideModel(ColumnOrderModel model) {
        return model;
    }
}
