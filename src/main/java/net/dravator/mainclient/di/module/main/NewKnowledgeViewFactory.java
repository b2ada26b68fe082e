/*
 * Makes NewKnowledgeModule's View available as a Dagger Factory, with get() forwarding to the
 * static provideView.
 */
package net.dravator.mainclient.di.module.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.main.NewKnowledgeContract;

/**
 * Supplies the view held by NewKnowledgeModule on each get(); nothing is cached here.
 */
public final class NewKnowledgeViewFactory implements Factory<NewKnowledgeContract.View> {
    private final NewKnowledgeModule module;

    public NewKnowledgeViewFactory(NewKnowledgeModule module) {
        this.module = module;
    }

    public static NewKnowledgeViewFactory create(NewKnowledgeModule module) {
        return new NewKnowledgeViewFactory(module);
    }

    public static NewKnowledgeContract.View provideView(NewKnowledgeModule module) {
        // checkNotNullFromProvides turns a null view from the module into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public NewKnowledgeContract.View get() {
        return provideView(module);
    }
}
