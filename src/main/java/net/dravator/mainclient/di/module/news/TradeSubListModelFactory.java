/*
 * Provides the trade sub-list Model: get() takes a TradeSubListModel from the injected provider,
 * forwards it to TradeSubListModule.provideModel and checks the result for null. The module and
 * the provider are set once, and each call goes through both again.
 */
package net.dravator.mainclient.di.module.news;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.news.TradeSubListContract;
import net.dravator.mainclient.mvp.model.data.news.TradeSubListModel;

public final class TradeSubListModelFactory implements Factory<TradeSubListContract.Model> {
    private final TradeSubListModule module;
    /**
     * The source of the concrete model; the factory itself never creates one.
     */
    private final Provider<TradeSubListModel> modelProvider;

    public TradeSubListModelFactory(
            TradeSubListModule module, Provider<TradeSubListModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public TradeSubListContract.Model get() {
        // The provider runs first because its result is an argument to the module call.
        return proxyProvideModel(module, modelProvider.get());
    }

    public static TradeSubListModelFactory create(
            TradeSubListModule module, Provider<TradeSubListModel> modelProvider) {
        return new TradeSubListModelFactory(module, modelProvider);
    }

    public static TradeSubListContract.Model proxyProvideModel(
            TradeSubListModule instance, TradeSubListModel model) {
        // A null from provideModel causes a NullPointerException rather than a null injection.
        return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
    }
}
