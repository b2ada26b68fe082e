/*
 * Returns the View given at construction and binds SearchKnowledgeResultModel to the contract
 * Model, both in SessionScope.
 */
package net.dravator.mainclient.di.module.search;

import dagger.Module;
import dagger.Provides;
import scope.SessionScope;

import net.dravator.mainclient.mvp.contract.search.SearchKnowledgeResultContract;
import net.dravator.mainclient.mvp.model.data.search.SearchKnowledgeResultModel;

@Module
public class SearchKnowledgeResultModule {
    private SearchKnowledgeResultContract.View view;

    /**
     * 构建SearchKnowledgeResultModule时,将View的实现类传进来
     */
    public SearchKnowledgeResultModule(SearchKnowledgeResultContract.View view) {
        this.view = view;
    }

    @SessionScope
    @Provides
    SearchKnowledgeResultContract.View provideView() {
        return this.view;
    }

    @SessionScope
    @Provides
    SearchKnowledgeResultContract.Model provideModel(SearchKnowledgeResultModel model) {
        // Returns its argument unchanged; the binding only widens the concrete model to the
        // interface.
        return model;
    }
}
