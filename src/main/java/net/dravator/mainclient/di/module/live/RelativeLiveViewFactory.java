/*
 * Supplies RelativeLiveContract.View from the View held by RelativeLiveModule. Both get() and the
 * static provideView check it with checkNotNullFromProvides, which throws NullPointerException on
 * null.
 */
package net.dravator.mainclient.di.module.live;

import dagger.internal.Factory;
import net.dravator.mainclient.mvp.contract.live.RelativeLiveContract;

public final class RelativeLiveViewFactory implements Factory<RelativeLiveContract.View> {
    private final RelativeLiveModule module;

    public RelativeLiveViewFactory(RelativeLiveModule module) {
        this.module = module;
    }

    public static RelativeLiveViewFactory create(RelativeLiveModule module) {
        return new RelativeLiveViewFactory(module);
    }

    public static RelativeLiveContract.View provideView(RelativeLiveModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public RelativeLiveContract.View get() {
        // Re-reads the module each call; nothing is cached in this factory.
        return provideView(module);
    }
}
