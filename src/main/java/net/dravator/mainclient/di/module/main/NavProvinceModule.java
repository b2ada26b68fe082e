package net.dravator.mainclient.di.module.main;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.main.NavProvinceContract;
import net.dravator.mainclient.mvp.model.data.main.NavProvinceModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class NavProvinceModule {
    private NavProvinceContract.View view;

    public NavProvinceModule(NavProvinceContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    NavProvinceContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    NavProvinceContract.Model provideModel(NavProvinceModel model) {
        return model;
    }
}
