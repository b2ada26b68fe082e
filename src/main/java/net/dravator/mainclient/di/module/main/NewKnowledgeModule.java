package net.dravator.mainclient.di.module.main;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.main.NewKnowledgeContract;
import net.dravator.mainclient.mvp.model.data.main.NewKnowledgeModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class NewKnowledgeModule {
    private NewKnowledgeContract.View view;

    public NewKnowledgeModule(NewKnowledgeContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    NewKnowledgeContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    NewKnowledgeContract.Model provideModel(NewKnowledgeModel model) {
        return model;
    }
}
