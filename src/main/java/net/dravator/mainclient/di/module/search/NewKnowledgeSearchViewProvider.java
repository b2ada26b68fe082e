/*
 * Returns the NewKnowledgeSearch View held by its module, always through proxyProvideView.
 */
package net.dravator.mainclient.di.module.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.search.NewKnowledgeSearchContract;

public final class NewKnowledgeSearchViewProvider implements Factory<NewKnowledgeSearchContract.View> {

    private final NewKnowledgeSearchModule module;

    public NewKnowledgeSearchViewProvider(NewKnowledgeSearchModule module) {
        this.module = module;
    }

    @Override
    public NewKnowledgeSearchContract.View get() {
        return proxyProvideView(module);
    }


    public static NewKnowledgeSearchViewProvider create(NewKnowledgeSearchModule module){
        return new NewKnowledgeSearchViewProvider(module);
    }

    /**
     * Reads the module's stored view. If that view is null, checkNotNullFromProvides throws a
     * NullPointerException here rather than injecting null.
     */
    public static NewKnowledgeSearchContract.View proxyProvideView(NewKnowledgeSearchModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }
}
