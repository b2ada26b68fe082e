/*
 * Turns a provided DingYueNavModel into the contract's Model on demand. get() asks the provider
 * first, passes the result through the module's provideModel, and rejects null. The static create
 * and provideModel let a component either keep a factory instance or invoke the binding directly.
 */
package net.dravator.mainclient.di.module.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.main.DingYueNavContract;
import net.dravator.mainclient.mvp.model.data.main.DingYueNavModel;

/**
 * Supplies DingYueNavContract.Model by passing the provider's DingYueNavModel through the module's provideModel.
 */
public final class DingYueNavModuleFactory implements Factory<DingYueNavContract.Model> {
    private final DingYueNavModule module;

    private final Provider<DingYueNavModel> modelProvider;

    public DingYueNavModuleFactory(DingYueNavModule module, Provider<DingYueNavModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static DingYueNavModuleFactory create(DingYueNavModule module, Provider<DingYueNavModel> modelProvider) {
        return new DingYueNavModuleFactory(module, modelProvider);
    }

    public static DingYueNavContract.Model provideModel(DingYueNavModule module, DingYueNavModel model) {
        // DingYueNavModule.provideModel returns its argument unchanged, so this only narrows the
        // model to the contract type and rejects null.
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public DingYueNavContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
