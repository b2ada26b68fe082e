/*
 * Binds the search-suggestion view and model for injection. The view is the one passed to the
 * constructor, and the model binding exposes an injected SearchSuggestModel under the
 * SearchSuggestContract.Model type.
 */
package net.dravator.mainclient.di.module.search;

import net.dravator.mainclient.mvp.contract.search.SearchSuggestContract;
import net.dravator.mainclient.mvp.model.data.search.SearchSuggestModel;
import dagger.Module;
import dagger.Provides;
import scope.PageScope;

@Module
public class SearchSuggestModule {
    private SearchSuggestContract.View view;

    /**
     * 构造
     *
     * @param view view
     */
    public SearchSuggestModule(SearchSuggestContract.View view) {
        this.view = view;
    }

    @PageScope
    @Provides
    SearchSuggestContract.Model provideModel(SearchSuggestModel model) {
        return model;
    }

    @PageScope
    @Provides
    SearchSuggestContract.View provideView() {
        return this.view;
    }
}
