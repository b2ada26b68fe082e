/*
 * Returns the View passed to its constructor and binds SearchModel to SearchContract.Model, both
 * as PageScope bindings.
 */
package net.dravator.mainclient.di.module.search;

import dagger.Module;
import dagger.Provides;
import scope.PageScope;

import net.dravator.mainclient.mvp.contract.search.SearchContract;
import net.dravator.mainclient.mvp.model.data.search.SearchModel;

@Module
public class SearchModule {
    private SearchContract.View view;

    /**
     * 构建SearchModule时,将View的实现类传进来
     */
    public SearchModule(SearchContract.View view) {
        this.view = view;
    }

    @PageScope
    @Provides
    SearchContract.View provideView() {
        // A null view from the constructor is returned here and then rejected by the check in
        // SearchViewProvider.
        return this.view;
    }

    @PageScope
    @Provides
    SearchContract.Model provideModel(SearchModel model) {
        return model;
    }
}
