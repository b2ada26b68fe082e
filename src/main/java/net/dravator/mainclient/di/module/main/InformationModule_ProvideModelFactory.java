/*
 * Produces InformationContract.Model instances by fetching an InformationModel from its provider
 * and routing it through InformationModule.provideModel, with a null check on the result.
 */
package net.dravator.mainclient.di.module.main;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.main.InformationContract;
import net.dravator.mainclient.mvp.model.data.main.InformationModel;

public final class InformationModule_ProvideModelFactory implements Factory<InformationContract.Model> {
    private final InformationModule module;
    private final Provider<InformationModel> modelProvider;

    public InformationModule_ProvideModelFactory(InformationModule module, Provider<InformationModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    /**
     * Static equivalent of the constructor; both keep the same module and provider for every later
     * get().
     */
    public static InformationModule_ProvideModelFactory create(InformationModule module, Provider<InformationModel> modelProvider) {
        return new InformationModule_ProvideModelFactory(module, modelProvider);
    }

    public static InformationContract.Model provideModel(InformationModule instance, InformationModel model) {
        return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
    }

    @Override
    public InformationContract.Model get() {
        // Each call fetches the model from the provider first; the static provideModel then throws
        // NullPointerException if the module returns null.
        return provideModel(module, modelProvider.get());
    }
}
