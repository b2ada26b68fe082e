/*
 * Returns the trade sub-list View stored in a TradeSubListModule, checked for null. It holds
 * nothing but the module, and each get() asks the module again.
 */
package net.dravator.mainclient.di.module.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.news.TradeSubListContract;

public final class TradeSubListViewFactory implements Factory<TradeSubListContract.View> {
    private final TradeSubListModule module;

    public TradeSubListViewFactory(TradeSubListModule module) {
        this.module = module;
    }

    @Override
    public TradeSubListContract.View get() {
        // Goes through the static helper so the null check is shared.
        return proxyProvideView(module);
    }

    public static TradeSubListViewFactory create(TradeSubListModule module) {
        return new TradeSubListViewFactory(module);
    }

    public static TradeSubListContract.View proxyProvideView(TradeSubListModule instance) {
        // Throws a NullPointerException if the module holds a null view.
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }
}
