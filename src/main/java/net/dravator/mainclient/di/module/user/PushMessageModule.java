package net.dravator.mainclient.di.module.user;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.user.PushMessageContract;
import net.dravator.mainclient.mvp.model.data.user.PushMessageModel;

import scope.PageScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class PushMessageModule {
    private PushMessageContract.View view;

    public PushMessageModule(PushMessageContract.View view) {
        this.view = view;
    }

    @Provides
    @PageScope
    PushMessageContract.View provideView() {
        return view;
    }

    @Provides
    @PageScope
    PushMessageContract.Model provideModel(PushMessageModel model) {
        return model;
    }
}
