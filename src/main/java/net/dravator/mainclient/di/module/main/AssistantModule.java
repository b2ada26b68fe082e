package net.dravator.mainclient.di.module.main;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.main.AssistantContract;
import net.dravator.mainclient.mvp.model.data.main.AssistantModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class AssistantModule {
    private AssistantContract.View view;

    public AssistantModule(AssistantContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    AssistantContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    AssistantContract.Model provideModel(AssistantModel model) {
        return model;
    }
}
