package net.dravator.mainclient.di.module.main;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.main.ChooseCityContract;
import net.dravator.mainclient.mvp.model.data.main.ChooseCityModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class ChooseCityModule {
    private ChooseCityContract.View view;

    public ChooseCityModule(ChooseCityContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    ChooseCityContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    ChooseCityContract.Model provideModel(ChooseCityModel model) {
        return model;
    }
}
