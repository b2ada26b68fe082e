/*
 * Produces NavProvinceContract.Model whenever the component asks. get() draws a NavProvinceModel
 * from its provider, passes it to NavProvinceModule.provideModel, and rejects a null result. The
 * static create and provideModel allow either keeping a factory instance or applying the binding
 * directly to an existing model.
 */
package net.dravator.mainclient.di.module.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.main.NavProvinceContract;
import net.dravator.mainclient.mvp.model.data.main.NavProvinceModel;

/**
 * Supplies NavProvinceContract.Model by passing the provider's NavProvinceModel through the module's provideModel.
 */
public final class NavProvinceModule_ProvideModelFactory implements Factory<NavProvinceContract.Model> {
    private final NavProvinceModule module;

    private final Provider<NavProvinceModel> modelProvider;

    public NavProvinceModule_ProvideModelFactory(NavProvinceModule module, Provider<NavProvinceModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static NavProvinceModule_ProvideModelFactory create(NavProvinceModule module, Provider<NavProvinceModel> modelProvider) {
        return new NavProvinceModule_ProvideModelFactory(module, modelProvider);
    }

    public static NavProvinceContract.Model provideModel(NavProvinceModule module, NavProvinceModel model) {
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public NavProvinceContract.Model get() {
        // The provider runs before the module, so any exception it throws escapes get() before
        // provideModel is reached.
        return provideModel(module, modelProvider.get());
    }
}
