/*
 * Supplies the View passed to its constructor and binds SearchHotModel to SearchHotContract.Model,
 * both with SessionScope.
 */
package net.dravator.mainclient.di.module.search;

import dagger.Module;
import dagger.Provides;
import scope.SessionScope;

import net.dravator.mainclient.mvp.contract.search.SearchHotContract;
import net.dravator.mainclient.mvp.model.data.search.SearchHotModel;

@Module
public class SearchHotModule {
    private SearchHotContract.View view;

    /**
     * 构建SearchHotModule时,将View的实现类传进来
     */
    public SearchHotModule(SearchHotContract.View view) {
        this.view = view;
    }

    @SessionScope
    @Provides
    SearchHotContract.View provideView() {
        // Returns the stored reference as is, so a null view surfaces only when the view factory
        // checks it.
        return this.view;
    }

    @SessionScope
    @Provides
    SearchHotContract.Model provideModel(SearchHotModel model) {
        return model;
    }
}
