/*
 * Supplies the View given to its constructor and binds SearchResultModel to the contract Model,
 * both under PageScope.
 */
package net.dravator.mainclient.di.module.search;

import dagger.Module;
import dagger.Provides;
import scope.PageScope;

import net.dravator.mainclient.mvp.contract.search.SearchResultContract;
import net.dravator.mainclient.mvp.model.data.search.SearchResultModel;

@Module
public class SearchResultModule {
    private SearchResultContract.View view;

    /**
     * 构建SearchResultModule时,将View的实现类传进来
     */
    public SearchResultModule(SearchResultContract.View view) {
        this.view = view;
    }

    @PageScope
    @Provides
    SearchResultContract.View provideView() {
        return this.view;
    }

    @PageScope
    @Provides
    SearchResultContract.Model provideModel(SearchResultModel model) {
        // Returns the argument unchanged, only typed as the interface.
        return model;
    }
}
