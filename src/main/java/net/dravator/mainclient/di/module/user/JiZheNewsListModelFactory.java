/*
 * Supplies JiZheNewsListContract.Model. Each get asks the provider for a JiZheNewsListModel and
 * hands it to the module's bindModel, which returns the same object typed as the contract.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.user.JiZheNewsListContract;
import net.dravator.mainclient.mvp.model.data.user.JiZheNewsListModel;

public final class JiZheNewsListModelFactory
        implements Factory<JiZheNewsListContract.Model> {
    private final JiZheNewsListModule module;

    private final Provider<JiZheNewsListModel> modelProvider;

    public JiZheNewsListModelFactory(JiZheNewsListModule module, Provider<JiZheNewsListModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static JiZheNewsListModelFactory create(JiZheNewsListModule module, Provider<JiZheNewsListModel> modelProvider) {
        return new JiZheNewsListModelFactory(module, modelProvider);
    }

    public static JiZheNewsListContract.Model provideModel(JiZheNewsListModule module, JiZheNewsListModel model) {
        // A null from bindModel raises NullPointerException here instead of being injected.
        return Preconditions.checkNotNullFromProvides(module.bindModel(model));
    }

    @Override
    public JiZheNewsListContract.Model get() {
        // Reads the provider on each get; whether a new model is built depends on how that
        // provider is scoped.
        return provideModel(module, modelProvider.get());
    }
}
