/*
 * Yields AssistantContract.Model for the graph. Each get() takes an AssistantModel from
 * modelProvider and passes it through AssistantModule.provideModel, which returns it unchanged.
 * The contract object is therefore the provider's model itself, and a null from the provider makes
 * the check throw NullPointerException.
 */
package net.dravator.mainclient.di.module.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.main.AssistantContract;
import net.dravator.mainclient.mvp.model.data.main.AssistantModel;

/**
 * Supplies AssistantContract.Model by passing the provider's AssistantModel through the module's provideModel.
 */
public final class AssistantContractModelFactory implements Factory<AssistantContract.Model> {
    private final AssistantModule module;

    /**
     * Asked once per get(), ahead of the module call.
     */
    private final Provider<AssistantModel> modelProvider;

    public AssistantContractModelFactory(AssistantModule module, Provider<AssistantModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static AssistantContractModelFactory create(AssistantModule module, Provider<AssistantModel> modelProvider) {
        return new AssistantContractModelFactory(module, modelProvider);
    }

    public static AssistantContract.Model provideModel(AssistantModule module, AssistantModel model) {
        // Shared with get(), so both routes apply the same null check.
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public AssistantContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
