/*
 * Supplies OrderContract.Model: get() fetches an OrderModel from the provider, routes it through
 * OrderModule.provideModel and rejects null.
 */
package net.dravator.mainclient.di.module.main;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.main.OrderContract;
import net.dravator.mainclient.mvp.model.data.main.OrderModel;

public final class OrderModule_ProvideModelFactory implements Factory<OrderContract.Model> {
    private final OrderModule module;
    private final Provider<OrderModel> modelProvider;

    public OrderModule_ProvideModelFactory(OrderModule module, Provider<OrderModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static OrderModule_ProvideModelFactory create(OrderModule module, Provider<OrderModel> modelProvider) {
        return new OrderModule_ProvideModelFactory(module, modelProvider);
    }

    public static OrderContract.Model provideModel(OrderModule instance, OrderModel model) {
        // Callable without a factory instance when the module and model are already in hand; a
        // null model still throws NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
    }

    @Override
    public OrderContract.Model get() {
        // The provider is asked on each call, so repeated get() calls share one model only if that
        // provider caches.
        return provideModel(module, modelProvider.get());
    }
}
