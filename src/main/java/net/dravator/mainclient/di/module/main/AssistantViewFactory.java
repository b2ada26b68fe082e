/*
 * Lets the graph obtain AssistantModule's view through a Factory. get() calls the static
 * provideView, which returns the view fixed in the module's constructor and throws
 * NullPointerException if that view was null.
 */
package net.dravator.mainclient.di.module.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.main.AssistantContract;

/**
 * Supplies the view held by AssistantModule on each get(); nothing is cached here.
 */
public final class AssistantViewFactory implements Factory<AssistantContract.View> {
    /**
     * Fixed at construction; the only state.
     */
    private final AssistantModule module;

    public AssistantViewFactory(AssistantModule module) {
        this.module = module;
    }

    public static AssistantViewFactory create(AssistantModule module) {
        return new AssistantViewFactory(module);
    }

    public static AssistantContract.View provideView(AssistantModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public AssistantContract.View get() {
        return provideView(module);
    }
}
