/*
 * Supplies NewKnowledgeTypeListModule's View through Dagger's Factory interface; get() calls the
 * static provideView with the stored module.
 */
package net.dravator.mainclient.di.module.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.main.NewKnowledgeTypeListContract;

/**
 * Supplies the view held by NewKnowledgeTypeListModule on each get(); nothing is cached here.
 */
public final class NewKnowledgeTypeListViewFactory implements Factory<NewKnowledgeTypeListContract.View> {
    /**
     * Assigned once in the constructor and read on every get().
     */
    private final NewKnowledgeTypeListModule module;

    public NewKnowledgeTypeListViewFactory(NewKnowledgeTypeListModule module) {
        this.module = module;
    }

    public static NewKnowledgeTypeListViewFactory create(NewKnowledgeTypeListModule module) {
        return new NewKnowledgeTypeListViewFactory(module);
    }

    public static NewKnowledgeTypeListContract.View provideView(NewKnowledgeTypeListModule module) {
        // The module returns its stored view unchanged, so this throws NullPointerException only
        // if a null view was stored.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public NewKnowledgeTypeListContract.View get() {
        return provideView(module);
    }
}
