/*
 * Returns the View given to its constructor and binds NewKnowledgeSearchModel to the contract
 * Model, both under SessionScope.
 */
package net.dravator.mainclient.di.module.search;

import dagger.Module;
import dagger.Provides;
import scope.SessionScope;

import net.dravator.mainclient.mvp.contract.search.NewKnowledgeSearchContract;
import net.dravator.mainclient.mvp.model.data.search.NewKnowledgeSearchModel;

@Module
public class NewKnowledgeSearchModule {
    private NewKnowledgeSearchContract.View view;

    /**
     * 构建NewKnowledgeSearchModule时,将View的实现类传进来
     */
    public NewKnowledgeSearchModule(NewKnowledgeSearchContract.View view) {
        this.view = view;
    }

    @SessionScope
    @Provides
    NewKnowledgeSearchContract.View provideView() {
        return this.view;
    }

    @SessionScope
    @Provides
    NewKnowledgeSearchContract.Model provideModel(NewKnowledgeSearchModel model) {
        // Returns the argument unchanged, only typed as NewKnowledgeSearchContract.Model.
        return model;
    }
}
