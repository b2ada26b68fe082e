package net.dravator.mainclient.di.module.user;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.user.PushSettingContract;
import net.dravator.mainclient.mvp.model.data.user.PushSettingModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class PushSettingModule {
    private PushSettingContract.View view;

    public PushSettingModule(PushSettingContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    PushSettingContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    PushSettingContract.Model provideModel(PushSettingModel model) {
        return model;
    }
}
