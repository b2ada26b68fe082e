/*
 * Builds the model binding on demand. Each get() pulls a DingYueDetailModel from the provider,
 * hands it to the module's provideModel, and null-checks what comes back. The static create and
 * provideModel let a component build the factory or call the binding directly without holding an
 * instance.
 */
package net.dravator.mainclient.di.module.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.main.DingYueDetailContract;
import net.dravator.mainclient.mvp.model.data.main.DingYueDetailModel;

/**
 * Supplies DingYueDetailContract.Model by passing the provider's DingYueDetailModel through the module's provideModel.
 */
public final class DingYueDetailModuleFactory implements Factory<DingYueDetailContract.Model> {
    private final DingYueDetailModule module;

    /**
     * Queried again on each get(). Whether callers see a fresh or a shared model depends only on
     * the provider passed in.
     */
    private final Provider<DingYueDetailModel> modelProvider;

    public DingYueDetailModuleFactory(DingYueDetailModule module, Provider<DingYueDetailModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static DingYueDetailModuleFactory create(DingYueDetailModule module, Provider<DingYueDetailModel> modelProvider) {
        return new DingYueDetailModuleFactory(module, modelProvider);
    }

    public static DingYueDetailContract.Model provideModel(DingYueDetailModule module, DingYueDetailModel model) {
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public DingYueDetailContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
