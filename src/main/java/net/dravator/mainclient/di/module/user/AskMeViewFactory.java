/*
 * Hands out the view kept by AskMeModule. get() delegates to the static provideView, which reads
 * the module's field and refuses null.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.user.AskMeContract;

/**
 * Supplies the view held by AskMeModule on each get(); nothing is cached here.
 */
public final class AskMeViewFactory implements Factory<AskMeContract.View> {
    /**
     * Holds the module itself, not the view, so the module is asked for its view again on each
     * get().
     */
    private final AskMeModule module;

    public AskMeViewFactory(AskMeModule module) {
        this.module = module;
    }

    public static AskMeViewFactory create(AskMeModule module) {
        return new AskMeViewFactory(module);
    }

    public static AskMeContract.View provideView(AskMeModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public AskMeContract.View get() {
        return provideView(module);
    }
}
