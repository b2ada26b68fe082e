/*
 * Supplies ChooseCityContract.Model on demand. Each get() obtains a ChooseCityModel from
 * modelProvider and hands it to ChooseCityModule.provideModel, which returns that same instance as
 * the contract type. Calling the static provideModel directly gives the same result and the same
 * NullPointerException on a null model.
 */
package net.dravator.mainclient.di.module.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.main.ChooseCityContract;
import net.dravator.mainclient.mvp.model.data.main.ChooseCityModel;

/**
 * Supplies ChooseCityContract.Model by passing the provider's ChooseCityModel through the module's provideModel.
 */
public final class ChooseCityContractModelFactory implements Factory<ChooseCityContract.Model> {
    private final ChooseCityModule module;

    /**
     * Read on each get(); any sharing of one model across calls is up to the provider.
     */
    private final Provider<ChooseCityModel> modelProvider;

    public ChooseCityContractModelFactory(ChooseCityModule module, Provider<ChooseCityModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static ChooseCityContractModelFactory create(ChooseCityModule module, Provider<ChooseCityModel> modelProvider) {
        return new ChooseCityContractModelFactory(module, modelProvider);
    }

    public static ChooseCityContract.Model provideModel(ChooseCityModule module, ChooseCityModel model) {
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public ChooseCityContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
