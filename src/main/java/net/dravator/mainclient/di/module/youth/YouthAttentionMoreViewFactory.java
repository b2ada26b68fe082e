/*
 * Gives Dagger the attention-more View by reading it back from the YouthAttentionMoreModule that
 * was built with it. The factory holds no state beyond the module, so every get() returns the
 * module's current view.
 */
package net.dravator.mainclient.di.module.youth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.youth.YouthAttentionMoreContract;

public final class YouthAttentionMoreViewFactory
        implements Factory<YouthAttentionMoreContract.View> {
    private final  YouthAttentionMoreModule module;


    public YouthAttentionMoreViewFactory(YouthAttentionMoreModule module) {
        this.module = module;
    }

    public static YouthAttentionMoreViewFactory create(
            YouthAttentionMoreModule module) {
        return new YouthAttentionMoreViewFactory(module);
    }

    public static YouthAttentionMoreContract.View proxyProvideView(
            YouthAttentionMoreModule instance) {
        // If the module was built with a null view, the null check throws here.
        return Preconditions.checkNotNullFromProvides(instance.provideYouthAttentionMoreView());
    }

    @Override
    public YouthAttentionMoreContract.View get() {
        return proxyProvideView(module);
    }
}
