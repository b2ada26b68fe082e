/*
 * Obtains NewKnowledgeTypeListContract.Model by calling the model provider on every get(), handing
 * the model to NewKnowledgeTypeListModule.provideModel, and refusing null. The static create
 * builds a factory around a module and provider, and the static provideModel applies the same
 * binding to a model the caller already has, without a factory instance.
 */
package net.dravator.mainclient.di.module.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.main.NewKnowledgeTypeListContract;
import net.dravator.mainclient.mvp.model.data.main.NewKnowledgeTypeListModel;

/**
 * Supplies NewKnowledgeTypeListContract.Model by passing the provider's NewKnowledgeTypeListModel through the module's provideModel.
 */
public final class NewKnowledgeTypeListModuleFactory implements Factory<NewKnowledgeTypeListContract.Model> {
    private final NewKnowledgeTypeListModule module;

    /**
     * Source of the concrete model; it is asked again on each get().
     */
    private final Provider<NewKnowledgeTypeListModel> modelProvider;

    public NewKnowledgeTypeListModuleFactory(NewKnowledgeTypeListModule module, Provider<NewKnowledgeTypeListModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static NewKnowledgeTypeListModuleFactory create(NewKnowledgeTypeListModule module, Provider<NewKnowledgeTypeListModel> modelProvider) {
        return new NewKnowledgeTypeListModuleFactory(module, modelProvider);
    }

    public static NewKnowledgeTypeListContract.Model provideModel(NewKnowledgeTypeListModule module, NewKnowledgeTypeListModel model) {
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public NewKnowledgeTypeListContract.Model get() {
        // Provider first, then module, then the null check inside provideModel; any of them
        // failing ends the call.
        return provideModel(module, modelProvider.get());
    }
}
