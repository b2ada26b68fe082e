/*
 * Returns its constructor-supplied View and binds SearchAccountModel to the contract Model, with
 * both bindings marked PageScope rather than SessionScope.
 */
package net.dravator.mainclient.di.module.search;

import dagger.Module;
import dagger.Provides;
import scope.PageScope;

import net.dravator.mainclient.mvp.contract.search.SearchAccountContract;
import net.dravator.mainclient.mvp.model.data.search.SearchAccountModel;

@Module
public class SearchAccountModule {
    private SearchAccountContract.View view;

    /**
     * 构建SearchAccountModule时,将View的实现类传进来
     */
    public SearchAccountModule(SearchAccountContract.View view) {
        this.view = view;
    }

    @PageScope
    @Provides
    SearchAccountContract.View provideView() {
        return this.view;
    }

    @PageScope
    @Provides
    SearchAccountContract.Model provideModel(SearchAccountModel model) {
        // Passes the injected model straight through, typed as the interface.
        return model;
    }
}
