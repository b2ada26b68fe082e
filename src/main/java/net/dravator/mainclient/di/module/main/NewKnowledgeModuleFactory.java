/*
 * Maps a provided NewKnowledgeModel to NewKnowledgeContract.Model on each get(): the provider is
 * called, the model goes through the module's provideModel, and a null outcome is rejected. The
 * static create and provideModel give a component two entry points, with or without a factory
 * instance.
 */
package net.dravator.mainclient.di.module.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.main.NewKnowledgeContract;
import net.dravator.mainclient.mvp.model.data.main.NewKnowledgeModel;

/**
 * Supplies NewKnowledgeContract.Model by passing the provider's NewKnowledgeModel through the module's provideModel.
 */
public final class NewKnowledgeModuleFactory implements Factory<NewKnowledgeContract.Model> {
    private final NewKnowledgeModule module;

    private final Provider<NewKnowledgeModel> modelProvider;

    public NewKnowledgeModuleFactory(NewKnowledgeModule module, Provider<NewKnowledgeModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static NewKnowledgeModuleFactory create(NewKnowledgeModule module, Provider<NewKnowledgeModel> modelProvider) {
        return new NewKnowledgeModuleFactory(module, modelProvider);
    }

    /**
     * Because NewKnowledgeModule.provideModel returns its argument, a null model passed here leads
     * to NullPointerException.
     */
    public static NewKnowledgeContract.Model provideModel(NewKnowledgeModule module, NewKnowledgeModel model) {
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public NewKnowledgeContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
