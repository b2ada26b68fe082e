/*
 * Returns the SearchKnowledgeResult View from its module, sending each get() through
 * proxyProvideView.
 */
package net.dravator.mainclient.di.module.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.search.SearchKnowledgeResultContract;

public final class SearchKnowledgeResultViewProvider implements Factory<SearchKnowledgeResultContract.View> {

    private final SearchKnowledgeResultModule module;

    public SearchKnowledgeResultViewProvider(SearchKnowledgeResultModule module) {
        this.module = module;
    }

    @Override
    public SearchKnowledgeResultContract.View get() {
        return proxyProvideView(module);
    }

    public static SearchKnowledgeResultViewProvider create(SearchKnowledgeResultModule module) {
        return new SearchKnowledgeResultViewProvider(module);
    }

    /**
     * Reads the view the module was constructed with. A null one makes checkNotNullFromProvides
     * throw a NullPointerException instead of returning it.
     */
    public static SearchKnowledgeResultContract.View proxyProvideView(SearchKnowledgeResultModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }
}
