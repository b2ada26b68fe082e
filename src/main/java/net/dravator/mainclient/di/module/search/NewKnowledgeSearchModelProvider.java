/*
 * Builds the NewKnowledgeSearch contract Model. On each get() it fetches a NewKnowledgeSearchModel
 * from its provider and returns it, via the module's provideModel, as the contract interface.
 */
package net.dravator.mainclient.di.module.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.search.NewKnowledgeSearchContract;
import net.dravator.mainclient.mvp.model.data.search.NewKnowledgeSearchModel;

public final class NewKnowledgeSearchModelProvider implements Factory<NewKnowledgeSearchContract.Model> {

    private final NewKnowledgeSearchModule module;
    /**
     * Consulted once per get(); this class keeps no instance of its own.
     */
    private final Provider<NewKnowledgeSearchModel> modelProvider;

    public NewKnowledgeSearchModelProvider(NewKnowledgeSearchModule module, Provider<NewKnowledgeSearchModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public NewKnowledgeSearchContract.Model get() {
        return proxyProvideModel(module, modelProvider.get());
    }

    public static NewKnowledgeSearchModelProvider create(NewKnowledgeSearchModule module, Provider<NewKnowledgeSearchModel> modelProvider){
        return new NewKnowledgeSearchModelProvider(module, modelProvider);
    }

    /**
     * Gives public static access to the package-private provideModel and throws a
     * NullPointerException if that yields null.
     */
    public static NewKnowledgeSearchContract.Model proxyProvideModel(NewKnowledgeSearchModule instance, NewKnowledgeSearchModel model) {
        return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
    }
}
