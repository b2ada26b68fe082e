/*
 * Turns ExchangeRecordModule's provideModel binding into a Dagger Factory that resolves an
 * ExchangeRecordModel through its provider and returns the module's result as
 * ExchangeRecordContract.Model after a null check.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.user.ExchangeRecordContract;
import net.dravator.mainclient.mvp.model.data.user.ExchangeRecordModel;

/**
 * Supplies ExchangeRecordContract.Model by passing the provider's ExchangeRecordModel through the module's provideModel.
 */
public final class ProvideExchangeRecordModelFactory implements Factory<ExchangeRecordContract.Model> {
    /**
     * Module that performs the binding; it is stored without a null check, so a missing module
     * fails only once get() runs.
     */
    private final ExchangeRecordModule module;

    private final Provider<ExchangeRecordModel> modelProvider;

    public ProvideExchangeRecordModelFactory(ExchangeRecordModule module, Provider<ExchangeRecordModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static ProvideExchangeRecordModelFactory create(ExchangeRecordModule module, Provider<ExchangeRecordModel> modelProvider) {
        return new ProvideExchangeRecordModelFactory(module, modelProvider);
    }

    public static ExchangeRecordContract.Model provideModel(ExchangeRecordModule module, ExchangeRecordModel model) {
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public ExchangeRecordContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
