/*
 * Builds the local sub-list Model in two steps: a LocalSubListModel is taken from the injected
 * provider, then LocalSubListModule.provideModel passes it back as the contract interface, and the
 * result is checked for null. Both pieces are fixed at construction, and every get() repeats the
 * whole chain.
 */
package net.dravator.mainclient.di.module.news;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.news.LocalSubListContract;
import net.dravator.mainclient.mvp.model.data.news.LocalSubListModel;

public final class LocalSubListModelFactory implements Factory<LocalSubListContract.Model> {

    private final LocalSubListModule module;
    private final Provider<LocalSubListModel> modelProvider;

    public LocalSubListModelFactory(
            LocalSubListModule module, Provider<LocalSubListModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public LocalSubListContract.Model get() {
        // The model provider is called on each get(), so whether the same instance comes back
        // depends on that provider, not on this factory.
        return proxyProvideModel(module, modelProvider.get());
    }

    public static LocalSubListModelFactory create(
            LocalSubListModule module, Provider<LocalSubListModel> modelProvider) {
        return new LocalSubListModelFactory(module, modelProvider);
    }

    public static LocalSubListContract.Model proxyProvideModel(
            LocalSubListModule instance, LocalSubListModel model) {
        // A null from provideModel raises a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
    }
}
