/*
 * Resolves ColumnOrderContract.Model by taking a ColumnOrderModel from modelProvider on each get()
 * and returning it through ColumnOrderModule.provideModel, which passes it back unchanged. The
 * static provideModel holds the module call and the null check. A null from the provider therefore
 * ends in NullPointerException on either route.
 */
package net.dravator.mainclient.di.module.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.main.ColumnOrderContract;
import net.dravator.mainclient.mvp.model.data.main.ColumnOrderModel;

/**
 * Supplies ColumnOrderContract.Model by passing the provider's ColumnOrderModel through the module's provideModel.
 */
public final class ColumnOrderContractModelFactory implements Factory<ColumnOrderContract.Model> {
    private final ColumnOrderModule module;

    /**
     * Consulted on every get(), before the module; the factory keeps no model of its own.
     */
    private final Provider<ColumnOrderModel> modelProvider;

    public ColumnOrderContractModelFactory(ColumnOrderModule module, Provider<ColumnOrderModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static ColumnOrderContractModelFactory create(ColumnOrderModule module, Provider<ColumnOrderModel> modelProvider) {
        return new ColumnOrderContractModelFactory(module, modelProvider);
    }

    public static ColumnOrderContract.Model provideModel(ColumnOrderModule module, ColumnOrderModel model) {
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public ColumnOrderContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
