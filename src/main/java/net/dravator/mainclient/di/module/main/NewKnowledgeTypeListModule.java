/*
 * Carries the View for this screen into the graph and binds an injected NewKnowledgeTypeListModel
 * to the contract's Model type.
 */
package net.dravator.mainclient.di.module.main;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.main.NewKnowledgeTypeListContract;
import net.dravator.mainclient.mvp.model.data.main.NewKnowledgeTypeListModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class NewKnowledgeTypeListModule {
    private NewKnowledgeTypeListContract.View view;

    public NewKnowledgeTypeListModule(NewKnowledgeTypeListContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    NewKnowledgeTypeListContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    NewKnowledgeTypeListContract.Model provideModel(NewKnowledgeTypeListModel model) {
        return model;
    }
}
