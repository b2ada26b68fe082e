/*
 * Supplies the SearchKnowledgeResult contract Model. get() obtains a SearchKnowledgeResultModel
 * from its provider and returns it, via the module's provideModel, as
 * SearchKnowledgeResultContract.Model.
 */
package net.dravator.mainclient.di.module.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.search.SearchKnowledgeResultContract;
import net.dravator.mainclient.mvp.model.data.search.SearchKnowledgeResultModel;

public final class SearchKnowledgeResultModelProvider implements Factory<SearchKnowledgeResultContract.Model> {
    private final SearchKnowledgeResultModule module;
    /**
     * Queried again on every get(). Reuse of one model depends on this provider, not on this
     * class.
     */
    private final Provider<SearchKnowledgeResultModel> provider;

    public SearchKnowledgeResultModelProvider(SearchKnowledgeResultModule module, Provider<SearchKnowledgeResultModel> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public SearchKnowledgeResultContract.Model get() {
        return proxyProvideModel(module, provider.get());
    }

    public static SearchKnowledgeResultModelProvider create(SearchKnowledgeResultModule module, Provider<SearchKnowledgeResultModel> provider) {
        return new SearchKnowledgeResultModelProvider(module, provider);
    }

    /**
     * Static bridge to the package-private provideModel. checkNotNullFromProvides throws a
     * NullPointerException if the result is null.
     */
    public static SearchKnowledgeResultContract.Model proxyProvideModel(SearchKnowledgeResultModule instance, SearchKnowledgeResultModel model) {
        return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
    }
}
