package net.dravator.mainclient.di.module.user;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.user.AskMeContract;
import net.dravator.mainclient.mvp.model.data.user.AskMeModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class AskMeModule {
    private AskMeContract.View view;

    public AskMeModule(AskMeContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    AskMeContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    AskMeContract.Model provideModel(AskMeModel model) {
        return model;
    }
}
