/*
 * Provides XianChangPageContract.Model on demand. get() gets an XianChangPageModel from the
 * provider, passes it through XianChangPageModule.provideModel, and throws if the result is null.
 * The static create and provideModel let callers keep a factory instance or apply the binding to a
 * model they already have.
 */
package net.dravator.mainclient.di.module.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.main.XianChangPageContract;
import net.dravator.mainclient.mvp.model.data.main.XianChangPageModel;

/**
 * Supplies XianChangPageContract.Model by passing the provider's XianChangPageModel through the module's provideModel.
 */
public final class XianChangPageModule_ProvideModelFactory implements Factory<XianChangPageContract.Model> {
    private final XianChangPageModule module;

    private final Provider<XianChangPageModel> modelProvider;

    public XianChangPageModule_ProvideModelFactory(XianChangPageModule module, Provider<XianChangPageModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static XianChangPageModule_ProvideModelFactory create(XianChangPageModule module, Provider<XianChangPageModel> modelProvider) {
        return new XianChangPageModule_ProvideModelFactory(module, modelProvider);
    }

    public static XianChangPageContract.Model provideModel(XianChangPageModule module, XianChangPageModel model) {
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public XianChangPageContract.Model get() {
        // Nothing is stored between calls, so each call reflects whatever the provider returns at
        // that moment.
        return provideModel(module, modelProvider.get());
    }
}
