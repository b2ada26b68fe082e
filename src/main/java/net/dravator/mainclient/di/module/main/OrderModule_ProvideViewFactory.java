/*
 * Gives back the View stored in an OrderModule each time get() is called, checking it is not null.
 */
package net.dravator.mainclient.di.module.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.main.OrderContract;

public final class OrderModule_ProvideViewFactory implements Factory<OrderContract.View> {
    private final OrderModule module;

    public OrderModule_ProvideViewFactory(OrderModule module) {
        this.module = module;
    }

    public static OrderModule_ProvideViewFactory create(OrderModule module) {
        return new OrderModule_ProvideViewFactory(module);
    }

    public static OrderContract.View provideView(OrderModule instance) {
        // A null view passed to the module constructor is caught here as a NullPointerException,
        // not earlier.
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }

    @Override
    public OrderContract.View get() {
        return provideView(module);
    }
}
